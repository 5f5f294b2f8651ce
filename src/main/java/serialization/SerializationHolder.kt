package serialization

import kotlinx.serialization.json.Json

/** The Json the app stores its records with. */
object SerializationHolder {
    val json: Json = Json
}
