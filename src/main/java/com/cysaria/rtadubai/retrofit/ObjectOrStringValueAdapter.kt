/*
 * Reads a field that may arrive either as a JSON object or as a string, and wraps it as
 * ObjectValue or StringValue. The factory accepts any parameterized ObjectOrStringValue and looks
 * up the next adapter for its type argument. That adapter becomes the delegate for the object
 * case. Reading inspects the first token of a peeked copy to pick the case, and writing sends each
 * case back to its matching JSON form.
 */
package com.cysaria.rtadubai.retrofit

import com.cysaria.common.dao.ObjectOrStringValue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ObjectOrStringValueAdapter<T>(
    private val delegate: JsonAdapter<T>
) : JsonAdapter<ObjectOrStringValue<T>>() {
    override fun fromJson(reader: JsonReader): ObjectOrStringValue<T>? {
        val peeked = reader.peekJson()
        try {
            return when (peeked.peek()) {
                // Only an object token reaches the delegate, so arrays, numbers and booleans fall
                // to the else branch.
                JsonReader.Token.BEGIN_OBJECT -> ObjectOrStringValue.ObjectValue<T>(delegate.fromJson(peeked) as T)
                JsonReader.Token.STRING -> ObjectOrStringValue.StringValue(peeked.nextString())
                // JSON null maps to a null result, not a wrapper; the reader is advanced by
                // skipValue below.
                JsonReader.Token.NULL -> peeked.nextNull<ObjectOrStringValue<T>>()
                else -> throw IllegalStateException("Unexpected token: ${peeked.peek()}")
            }
        } catch (e: Exception) {
            // Any failure is swallowed and turned into a null result instead of stopping the
            // surrounding parse, whether it is the unexpected-token exception or a delegate error.
            e.printStackTrace()
            // The value is read from a peeked copy and then skipped on the real reader, so the
            // reader always advances past the whole value.
            return null
        } finally {
            reader.skipValue()
        }
    }

    override fun toJson(writer: JsonWriter, value: ObjectOrStringValue<T>?) {
        // Object contents go through the delegate, a string is written as is, and null becomes
        // JSON null.
        when (value) {
            is ObjectOrStringValue.ObjectValue -> delegate.toJson(writer, value.value)
            is ObjectOrStringValue.StringValue -> writer.value(value.value)
            else -> writer.nullValue()
        }
    }

    companion object {
        fun factory() = object : Factory {
            override fun create(
                type: Type,
                annotations: MutableSet<out Annotation>,
                moshi: Moshi
            ) = if (Types.getRawType(type) == ObjectOrStringValue::class.java) {
                // For ObjectOrStringValue<Foo>, valueType is Foo; a raw type with no argument
                // makes create return null.
                val valueType =
                    (type as? ParameterizedType)?.actualTypeArguments?.firstOrNull() ?: return null
                // nextAdapter skips this factory when it resolves the adapter for the element
                // type.
                val adapter = moshi.nextAdapter<Any>(this, valueType, annotations)
                ObjectOrStringValueAdapter(adapter)
            } else {
                null
            }
        }
    }
}
