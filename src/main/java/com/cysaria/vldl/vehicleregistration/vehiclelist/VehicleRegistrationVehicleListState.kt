/*
 * Holds the state of a vehicle list screen: the selected vehicle, loading and error flags, basket
 * and prerequisite responses, which bottom sheet to show, and the listed vehicles and blocker
 * strings. Every field has a default, so the no-argument constructor gives an empty starting
 * state.
 */
package com.cysaria.vldl.vehicleregistration.vehiclelist

import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.dao.vldl.vehicleregistration.JourneyPreRequisteResponse
import com.cysaria.common.dao.vldl.vehicleregistration.LoadBasketResponse
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationDetails
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.network.ErrorEntity

/**
 * As a data class it gets copy() and equals() over all twelve properties. listVehicles and
 * stringBlockersList start empty but can still be set to null.
 */
data class VehicleRegistrationVehicleListState(
    val selectedVehicle: VehicleRegistrationDetails? = null,
    val continueButtonState: Boolean = false,
    val isLoading: Boolean = false,
    val vldlBottomSheetType: BottomSheetType = BottomSheetType.VehicleRegistrationInspectionInsurance,
    val loadBasketResponse: LoadBasketResponse? = null,
    val journeyPreRequisteResponse: JourneyPreRequisteResponse? = null,
    val showPrerequisteSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val isShowErrorMessage: Boolean = false,
    val listVehicles: List<VehicleRegistrationDetails>? = arrayListOf(),
    val vehicleRegistrationExtra: VehicleRegistrationExtra? = null,
    val stringBlockersList: List<String>? = emptyList(),

    )
