/*
 * Bundles the damaged-plate choices with the callbacks that change them, so a screen reads
 * selections and reports new picks through one object.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.numberPlateDetails

import com.cysaria.common.radioButtons.TitleDescriptionOptionData

/**
 * selectedPlateType and onCustomizationSelected have no defaults, so every caller must pass them;
 * the other selections start null and the other callbacks default to doing nothing.
 */
data class DamagedPlateState(
    val selectedPlateType: PlateType?,
    val onPlateTypeSelected: (PlateType) -> Unit = {},

    val selectedCustomiseDesign: TitleDescriptionOptionData? = null,
    val onCustomizationSelected: (TitleDescriptionOptionData) -> Unit,

    val selectedReservation: TitleDescriptionOptionData? = null,
    val onReservationSelected: (TitleDescriptionOptionData) -> Unit = {},

    val isRequiredToUpdateNewPlateDesign: Boolean = true,
)
