/*
 * Bundles the state of a number-plate details step: navigation callbacks, loading and next-button
 * flags, the chosen reason and option, ownership, and nocDetails.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.numberPlateDetails

import android.content.Context
import com.cysaria.common.radioButtons.ReviewPlateVehicleDetailDataImp
import com.cysaria.common.radioButtons.TitleDescriptionOptionData
import com.cysaria.vldl.dao.plates.plateReplacement.NocDetails

/**
 * Most callbacks default to no-ops, but onSelectedReasonCallBack, reviewDetails,
 * selectedPlateServiceReason, isOwnedPlate and nocDetails have no defaults, so every caller must
 * supply them.
 */
data class CommonState(
    val onActionBack: () -> Unit = {},
    val onClickNextButton: (Context) -> Unit = {},
    val isLoading: Boolean = false,
    val reviewDetails: ReviewPlateVehicleDetailDataImp?,
    val onSelectedReasonCallBack: (TitleDescriptionOptionData?) -> Unit,
    val isEnableNextButton: Boolean = false,
    val selectedPlateServiceReason: PlateServiceReason?,
    val selectedAppliedForReasonOptionData: TitleDescriptionOptionData? = null,
    val isOwnedPlate: Boolean,
    val nocDetails: NocDetails?
)
