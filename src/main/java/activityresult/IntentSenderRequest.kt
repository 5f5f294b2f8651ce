/*
 * Packs an IntentSender, an optional fill-in Intent and two flag integers into a Parcel. Values
 * are written in a fixed order, and CREATOR has to read them back in that same order.
 */
package activityresult

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelableCreator

class IntentSenderRequest(
    val intentSender: IntentSender, val fillInIntent: Intent?,
    val flagsMask: Int, val flagsValues: Int
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intentSender, flags)
        // fillInIntent may be null, and writeParcelable records that null in the Parcel.
        dest.writeParcelable(fillInIntent, flags)
        dest.writeInt(flagsMask)
        dest.writeInt(flagsValues)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntentSenderRequest> =
            ParcelableCreator(12)
    }
}
