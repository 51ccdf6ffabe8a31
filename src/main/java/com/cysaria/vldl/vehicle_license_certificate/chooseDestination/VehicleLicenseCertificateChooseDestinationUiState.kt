/*
 * Holds the whole screen state for choosing a destination as one immutable value; every field has
 * a default, so an empty constructor call gives a blank, non-loading, error-free state.
 */
package com.cysaria.vldl.vehicle_license_certificate.chooseDestination

import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateCheckEligibilityResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateCountryListResponse
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.common.cards.SelectVehicleListItem

/**
 * Change it through copy(...), naming only the fields to update; unset nullable fields stay null
 * and the lists stay emptyList().
 */
data class VehicleLicenseCertificateChooseDestinationUiState(
    val vehicleListItem: SelectVehicleListItem? = null,
    val selectedFrightType: String? = null,
    val shipmentType: List<String> = emptyList(),
    val selectedDestination: VehicleLicenseCertificateCountryListResponse? = null,
    val isBottomSheetVisible: Boolean = false,
    val isLoading: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val isShowErrorBottomSheet: Boolean = false,
    val onRetry: (() -> Unit)? = null,
    val destinationList: List<VehicleLicenseCertificateCountryListResponse> = emptyList(),
    val checkEligibility: VehicleLicenseCertificateCheckEligibilityResponse? = null,
)
