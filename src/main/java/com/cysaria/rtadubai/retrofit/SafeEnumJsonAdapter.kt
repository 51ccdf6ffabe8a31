package com.cysaria.rtadubai.retrofit

import android.util.Log
import com.cysaria.common.moshi.SafeEnumJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Reads an enum by its constant's name (or its @Json name, or the enumJsonName of a SafeEnumJson enum), null as null; a value that names no constant yields null instead of
 * failing the whole response, as DefaultOnMalformedDataAdapter does for malformed models.
 */
class SafeEnumJsonAdapter<T : Enum<T>> private constructor(private val enumType: Class<T>) : JsonAdapter<T>() {

    private val constants: Map<String, T> = enumType.enumConstants!!.associateBy { constant ->
        enumType.getField(constant.name).getAnnotation(Json::class.java)?.name ?: constant.name
    }
    private val jsonNames: Map<String, T> = enumType.enumConstants!!.filterIsInstance<SafeEnumJson>().associate { it.enumJsonName to enumType.cast(it) }

    override fun fromJson(reader: JsonReader): T? {
        val value = reader.nextString()
        return constants[value] ?: jsonNames[value] ?: run {
            Log.e("MoshiJsonAdapter", "Unknown value $value of ${enumType.simpleName}, it returned null as a fallback")
            null
        }
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        writer.value(constants.entries.first { it.value == value }.key)
    }

    companion object {
        fun factory(): Factory {
            return object : Factory {
                override fun create(requestedType: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
                    val rawType = Types.getRawType(requestedType)
                    if (annotations.isNotEmpty() || !rawType.isEnum) {
                        return null
                    }
                    @Suppress("UNCHECKED_CAST")
                    return create(rawType as Class<Nothing>)
                }
            }
        }

        private fun <T : Enum<T>> create(type: Class<T>): JsonAdapter<T> = SafeEnumJsonAdapter(type).nullSafe()
    }
}
