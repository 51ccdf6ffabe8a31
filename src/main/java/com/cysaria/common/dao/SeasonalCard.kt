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
	// Date parts of the start and expiry timestamps, computed each time they are read
	val onlyStartDate get() = extractDateFromDateWithTime(startDate.orEmpty())

	/**
	 * A null expiryDate reaches the extractor as empty text.
	 */
	val onlyExpiryDate get() = extractDateFromDateWithTime(expiryDate.orEmpty())
}
