/*
 * Checks the serializer objects for the redeem request and response. Each must be the same
 * instance returned by the type's serializer() and by its companion's serializer(). Json round
 * trips must keep each type's field rules: the request needs both fields and rejects unknown keys.
 * The response treats both fields as optional, leaves them out at their defaults, and also rejects
 * unknown keys.
 */
package app.garravel.shield.recovery

import k1.RedeemRequest
import k1.RedeemResponse
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class RedeemSerializersTest {
    @Test
    fun requestRoundTripsAndNeedsBothFields() {
        assertSame(RedeemRequestSerializer, RedeemRequest.serializer())
        assertSame(RedeemRequestSerializer, RedeemRequestCompanion.serializer())
        val text = Json.encodeToString(RedeemRequest.serializer(), RedeemRequest("AB12", "rid-1"))
        // Output keeps the declared field order, code then rid.
        assertEquals("""{"code":"AB12","rid":"rid-1"}""", text)
        assertEquals(RedeemRequest("AB12", "rid-1"), Json.decodeFromString(RedeemRequest.serializer(), text))
        val missing = assertThrows(MissingFieldException::class.java) {
            Json.decodeFromString(RedeemRequest.serializer(), """{"code":"AB12"}""")
        }
        assertEquals(listOf("rid"), missing.missingFields)
        // The default Json configuration does not ignore unknown keys, so the extra "x" key fails
        // decoding even with both required fields present.
        assertThrows(SerializationException::class.java) {
            Json.decodeFromString(RedeemRequest.serializer(), """{"code":"A","rid":"r","x":1}""")
        }
    }

    @Test
    fun responseFieldsAreOptionalAndLeftOutAtTheirDefaults() {
        assertSame(RedeemResponseSerializer, RedeemResponse.serializer())
        assertSame(RedeemResponseSerializer, RedeemResponseCompanion.serializer())
        val s = RedeemResponse.serializer()
        assertEquals(RedeemResponse(false, null), Json.decodeFromString(s, "{}"))
        assertEquals(RedeemResponse(true, null), Json.decodeFromString(s, """{"ok":true}"""))
        assertEquals(RedeemResponse(false, "used"), Json.decodeFromString(s, """{"error":"used"}"""))
        assertEquals("{}", Json.encodeToString(s, RedeemResponse()))
        assertEquals("""{"ok":true,"error":"x"}""", Json.encodeToString(s, RedeemResponse(true, "x")))
        // With encodeDefaults on, both fields are written, which shows the defaults are false and
        // null.
        assertEquals("""{"ok":false,"error":null}""", Json { encodeDefaults = true }.encodeToString(s, RedeemResponse()))
        assertThrows(SerializationException::class.java) { Json.decodeFromString(s, """{"ok":true,"x":1}""") }
    }
}
