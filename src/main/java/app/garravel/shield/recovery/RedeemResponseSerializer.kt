/*
 * Converts the recovery redeem response, an ok flag and an optional error message, to and from any
 * kotlinx.serialization format. Both elements are declared optional. Deserialize therefore falls
 * back to false and null for missing fields, and serialize leaves out any field holding its
 * default unless the format asks for defaults.
 */
@file:OptIn(InternalSerializationApi::class)
// The plugin's own serializer classes are internal to the library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.garravel.shield.recovery

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import k1.RedeemResponse

object RedeemResponseSerializer : GeneratedSerializer<RedeemResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("app.garravel.shield.recovery.ResetService.RedeemResponse", RedeemResponseSerializer, 2).also {
            it.addElement("ok", true)
            it.addElement("error", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The error serializer is nullable so an explicit null can be read and written.
        return arrayOf(BooleanSerializer, StringSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): RedeemResponse {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        // Bit 0 marks ok and bit 1 marks error, so a body holding only an error yields a mask of 2
        // with ok still false.
        var seen = 0
        var ok = false
        var error: String? = null
        var reading = true
        while (reading) {
            // A value of -1 ends the loop, and any index beyond 1 raises UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> {
                    reading = false
                }
                0 -> {
                    ok = input.decodeBooleanElement(descriptor, 0)
                    seen = seen or 0x00000001
                }
                1 -> {
                    error = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, error)
                    seen = seen or 0x00000002
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // The bitmask tells the constructor which fields were read.
        return RedeemResponse(error, seen, ok)
    }

    override fun serialize(encoder: Encoder, value: RedeemResponse) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // When the format does not ask for defaults, ok = true with error = null writes only ok,
        // while ok = false with error = "x" writes only error.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.ok) {
            output.encodeBooleanElement(descriptor, 0, value.ok)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.error != null) {
            output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.error)
        }
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
