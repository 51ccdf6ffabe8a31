/*
 * Defines the two answers to who was driving; each option ties a phase name taken from
 * PayFineWithBlackPointsActivePhaseEnum to a title and a description string resource.
 */
package com.cysaria.services.fines.blackpoint.declare

import com.cysaria.common.R
import com.cysaria.services.dao.salik.blackpoints.PayFineWithBlackPointsActivePhaseEnum

enum class DeclareWhoDrivingOptions(
    val id: String,
    val titleResId: Int,
    val descriptionResId: Int,
) {
    I_WAS_DRIVING_THE_VEHICLE (
        PayFineWithBlackPointsActivePhaseEnum.OPEN_OTP_VERIFICATION.enumJsonName,
        R.string.title_i_was_driving_the_vehicle,
        R.string.label_i_was_driving_the_vehicle_description
    ),

    /**
     * Unlike the option above, this id comes from ASSIGN_SOMEONE_ELSE instead of
     * OPEN_OTP_VERIFICATION.
     */
    SOMEONE_ELSE_WAS_DRIVING (
        PayFineWithBlackPointsActivePhaseEnum.ASSIGN_SOMEONE_ELSE.enumJsonName,
        R.string.title_someone_else_was_driving,
        R.string.label_someone_else_was_driving_description
    ),
}
