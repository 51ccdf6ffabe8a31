/*
 * Lists eligibility outcomes for the applicant or someone else; None is the default in
 * PermitOtpVerificationArguments.
 */
package com.cysaria.common.dao

enum class PermitVerifyEligibilityStatus {
    ApplicantVerified,
    ApplicantNotVerified,
    SomeOneElseVerified,
    SomeOneElseNotVerified,
    None
}
