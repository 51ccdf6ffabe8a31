/*
 * Mutable holder of optional contact details and basket flags; every property is nullable and has
 * a default.
 */
package com.cysaria.vldl.dao.vehicle

/**
 * Flags default to false, the count to 0, and the rest to null.
 */
data class BasketCriteria(
    var profileType: String? = null,

    var mobileNumber: String? = null,

    var email: String? = null,

    var cisApplication: Boolean? = false,

    var authenticationRequest: AuthenticationRequestDto? = null,
    var hasLicensingFees: Boolean? = false,
    var cisTransactionConfirmed: Boolean? = false,
    var cisPendingInspection: Boolean? = false,
    var noOfDueForRenewalVehicles: Int? = 0,
    var autoRenewal: Boolean? = false
)
