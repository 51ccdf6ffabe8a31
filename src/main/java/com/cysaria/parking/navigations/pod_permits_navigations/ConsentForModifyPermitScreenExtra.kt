package com.cysaria.parking.navigations.pod_permits_navigations

/**
 * Argument for the consent screen; isPermitOwner defaults to true.
 */
data class ConsentForModifyPermitScreenExtra(
    val applicationId: String,
    val isPermitOwner: Boolean = true,
    val mobileNumber: String
)
