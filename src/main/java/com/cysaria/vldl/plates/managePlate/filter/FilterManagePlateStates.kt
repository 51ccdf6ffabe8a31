/*
 * Immutable state for filtering plates: loading and error display, the entered plate number with
 * its error flag, four status toggles, category, filter type and a selected code from a code list.
 */
package com.cysaria.vldl.plates.managePlate.filter

import com.cysaria.common.dao.platesFeature.PlateCode
import com.cysaria.common.network.ErrorEntity

/**
 * Every field has a default, so FilterManagePlateStates() is the cleared state; plateStatus alone
 * defaults to null rather than an empty list.
 */
data class FilterManagePlateStates(
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val plateNumber: String = "",
    val isOwnedStatus: Boolean = false,
    val isOnAVehicleStatus: Boolean = false,
    val isReservedStatus: Boolean = false,
    val isExpiredStatus: Boolean = false,
    val plateCategory: String = "",
    val showPlateNumberError : Boolean = false,
    val filterType: String = "",
    val selectedPlateCode :String = "",
    val listOfCodes : List<PlateCode> = emptyList(),
    val isAllSelected:Boolean = false,
    val plateStatus : List<String>? = null

)
