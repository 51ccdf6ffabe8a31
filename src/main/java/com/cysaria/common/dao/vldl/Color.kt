/*
 * Mutable data holder whose three string fields all default to null, so any of them may be absent.
 */
package com.cysaria.common.dao.vldl

data class Color(
	var sequence: String? = null,
	var code: String? = null,
	var name: String? = null
)
