/*
 * Converts CommitmentRecord to and from any kotlinx.serialization format as a three-field
 * structure: a start time in epoch seconds, a duration, and an optional end time. The descriptor
 * fixes the field names and indices 0 to 2, and deserialize and serialize both rely on them. The
 * duration serializer is always taken from slot 1 of CommitmentRecord.serializers, so all three
 * methods use the same one.
 */
@file:OptIn(InternalSerializationApi::class)
// The plugin's own serializer classes are internal to the library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.garravel.shield.core

import commitment.CommitmentRecord
import commitment.Duration
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object CommitmentRecordSerializer : GeneratedSerializer<CommitmentRecord> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("app.garravel.shield.core.CommitmentRecord", CommitmentRecordSerializer, 3).also {
            it.addElement("startEpochSeconds", false)
            it.addElement("duration", false)
            it.addElement("endEpochSeconds", false)
        }

    /**
     * Lists the field serializers in index order, and wraps the end time as nullable so a format
     * can carry null for it.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = CommitmentRecord.serializers
        return arrayOf(LongSerializer, serializers[1], LongSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): CommitmentRecord {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        val serializers = CommitmentRecord.serializers
        // Bit i is set once field i has been read, so the mask ends at 7 when all three fields are
        // present.
        var seen = 0
        var startEpochSeconds = 0L
        var duration: Duration? = null
        var endEpochSeconds: Long? = null
        var reading = true
        while (reading) {
            // Fields may arrive in any order the format chooses. A value of -1 means the structure
            // has no more elements and ends the loop, and any index outside 0 to 2 is rejected
            // with UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> {
                    reading = false
                }
                0 -> {
                    startEpochSeconds = input.decodeLongElement(descriptor, 0)
                    seen = seen or 0x00000001
                }
                1 -> {
                    // The current duration is passed in as the old value, so a format that repeats
                    // the field can merge into it.
                    duration = input.decodeSerializableElement(descriptor, 1, serializers[1] as KSerializer<Duration>, duration)
                    seen = seen or 0x00000002
                }
                2 -> {
                    endEpochSeconds = input.decodeNullableSerializableElement(descriptor, 2, LongSerializer, endEpochSeconds)
                    seen = seen or 0x00000004
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // The bitmask tells the constructor which fields were read.
        return CommitmentRecord(seen, startEpochSeconds, duration, endEpochSeconds)
    }

    /**
     * Writes all three fields in index order every time, including a null end time, so no field is
     * left out as a default.
     */
    override fun serialize(encoder: Encoder, value: CommitmentRecord) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        val serializers = CommitmentRecord.serializers
        output.encodeLongElement(descriptor, 0, value.startEpochSeconds)
        output.encodeSerializableElement(descriptor, 1, serializers[1] as KSerializer<Duration>, value.duration)
        output.encodeNullableSerializableElement(descriptor, 2, LongSerializer, value.endEpochSeconds)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
