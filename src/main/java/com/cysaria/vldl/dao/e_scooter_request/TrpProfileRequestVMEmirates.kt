/*
 * Wraps one nullable national ID, defaulting to null, so an empty instance is allowed.
 */
package com.cysaria.vldl.dao.e_scooter_request

data class TrpProfileRequestVMEmirates(
    val nationalId:String? = null,
)
