/*
 * Converts the recovery redeem request, two required strings named code and rid, to and from any
 * kotlinx.serialization format. Deserialize reads the fields in whatever order the format gives
 * them and passes the constructor the values plus a mask of which ones were read. Serialize always
 * writes both fields in index order.
 */
@file:OptIn(InternalSerializationApi::class)
// The plugin's own serializer classes are internal to the library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.garravel.shield.recovery

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import k1.RedeemRequest

object RedeemRequestSerializer : GeneratedSerializer<RedeemRequest> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("app.garravel.shield.recovery.ResetService.RedeemRequest", RedeemRequestSerializer, 2).also {
            it.addElement("code", false)
            it.addElement("rid", false)
        }

    /**
     * Both fields are plain non-null strings, listed in index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer, StringSerializer)
    }

    override fun deserialize(decoder: Decoder): RedeemRequest {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        // Bit 0 marks code and bit 1 marks rid, so if only rid arrives the mask is 2 and code
        // stays null.
        var seen = 0
        var code: String? = null
        var rid: String? = null
        var reading = true
        while (reading) {
            // A value of -1 ends the loop once the format has no more fields, and any index other
            // than 0 or 1 raises UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> {
                    reading = false
                }
                0 -> {
                    code = input.decodeStringElement(descriptor, 0)
                    seen = seen or 0x00000001
                }
                1 -> {
                    rid = input.decodeStringElement(descriptor, 1)
                    seen = seen or 0x00000002
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // The bitmask tells the constructor which fields were read.
        return RedeemRequest(code, seen, rid)
    }

    override fun serialize(encoder: Encoder, value: RedeemRequest) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // Both strings are written unconditionally, code first, matching the descriptor indices.
        output.encodeStringElement(descriptor, 0, value.code)
        output.encodeStringElement(descriptor, 1, value.rid)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
