/*
 * Pairs optional summary and customer records, both defaulting to null, for Java serialization.
 */
package com.cysaria.common.dao.vldl.driverinfo

import java.io.Serializable

data class IndividualProfileDocument(
	val summaryInfo: SummaryInfo? = null,
	val customerInfo: CustomerInfo? = null
) : Serializable
