/*
 * Declares one compile-time key constant; JvmName sets the generated Java class name to
 * FiltersBackStackEntryKt.
 */
@file:JvmName("FiltersBackStackEntryKt")

package com.cysaria.common.dao.arguments

const val filterBackStackKey = "filterBackStackKey"
