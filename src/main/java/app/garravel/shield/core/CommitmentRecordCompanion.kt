/*
 * Hands out the shared CommitmentRecordSerializer object whenever a CommitmentRecord serializer is
 * requested.
 */
package app.garravel.shield.core

import commitment.CommitmentRecord
import kotlinx.serialization.KSerializer

object CommitmentRecordCompanion {
    fun serializer(): KSerializer<CommitmentRecord> {
        return CommitmentRecordSerializer
    }
}
