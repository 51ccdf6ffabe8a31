/*
 * Bundles summary info, customer info and a business action, each nullable, defaulting to null.
 */
package com.cysaria.common.dao.vldl.eScooter

data class IndividualProfileDocument(

	val summaryInfo: SummaryInfoEnroll? = null,

	val customerInfo: CustomerInfoEnroll? = null,

	val businessAction: String? = null
)
