/*
 * Holds one immutable snapshot of state for choosing a vehicle plate: fetched plate and vehicle
 * responses, list items and option strings, the chosen plate, loading and error details with an
 * optional retry action, and flags for showing bottom sheets.
 */
package com.cysaria.vldl.vehicle_license_certificate.selectVehicle

import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.addVehicle.VehicleLicenseCertificateAddVehicleResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleLicenseCertificateSelectCertificateResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectVehicle.VehicleLicensePlatesResponse
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.common.cards.SelectVehicleListItem

/**
 * Every property has a default, so the no-argument constructor gives a state with nothing loaded,
 * no error and every sheet hidden. Changes are made with the generated copy().
 */
data class VehicleLicenseCertificateSelectVehicleUiState(
    val data: List<VehicleLicensePlatesResponse>? = null,
    val dataVehicle: VehicleLicenseCertificateAddVehicleResponse? = null,
    val vehicleList: List<SelectVehicleListItem> = emptyList(),
    val vehicleOptions: List<String> = emptyList(),
    val selectedVehiclePlate: VehicleLicensePlatesResponse? = null,
    val isBottomSheetVisible: Boolean = false,

    val isLoading: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val errorList: List<String>? = emptyList(),
    val isShowErrorBottomSheet: Boolean = false,
    val onRetry: (() -> Unit)? = null,

    val activePhase: String? = "",
    val showAppointMeentSheet : Boolean = false,
    val vehicleLicenseCertificateSelectedCertificate: VehicleLicenseCertificateSelectCertificateResponse? = null
)
