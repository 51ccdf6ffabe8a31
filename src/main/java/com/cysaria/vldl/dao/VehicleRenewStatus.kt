package com.cysaria.vldl.dao

import androidx.annotation.StringRes
import com.cysaria.common.components.stepperNew.StepState
import com.cysaria.vldl.R

/**
 * The plate status that the renew-vehicle-licence application carries (matched by name with the server's
 * vehicleRenewStatus): which plate step the confirm-plate screen leads to, whether the renewal is blocked, whether
 * the change-plate button shows, whether the change-plate screen first asks yes/no (replace as it is, or change the
 * design), the change-plate title and the notice that the confirm-plate screen shows.
 */
enum class VehicleRenewStatus(
    val action: RenewVLPlateAction,
    val isBlocker: Boolean,
    val isChangePlateButtonVisible: Boolean,
    val withYesNoOption: Boolean,
    @StringRes val changeTitle: Int,
    @StringRes val messageInfo: Int?,
    val messageType: StepState,
) {
    GENERAL(RenewVLPlateAction.NULL, false, true, false, R.string.change_plate_design, null, StepState.INFO),
    INSPECTION_DESIGN(RenewVLPlateAction.CHANGE_PLATE, false, false, false, R.string.change_plate_design, R.string.renew_vl_status_inspection_design, StepState.WARNING),
    INSPECTION_DAMAGED_PLATES(RenewVLPlateAction.CHANGE_PLATE, false, false, true, R.string.renew_vl_replace_damaged_plates, R.string.renew_vl_status_inspection_damaged_plates, StepState.WARNING),
    INSPECTION_DAMAGED_FRONT_PLATE(RenewVLPlateAction.LOST_FRONT_PLATE, false, false, true, R.string.renew_vl_replace_damaged_front_plate, R.string.renew_vl_status_inspection_damaged_front_plate, StepState.WARNING),
    INSPECTION_DAMAGED_BACK_PLATE(RenewVLPlateAction.LOST_BACK_PLATE, false, false, true, R.string.renew_vl_replace_damaged_back_plate, R.string.renew_vl_status_inspection_damaged_back_plate, StepState.WARNING),
    NOC_LOST_FRONT_PLATE(RenewVLPlateAction.LOST_FRONT_PLATE, false, false, true, R.string.renew_vl_replace_lost_front_plate, R.string.renew_vl_status_noc_lost_front_plate, StepState.WARNING),
    NOC_LOST_BACK_PLATE(RenewVLPlateAction.LOST_BACK_PLATE, false, false, true, R.string.renew_vl_replace_lost_back_plate, R.string.renew_vl_status_noc_lost_back_plate, StepState.WARNING),
    NOC_LOST_FRONT_PLATE_DESIGN(RenewVLPlateAction.CHANGE_PLATE, false, false, false, R.string.change_plate_design, R.string.renew_vl_status_noc_lost_front_plate_design, StepState.WARNING),
    NOC_LOST_BACK_PLATE_DESIGN(RenewVLPlateAction.CHANGE_PLATE, false, false, false, R.string.change_plate_design, R.string.renew_vl_status_noc_lost_back_plate_design, StepState.WARNING),
}
