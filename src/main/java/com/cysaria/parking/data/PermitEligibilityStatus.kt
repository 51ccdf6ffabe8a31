/*
 * Lists the three permit eligibility outcomes.
 */
package com.cysaria.parking.data

enum class PermitEligibilityStatus {
    APPLICANT_NOT_ELIGIBLE,
    None,
    NotLinkedUAEPass
}
