package com.briletra.repository.models.seriesInfo

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Panels send [] or "" where get_series_info has no object: an episode's "info", the series'
 * "info", and "episodes" of a series without episodes. Those read as an empty object (an empty
 * map for "episodes") instead of failing the whole reply.
 */
class EpisodeInfoAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val raw = type.rawType
        if (raw != Info::class.java && raw != EpisodeInfo::class.java && !Map::class.java.isAssignableFrom(raw)) {
            return null
        }
        val delegate = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) {
                delegate.write(out, value)
            }

            override fun read(reader: JsonReader): T? {
                return when (reader.peek()) {
                    JsonToken.BEGIN_ARRAY, JsonToken.STRING, JsonToken.NUMBER, JsonToken.BOOLEAN -> {
                        reader.skipValue()
                        delegate.fromJsonTree(JsonObject())
                    }
                    else -> delegate.read(reader)
                }
            }
        }
    }
}
