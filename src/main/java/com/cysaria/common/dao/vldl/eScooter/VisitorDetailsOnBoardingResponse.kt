/*
 * Holds the result of a visitor onboarding details lookup.
 */
package com.cysaria.common.dao.vldl.eScooter

/**
 * Defaults: noRecordFound true, the three has-flags false, other fields null.
 */
data class VisitorDetailsOnBoardingResponse(
		val trpProfileVM: TrpProfileVM? = null,
		val onboardingPhase: String? = null,
		val trpHistoryId: Int? = null,
		val noRecordFound: Boolean? = true,
		val hasMissMatchError: Boolean? = false,
		val hasProduct: Boolean? = false,
		val hasDrivingLicence: Boolean? = false
)
