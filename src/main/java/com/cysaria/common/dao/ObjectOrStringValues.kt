package com.cysaria.common.dao

/** The object form of the value, or null when it came as a string (or is absent). */
fun <T> ObjectOrStringValue<T>?.getObjectValue(): T? = (this as? ObjectOrStringValue.ObjectValue<T>)?.value

/** The string form of the value, or null when it came as an object (or is absent). */
fun <T> ObjectOrStringValue<T>?.getStringValue(): String? = (this as? ObjectOrStringValue.StringValue<T>)?.value
