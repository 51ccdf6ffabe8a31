/*
 * Groups an application's id with its detail sections; the id defaults to null, but each section
 * defaults to a default-constructed instance rather than null.
 */
package com.cysaria.parking.dao.parking

data class ApplicationDetails(
    val applicationID: String? = null,
    val applicationdetails: ApplicationdetailsX? = ApplicationdetailsX(),
    val conditions: Conditions?=Conditions(),
    val permitPlateDetails: PermitPlateDetails?=PermitPlateDetails(),
    val vouchers: Vouchers?=Vouchers()
)
