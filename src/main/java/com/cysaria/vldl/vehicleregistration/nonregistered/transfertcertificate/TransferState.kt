/*
 * Holds one immutable snapshot of screen state for a chassis-number search and vehicle selection
 * flow, starting idle: not loading, no error sheet, proceed disabled, nothing selected.
 */
package com.cysaria.vldl.vehicleregistration.nonregistered.transfertcertificate

import com.cysaria.common.dao.vldl.vehicleregistration.JourneyPreRequisteResponse
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationDetails
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.vehicleregistration.common.searchchassis.SearchByChassisNumber

/**
 * Fields are read-only, so each change is made through copy() and yields a new instance.
 */
data class TransferState(
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val proceedEnabled: Boolean = false,
    val searchByChassisNumber: SearchByChassisNumber? = SearchByChassisNumber(),
    val showPrerequisteSheet: Boolean = false,
    val journeyPreRequisteResponse: JourneyPreRequisteResponse? = null,
    val selectedVehicle: VehicleRegistrationDetails? = null,
    val stringBlockersList: List<String >? = emptyList()
)
