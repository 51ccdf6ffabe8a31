/*
 * Immutable UI state holding a fetched card detail response, loading and error flags, and
 * navigation triggers.
 */
package com.cysaria.vldl.managevehicle.v2.details

import com.cysaria.common.dao.vldl.ManageVehicleCardDetailFullResponse
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.navigation.vehicleReport.VehicleReportPaymentResultScreenExtra

/**
 * As a data class, new states can come from copy(), and equality compares all eight fields; the
 * defaults mean nothing is loaded and no error is set.
 */
data class ManageVehicleDetailsUiState(
    val data: ManageVehicleCardDetailFullResponse? = null,
    val trafficFileNumber: String = "",
    val isLoading: Boolean = false,
    val isLoadingPartially: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val moveToNextScreen: Boolean = false,
    val moveToPaymentResultScreen: VehicleReportPaymentResultScreenExtra? = null,
)
