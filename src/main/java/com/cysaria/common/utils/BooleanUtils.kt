package com.cysaria.common.utils

/** True only when the value is true; null counts as false. */
@JvmName("isTrueValue")
fun Boolean?.isTrue(): Boolean = this == true

/** The same test, with the value as the argument. */
fun isTrue(value: Boolean?): Boolean = value.isTrue()
