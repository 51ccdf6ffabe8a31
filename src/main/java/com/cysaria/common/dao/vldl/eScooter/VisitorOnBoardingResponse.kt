/*
 * Holds an onboarding result as three required, non-null strings.
 */
package com.cysaria.common.dao.vldl.eScooter

data class VisitorOnBoardingResponse(
		val applicationReferenceNo: String,
		val mobileNumber: String,
		val email: String
)
