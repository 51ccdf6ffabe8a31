/*
 * Holds the select-service screen's state as one immutable value: progress and error flags, the
 * chosen service and vehicle, blocker messages, loaded server responses and bottom-sheet
 * visibility.
 */
package com.cysaria.vldl.vehicleregistration.selectservice

import com.cysaria.common.dao.vldl.vehicleregistration.JourneyPreRequisteResponse
import com.cysaria.common.dao.vldl.vehicleregistration.LoadBasketResponse
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationDetails
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.vehicleregistration.utils.ServiceVehicleRegistration

/**
 * Every field has a default, so SelectServiceState() is a state with the submit button enabled, no
 * selections and both sheets hidden; copy() changes single fields and keeps the rest.
 */
data class SelectServiceState(
    val isLoading: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val isShowErrorMessage: Boolean = false,
    val submitButtonState: Boolean = true,
    val selectedService: ServiceVehicleRegistration? = null,
    val vehicleRegistrationExtra: VehicleRegistrationExtra? = null,
    val stringBlockersList: List<String> = emptyList(),
    val showCancelJourneyBottomSheet: Boolean = false,
    val loadeBasketResponse: LoadBasketResponse? = null,
    val journeyPreRequisteResponse: JourneyPreRequisteResponse? = null,
    val showPrerequisteSheet:Boolean = false,
    val selectedVehicle: VehicleRegistrationDetails?=null

)
