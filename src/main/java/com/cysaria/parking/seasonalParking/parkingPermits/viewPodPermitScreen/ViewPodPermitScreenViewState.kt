/*
 * Immutable state for the permit view, holding the common UI state, traffic file number, language
 * code and the selected vehicle and permit card. The nullable fields stay null until they are set.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.viewPodPermitScreen

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.dao.PlateDetails
import com.cysaria.common.dao.PodPermitCardObject

data class ViewPodPermitScreenViewState(
    override val commonUiState: CommonUiState = CommonUiState(),
    val trafficFileNumber: String? = null,
    val applicationLanguage: String = "en",
    val selectedVehiclePoD: PlateDetails? = null,
    val selectedPodCard: PodPermitCardObject? = null
):BaseCommonUiState{
    /**
     * Lets shared code replace only commonUiState through the data-class copy, so every other
     * field is kept.
     */
    override fun copyData(commonUiState: CommonUiState): ViewPodPermitScreenViewState {
        return copy(commonUiState = commonUiState)
    }
}
