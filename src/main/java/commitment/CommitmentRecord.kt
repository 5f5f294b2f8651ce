@file:OptIn(InternalSerializationApi::class)

package commitment

import app.garravel.shield.R
import app.garravel.shield.core.CommitmentRecordCompanion
import app.garravel.shield.core.CommitmentRecordSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

/** The length of a commitment. */
@Serializable
enum class Duration {
    TRIAL, ONE_MONTH, SIX_MONTHS, ONE_YEAR, TWO_YEARS, FIVE_YEARS, PERMANENT;

    /** The string resource naming this tier. */
    fun labelRes(): Int = when (this) {
        TRIAL -> R.string.tier_trial
        ONE_MONTH -> R.string.tier_one_month
        SIX_MONTHS -> R.string.tier_six_months
        ONE_YEAR -> R.string.tier_one_year
        TWO_YEARS -> R.string.tier_two_years
        FIVE_YEARS -> R.string.tier_five_years
        PERMANENT -> R.string.tier_permanent
    }
}

/**
 * The stored commitment: start and end in epoch seconds (no end for a permanent one). The one record
 * behind app.garravel.shield.core.AccountStatus, model.AccountStatus and account.AccountStatus.
 */
class CommitmentRecord(val startedAt: Long, val duration: Duration, val expiresAt: Long?) {
    /** The serializer's constructor: bit n of [seen] set when element n was read; all three are required. */
    constructor(seen: Int, startEpochSeconds: Long, duration: Duration?, endEpochSeconds: Long?) : this(
        startEpochSeconds.also { if (seen and 7 != 7) throwMissingFieldException(seen, 7, CommitmentRecordSerializer.descriptor) },
        duration!!, endEpochSeconds,
    )

    val startEpochSeconds: Long get() = startedAt
    val endEpochSeconds: Long? get() = expiresAt
    val endsAt: Long? get() = expiresAt
    val tier: Duration get() = duration

    /** Paid tiers carry the master key; a trial does not. */
    fun hasMasterKey(): Boolean = duration != Duration.TRIAL

    /** Active until its end; without an end it does not lapse. */
    fun isActive(): Boolean = expiresAt == null || expiresAt > System.currentTimeMillis() / 1000L

    override fun equals(other: Any?) = other is CommitmentRecord &&
        other.startedAt == startedAt && other.duration == duration && other.expiresAt == expiresAt
    override fun hashCode() = (startedAt.hashCode() * 31 + duration.hashCode()) * 31 + expiresAt.hashCode()
    override fun toString() = "CommitmentRecord(startedAt=$startedAt, duration=$duration, expiresAt=$expiresAt)"

    companion object {
        val serializers: Array<KSerializer<*>> = arrayOf(Long.serializer(), Duration.serializer(), Long.serializer().nullable)
        fun serializer(): KSerializer<CommitmentRecord> = CommitmentRecordCompanion.serializer()
    }
}
