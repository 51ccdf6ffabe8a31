/*
 * Wraps one required, non-null passport-profile payload as its only field.
 */
package com.cysaria.vldl.dao.e_scooter_request

data class TrpProfileVisitorRequest(
    val trpProfileRequestVM: TrpProfileRequestVM,
)
