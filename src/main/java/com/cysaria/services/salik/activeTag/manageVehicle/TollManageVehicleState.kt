/*
 * Holds the observable UI state for managing vehicles on a toll account: loading and OTP flags,
 * the vehicle list and the vehicle picked for deletion, error text and entity, the account number
 * and happiness-meter data. Each field is a Compose MutableState, so composables reading a field's
 * value recompose when that value is reassigned, while the holder itself stays the same object.
 */
package com.cysaria.services.salik.activeTag.manageVehicle

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cysaria.common.happiness.HappinessMeterData
import com.cysaria.common.network.ErrorEntity
import com.cysaria.services.dao.salik.activateTag.Vehicle

/**
 * copy() copies the MutableState references rather than their current values, so a copy shares the
 * same state objects, and a write through it is seen by the original. errorEntity starts as a
 * non-null ErrorEntity(), while vehicleToDelete and happinessMeterData start as null.
 */
data class TollManageVehicleState(
    val isLoading: MutableState<Boolean> = mutableStateOf(false),
    val isRequiredOtpValidation: MutableState<Boolean> = mutableStateOf(false),
    val isVehicleRemoved: MutableState<Boolean> = mutableStateOf(false),
    var errorMessage: MutableState<String> = mutableStateOf(""),
    val errorEntity: MutableState<ErrorEntity?> = mutableStateOf(ErrorEntity()),
    val isShowErrorMessage: MutableState<Boolean> = mutableStateOf(false),
    val vehicleList: MutableState<List<Vehicle>> = mutableStateOf(emptyList()),
    val phoneNumberByRegisteredVehicle: MutableState<String> = mutableStateOf(""),
    val vehicleToDelete: MutableState<Vehicle?> = mutableStateOf(null),
    val tollAccountNumber: MutableState<String> = mutableStateOf(""),
    val happinessMeterData: MutableState<HappinessMeterData?> = mutableStateOf(null),
    val isVisibleHappinessMeter: MutableState<Boolean> = mutableStateOf(false),
    val errorAndRetry: MutableState<Boolean> = mutableStateOf(false),

)
