/*
 * Checks that ActivityResult and IntentSenderRequest come back unchanged from a parcel, both with
 * their nullable intent set and with it null, and that RequestCodeGenerator.DEFAULT hands out
 * codes of at least 65536. Every parcel check goes through roundTrip. It writes the value, appends
 * a marker int, rewinds and reads the value back with the given creator. A creator that reads too
 * few or too many bytes then fails on the marker.
 */
package activityresult

import android.content.Intent
import android.content.IntentSender
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityResultTest {
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            parcel.writeInt(0x5eed) // a marker: the reader must stop exactly where the writer did
            parcel.setDataPosition(0)
            // The marker is read inside also: after createFromParcel returns and before finally
            // recycles the parcel.
            return creator.createFromParcel(parcel).also { assertEquals(0x5eed, parcel.readInt()) }
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun activityResultReadsBackWithAndWithoutData() {
        val back = roundTrip(ActivityResult(Intent("a.b").putExtra("k", 7), -1), ActivityResult.CREATOR)
        assertEquals(-1, back.resultCode)
        assertEquals("a.b", back.data!!.action)
        assertEquals(7, back.data!!.getIntExtra("k", 0))
        // -1 is Activity.RESULT_OK, and toString prints that code by name rather than as a number.
        assertEquals("ActivityResult{resultCode=RESULT_OK, data=${back.data}}", back.toString())
        val empty = roundTrip(ActivityResult(null, 5), ActivityResult.CREATOR)
        assertEquals(5, empty.resultCode)
        assertNull(empty.data)
    }

    @Test
    fun intentSenderRequestReadsBackInOrder() {
        // A sender with a binder behind it (Robolectric's PendingIntent has none to write).
        val sender = IntentSender::class.java.getConstructor(IBinder::class.java).newInstance(Binder())
        // The mask 0x30 and the values 0x10 differ, so a read that swapped the two fields would
        // fail the next two asserts.
        val back = roundTrip(IntentSenderRequest(sender, Intent("fill"), 0x30, 0x10), IntentSenderRequest.CREATOR)
        assertEquals(sender, back.intentSender)
        assertEquals("fill", back.fillInIntent!!.action)
        assertEquals(0x30, back.flagsMask)
        assertEquals(0x10, back.flagsValues)
        assertNull(roundTrip(IntentSenderRequest(sender, null, 0, 0), IntentSenderRequest.CREATOR).fillInIntent)
    }

    @Test
    fun requestCodesStayAbove16Bits() {
        // 65536 is 2 to the 16th, the first code above 16 bits; 1000 draws are each checked
        // against it.
        repeat(1000) { assertTrue(RequestCodeGenerator.DEFAULT() >= 65536) }
    }
}
