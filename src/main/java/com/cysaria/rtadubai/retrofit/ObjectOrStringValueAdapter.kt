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
        try {
            // Any failure, including an unexpected token or an error inside the delegate, ends in
            // null rather than an exception.
            return when (reader.peek()) {
                JsonReader.Token.BEGIN_OBJECT -> ObjectOrStringValue.ObjectValue<T>(delegate.fromJson(reader) as T)
                JsonReader.Token.STRING -> ObjectOrStringValue.StringValue(reader.nextString())
                // JSON null is consumed so the reader advances, and maps to a null result, not a
                // wrapper.
                JsonReader.Token.NULL -> reader.nextNull<ObjectOrStringValue<T>>()
                else -> throw IllegalStateException("Unexpected token: ${reader.peek()}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // After a failure mid-value the reader may be left partway through the value, so later
            // fields can misparse.
            return null
        }
    }

    override fun toJson(writer: JsonWriter, value: ObjectOrStringValue<T>?) {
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
                val valueType =
                    (type as? ParameterizedType)?.actualTypeArguments?.firstOrNull() ?: return null
                // Requested as Any, so the delegate's T is unchecked at runtime.
                val adapter = moshi.nextAdapter<Any>(this, valueType, annotations)
                ObjectOrStringValueAdapter(adapter)
            } else {
                null
            }
        }
    }
}
