/*
 * Immutable snapshot of the screen: the fetched vehicle details, the chosen report language, the
 * loading flag, and whether an error sheet shows along with which error. Every field defaults to
 * null or false, so VehicleReportDetailsUiState() is the empty starting state.
 */
package com.cysaria.vldl.report.vehicledetails

import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.utils.language.Languages
import com.cysaria.vldl.dao.vehicle.FullVehicleDetailsResponse

data class VehicleReportDetailsUiState(
    val data: FullVehicleDetailsResponse? = null,
    val selectedReportLanguage: Languages? = null,
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null
)
