package com.cysaria.common.utils

/**
 * Search match on a value that may be missing: a null value matches nothing; case is ignored, as
 * a typed search query should find the name however it is capitalised.
 */
fun String?.contains(other: String, ignoreCase: Boolean = true): Boolean =
    this?.contains(other, ignoreCase = ignoreCase) ?: false
