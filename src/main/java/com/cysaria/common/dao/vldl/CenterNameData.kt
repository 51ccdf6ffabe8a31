/*
 * Pair of name strings; both default to empty strings, not null.
 */
package com.cysaria.common.dao.vldl

data class CenterNameData(
	val ar: String? = "",
	val en: String? = ""
)
