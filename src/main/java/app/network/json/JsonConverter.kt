/*
 * Converts between objects and JSON text bodies with kotlinx.serialization. serialize finds a
 * serializer for the value and wraps the encoded string in a TextBody with the given content type,
 * while receive and deserialize read the body text and decode it.
 */
package app.network.json

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull

class JsonConverter : JsonSerializer {
    private val json = DEFAULT_JSON

    override fun receive(type: TypeInfo, body: ZoomLevelProvider): Any = deserialize(type, body)

    override fun serialize(data: Any, contentType: ContentType): HttpBody {
        val serializer = DataSerializerHolder.find(data, json.serializersModule)
        val serializedData = json.encodeToString(serializer, data)
        return TextBody(serializedData, contentType)
    }

    override fun deserialize(
        type: ReadType, body: ZoomLevelProvider
    ): Any {
        val text = body.readText()
        // The serializer comes first from a contextual one registered in the module, then from the
        // full Kotlin type, then from the class alone.
        val serializer = json.serializersModule.getContextual(type.type)
            ?: type.kotlinType?.let { serializerOrNull(it) }
            ?: type.type.serializer()

        return json.decodeFromString(serializer, text)!!
    }

    companion object {
        init {
            Json(JsonDefaultsAlt)
        }

        /**
         * One Json instance, built from JsonDefaults, is shared by every converter.
         */
        private val DEFAULT_JSON = Json(JsonDefaults)
    }
}
