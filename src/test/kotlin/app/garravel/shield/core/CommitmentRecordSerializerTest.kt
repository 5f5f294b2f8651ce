/*
 * Fixes the JSON form of CommitmentRecord under SerializationHolder.json: the keys
 * startEpochSeconds, duration and endEpochSeconds in that order, the duration as its enum name,
 * and a missing end written out as null. Reading is checked to accept any key order, to require
 * every key, and to reject unknown keys.
 */
package app.garravel.shield.core

import commitment.CommitmentRecord
import commitment.Duration
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import serialization.SerializationHolder

class CommitmentRecordSerializerTest {
    private val json = SerializationHolder.json

    @Test
    fun recordRoundTripsWithAndWithoutAnEnd() {
        val record = AccountStatus(startedAt = 1_700_000_000L, duration = CommitmentDuration.ONE_YEAR, expiresAt = 1_731_536_000L)
        val text = json.encodeToString(AccountStatus.serializer(), record)
        assertEquals("""{"startEpochSeconds":1700000000,"duration":"ONE_YEAR","endEpochSeconds":1731536000}""", text)
        assertEquals(record, json.decodeFromString(CommitmentRecord.serializer(), text))
        // A permanent record has no end: it is written as null and read back as null.
        val permanent = CommitmentRecord(5L, Duration.PERMANENT, null)
        val permanentText = json.encodeToString(CommitmentRecord.serializer(), permanent)
        assertEquals("""{"startEpochSeconds":5,"duration":"PERMANENT","endEpochSeconds":null}""", permanentText)
        assertEquals(permanent, json.decodeFromString(CommitmentRecord.serializer(), permanentText))
        // Keys in another order decode the same.
        assertEquals(permanent, json.decodeFromString(CommitmentRecord.serializer(),
            """{"endEpochSeconds":null,"duration":"PERMANENT","startEpochSeconds":5}"""))
    }

    @Test
    fun missingOrUnknownFieldsFail() {
        // Every element is required, the nullable end included.
        for (text in listOf("""{"duration":"TRIAL","endEpochSeconds":null}""", """{"startEpochSeconds":1,"endEpochSeconds":2}""",
                """{"startEpochSeconds":1,"duration":"TRIAL"}""")) {
            // Each text drops one key. The third drops only the nullable end and still throws
            // MissingFieldException, so the end must be written out as null, never left out.
            assertThrows(text, MissingFieldException::class.java) { json.decodeFromString(CommitmentRecord.serializer(), text) }
        }
        // An extra key throws, so this json setup does not ignore unknown keys.
        assertThrows(SerializationException::class.java) {
            json.decodeFromString(CommitmentRecord.serializer(), """{"startEpochSeconds":1,"duration":"TRIAL","endEpochSeconds":2,"tier":"x"}""")
        }
    }
}
