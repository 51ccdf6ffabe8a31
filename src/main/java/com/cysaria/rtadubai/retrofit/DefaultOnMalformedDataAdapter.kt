/*
 * Wraps another Moshi adapter so that a value whose data does not fit its type becomes a fixed
 * fallback instead of failing the whole parse. The factory matches one class, takes the next
 * adapter in the chain as the delegate, and wraps it. Reading parses a peeked copy and then skips
 * the value on the real reader. Writing goes straight to the delegate.
 */
package com.cysaria.rtadubai.retrofit

import android.util.Log
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import java.lang.reflect.Type

class DefaultOnMalformedDataAdapter<T> private constructor(
    private val delegate: JsonAdapter<T>,
    private val defaultValue: T?
) :
    JsonAdapter<T>() {

    @FromJson
    override fun fromJson(reader: JsonReader): T? {
        // Parse a peeked copy so the real reader can skip the whole value afterwards
        val peek = reader.peekJson()
        // Only JsonDataException is caught, such as a wrong type or a missing field; other
        // exceptions propagate, and skipValue below is never reached.
        val result = try {
            delegate.fromJson(peek)
        } catch (data: JsonDataException) {
            Log.e(
                "MoshiJsonAdapter",
                "Invalid model. The model parsed with JsonDataException, it returned the default value: $defaultValue as a fallback\n $data"
            )
            defaultValue
        } finally {
            peek.close()
        }
        // This runs after both success and fallback, so the real reader ends up past the value the
        // peek consumed.
        reader.skipValue()
        return result
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: T?) {
        delegate.toJson(writer, value)
    }

    companion object {
        fun <T> factory(
            type: Class<T>,
            defaultValue: T? = null
        ): Factory {
            return object : Factory {
                override fun create(
                    requestedType: Type,
                    annotations: Set<Annotation>,
                    moshi: Moshi
                ): JsonAdapter<*>? {
                    // Types are compared exactly, so a parameterized type of the same class is not
                    // wrapped; returning null lets Moshi try later factories.
                    if (type != requestedType) {
                        return null
                    }
                    // nextAdapter skips this factory, so the delegate is the adapter Moshi would
                    // otherwise use, and the wrapper is not applied to itself.
                    val delegate: JsonAdapter<T> = moshi.nextAdapter<T>(this, type, annotations)
                    return DefaultOnMalformedDataAdapter(delegate, defaultValue)
                }
            }
        }
    }
}
