/*
 * Mutable holder pairing a license number with two nested objects; every field is nullable and
 * defaults to null.
 */
package com.cysaria.common.dao.vldl

data class MortgageProvider(
	var tradeLicenseInfo: TradeLicenseInfo? = null,
	var licenseNumber: String? = null,
	var source: Source? = null
)
