/*
 * Service types, each with a flag that defaults to true for requiring an onboarding check.
 */
package com.cysaria.common.dao.vldl.onboarding

enum class ServiceTypeThatRequireIdentityVerificationCheck(val requireOnBoardingCheck: Boolean = true) {
    NewRenewReplaceAmendDrivingLicense;
}
