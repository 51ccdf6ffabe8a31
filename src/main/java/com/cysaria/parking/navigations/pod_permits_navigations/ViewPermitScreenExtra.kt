/*
 * Carries the application id that the permit view screen receives.
 */
package com.cysaria.parking.navigations.pod_permits_navigations

data class ViewPermitScreenExtra (
    val applicationId:String
)
