/*
 * Immutable state for the modify-permit screen: a selected permit card, a selected main plate and
 * three vehicle lists, all null until set, alongside the shared common UI state.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.modifyPodPermit

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.dao.GetSeasonalVehiclesResponse
import com.cysaria.common.dao.PodPermitCardObject

data class ModifyPodPermitScreenViewState(
    override val commonUiState: CommonUiState = CommonUiState(),
    val selectedPodCard: PodPermitCardObject? = null,
    val selectedMainVehiclePlateDetail: PlateDetailsModel? = null,
    val getVehiclesLinkWithTFN : List<GetSeasonalVehiclesResponse>? = null,
    val modifyVehicleListMain : List<PlateDetailsModel>? = null,
    val modifyVehicleListAdditional : List<PlateDetailsModel>? = null
) : BaseCommonUiState {
    /**
     * Swaps in the given common state through the data-class copy, so every screen-specific field
     * keeps its current value.
     */
    override fun copyData(commonUiState: CommonUiState): ModifyPodPermitScreenViewState{
        return this.copy(commonUiState = commonUiState)
    }
}
