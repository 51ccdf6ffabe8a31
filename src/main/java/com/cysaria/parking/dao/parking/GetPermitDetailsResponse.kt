/*
 * Wraps application details, defaulting to a new ApplicationDetails() instead of null when the
 * argument is omitted.
 */
package com.cysaria.parking.dao.parking

data class GetPermitDetailsResponse(
    val applicationDetails: ApplicationDetails? = ApplicationDetails()
)
