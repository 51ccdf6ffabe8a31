package com.cysaria.common.dao

import java.io.Serializable

/**
 * Properties declared in the body are left out of equals, hashCode, toString and copy, which use
 * only the constructor parameters.
 */
data class SeasonalCard (
		val branchId: Int? = null,
		val branchNameAr: String? = null,
		val branchNameEn: String? = null,
		val cardNumber: String? = null,
		val cardType: String? = null,
		val creationDate: String? = null,
		val expiryDate: String? = null,
		val freeCard: Int? = null,
		val ownerName: String? = null,
		val startDate: String? = null,
		val trafficFileNumber: String? = null,
		val vehicles: SeasonalCardVehicles? = null,
		val virtualPermit: Int? = null
) : Serializable {
	// Date parts of the start and expiry timestamps, computed once at construction
	val onlyStartDate = extractDateFromDateWithTime(startDate.toString())

	/**
	 * A null expiryDate reaches the extractor as the text "null", because toString on a null
	 * reference returns that.
	 */
	val onlyExpiryDate = extractDateFromDateWithTime(expiryDate.toString())
}
