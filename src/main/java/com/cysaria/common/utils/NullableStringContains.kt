package com.cysaria.common.utils

/**
 * Search match on a value that may be missing: a null value matches nothing. Other calls of contains in this
 * package resolve to this function too (it stands before kotlin.text's), so it keeps kotlin.text's case rule.
 */
fun String?.contains(other: String, ignoreCase: Boolean = false): Boolean =
    this != null && indexOf(other, ignoreCase = ignoreCase) >= 0
