/*
 * Bundles the basketRefNo and emiratesId strings into one immutable request value.
 */
package com.cysaria.vldl.dao.vehicleregistration

data class CustomerSignatureRequest(
    val basketRefNo: String,
    val emiratesId: String
)
