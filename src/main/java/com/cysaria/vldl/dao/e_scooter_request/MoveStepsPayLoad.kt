/*
 * Mutable pair of reference number and phase, both empty strings until assigned.
 */
package com.cysaria.vldl.dao.e_scooter_request

data class MoveStepsPayLoad(
    var applicationRefNo: String ="",
    var applicationPhase: String=""
)
