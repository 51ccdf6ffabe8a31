/*
 * Carries a phone-update result; every field is nullable and defaults to null.
 */
package com.cysaria.common.dao.vldl.eScooter

data class EScooterUpdatePhoneResponse(

	val trpProfileVM: TrpProfileVMUpdatePhoneResponse? = null,

	val onboardingPhase: String? = null,

	val trpHistoryId: Int? = null
)
