/*
 * Wraps a nullable result Intent and an integer result code so an activity result can be passed
 * through a Parcel. The toString output names the two standard Android result codes and prints any
 * other code as a plain number.
 */
package activityresult

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelableCreator

class ActivityResult(val data: Intent?, val resultCode: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    public override fun toString(): String {
        return "ActivityResult{" +
                "resultCode=" +
                when (resultCode) {
                    -1 -> "RESULT_OK"
                    0 -> "RESULT_CANCELED"
                    else -> resultCode.toString()
                } +
                ", data=" +
                data +
                '}'
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // A presence flag comes before the Intent: 0 means no Intent follows, and 1 means Intent
        // fields follow. A reader must check this flag before trying to read an Intent.
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityResult> = ParcelableCreator(11)
    }
}
