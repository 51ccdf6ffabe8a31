/*
 * Defines one immutable data class grouping loading and error flags, the transfer or export
 * choice, both search inputs, the selected vehicle and prerequisite data, with a default for every
 * field.
 */
package com.cysaria.vldl.vehicleregistration.transfertexportcertificate

import com.cysaria.common.dao.vldl.vehicleregistration.JourneyPreRequisteResponse
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationDetails
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.vehicleregistration.common.searchcertificate.SearchByCertificateNumber
import com.cysaria.vldl.vehicleregistration.common.searchchassis.SearchByChassisNumber

/**
 * As a data class it gets copy(), so a change yields a new instance; defaults leave flags false,
 * objects null, the option empty and the blockers list empty though nullable.
 */
data class TransferExportCertificateState(
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val isTransferSelected: Boolean = false,
    val isExportSelected: Boolean = false,
    val optionSelected: String = "",
    val isProceedBtnEnabled: Boolean = false,
    val searchByChassisNumber: SearchByChassisNumber? = null,
    val searchByCertificateNumber: SearchByCertificateNumber? = null,
    val showPrerequisteSheet: Boolean = false,
    val selectedVehicle: VehicleRegistrationDetails? = null,
    val journeyPreRequisteResponse: JourneyPreRequisteResponse? = null,
    val stringBlockersList: List<String>? = listOf(),
)
