/*
 * Nullable accessors that each return the wrapped value only for their own case.
 */
@file:JvmName("ObjectOrStringValueKt")

package com.cysaria.common.dao

val ObjectOrStringValue<*>.stringValue: String?
    get() = (this as? ObjectOrStringValue.StringValue<*>)?.value
/**
 * Also returns null when an ObjectValue wraps a null value.
 */
val <T> ObjectOrStringValue<T>.objectValue: T?
    get() = (this as? ObjectOrStringValue.ObjectValue<T>)?.value
