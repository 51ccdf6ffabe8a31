/*
 * Carries an application reference number and an Emirates ID, both required non-null strings.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

data class CustomerSignatureCancelRequest(
    val applicationRefNo: String,
    val emiratesId: String
)
