/*
 * Holds the add-to-basket reply: references, eligibility, active phase and any blockers, all
 * nullable with empty or false defaults.
 */
package com.cysaria.vldl.dao.vehicleregistration

import com.cysaria.common.dao.vldl.RegistrationBlockers

data class AddVehicleToBasketResponse(
    val basketReferenceNo: String?="",
    val applicationReferenceNo: String?="",
    val eligible: Boolean?=false,
    val activePhase: String?="",
    val blockers:List<RegistrationBlockers>?=null,
)
