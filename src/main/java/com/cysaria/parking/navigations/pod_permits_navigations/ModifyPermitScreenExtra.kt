package com.cysaria.parking.navigations.pod_permits_navigations

/**
 * Argument for the modify-permit screen; isPermitOwner defaults to true when omitted.
 */
data class ModifyPermitScreenExtra(val applicationId: String, val isPermitOwner: Boolean = true);
