/*
 * Pairs a nested national-ID holder with expiry date and verified flag, all defaulting to null.
 */
package com.cysaria.vldl.dao.e_scooter_request

data class TrpProfileRequestEmirates(
    val trpProfileRequestVM: TrpProfileRequestVMEmirates? =null,
    val nationalIdExpiryDate: String? =null,
    val verified: Boolean? =null,
)
