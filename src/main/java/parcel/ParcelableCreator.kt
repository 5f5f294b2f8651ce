/*
 * Rebuilds ActivityResult or IntentSenderRequest objects from a parcel, with the kind fixed at
 * construction choosing which; any other kind throws IllegalArgumentException in both methods.
 */
package parcel

import activityresult.ActivityResult
import activityresult.IntentSenderRequest
import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

/**
 * The parcel creators, picked by kind: 11 reads an ActivityResult, 12 an IntentSenderRequest, each in
 * the order its writeToParcel writes.
 */
class ParcelableCreator<T>(private val kind: Int) : Parcelable.Creator<T> {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun createFromParcel(source: Parcel): T = when (kind) {
        11 -> {
            // The result code comes first, then an int flag: 0 means no intent was written, and
            // any other value means an Intent follows.
            val resultCode = source.readInt()
            ActivityResult(if (source.readInt() == 0) null else Intent.CREATOR.createFromParcel(source), resultCode)
        }
        // The IntentSender must be present, since the !! throws otherwise; the fill-in Intent may
        // be null, and the two ints are passed in the order they are read.
        12 -> IntentSenderRequest(
            source.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!,
            source.readParcelable<Intent>(Intent::class.java.classLoader),
            source.readInt(), source.readInt()
        )
        else -> throw IllegalArgumentException("kind $kind")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        11 -> arrayOfNulls<ActivityResult>(size)
        12 -> arrayOfNulls<IntentSenderRequest>(size)
        else -> throw IllegalArgumentException("kind $kind")
    } as Array<T?>
}
