/*
 * Groups a vehicle plate's numeric identifiers with a seasonal card number; every field is
 * required and non-null.
 */
package com.cysaria.common.dao

data class SeasonalCardRequest (
		val plateCodeId: Int,
		val plateNumber: Int,
		val plateEmirateId: Int,
		val plateCategoryId: Int,
		val seasonalCardNumber: String
)
