/*
 * Holds two nullable, mutable strings, ar and en; data-class equality compares both.
 */
package com.cysaria.common.dao.vldl

data class VehicleName(
	var ar: String? = null,
	var en: String? = null
)
