/*
 * Holds the add-vehicle screen's form input, lookup responses, selection ids and loading and error
 * flags as one immutable value, so one state describes the whole screen at a time. A Builder
 * nested inside the class derives changed copies. A caller calls build on an existing state with a
 * block that assigns Builder vars and gets a new state back. The Builder constructor seeds every
 * var from the source state, so any field the block leaves alone carries over unchanged.
 */
package com.cysaria.parking.addVehicle

import androidx.compose.ui.graphics.Color
import com.cysaria.common.components.VehiclePlateTypes
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.parking.dao.parking.CategoriesLookUpResponse
import com.cysaria.parking.dao.parking.EmirateLookUpResponse
import com.cysaria.parking.dao.parking.PlateCodeLookUpResponse

/**
 * Immutable screen state; build() on an existing state copies every field and changes just what
 * the block sets.
 */
class AddNewVehicleState(
    val nickName: String = "",
    val nickNameBorderColor: Color = color_D3D4D4,
    val vehicleCategoriesList: List<String> = emptyList(),
    val vehicleType: String = "",
    val openInfoSheet: Boolean? = null,
    val vehiclePlateType: VehiclePlateTypes = VehiclePlateTypes.Dubai,
    val listOfCountryStates: List<String> = emptyList(),
    val isEnableButton: Boolean = false,
    val plateCode: String = "",
    val plateNumber: String = "",
    val platesCodeList: ArrayList<String> = ArrayList(),
    val isLoading: Boolean = false,
    val categoriesList: List<CategoriesLookUpResponse> = emptyList(),
    val plateCodeList: List<PlateCodeLookUpResponse> = emptyList(),
    val emiratesList: List<EmirateLookUpResponse> = emptyList(),
    val selectedCategoryId: Int = 1,
    val selectedEmirateId: Int = 2,
    val remoteErrorMessage: String = "",
    val isRemoteErrorSheetVisible: Boolean? = null,
    val isError: Boolean = false,
    val isUserLoggedIn: Boolean = false,
    val userType: String = "",
    val consulatePlateTxt: String = "",
    val classicPlateTxt: String = ""
) {

    /**
     * Runs the block against a Builder seeded from this state, then builds. For example,
     * state.build { isLoading = true } returns a state equal to this one except for isLoading, and
     * the receiver itself is never modified.
     */
    fun build(block: Builder.() -> Unit) =
        Builder(this).apply(block).build()

    /**
     * Each var mirrors one constructor field one-to-one. A field left out of this class or out of
     * build() takes its constructor default in every copy, so an update the block makes to it is
     * lost.
     */
    class Builder(state: AddNewVehicleState) {
        var nickName: String = state.nickName
        var nickNameBorderColor: Color = state.nickNameBorderColor
        var vehicleCategoriesList: List<String> = state.vehicleCategoriesList
        var vehicleType: String = state.vehicleType
        // Nullable, so null stays distinct from false and passes through unchanged unless the
        // block assigns it.
        var openInfoSheet: Boolean? = state.openInfoSheet
        var vehiclePlateType: VehiclePlateTypes = state.vehiclePlateType
        var listOfCountryStates: List<String> = state.listOfCountryStates
        var isEnableButton: Boolean = state.isEnableButton
        var plateCode: String = state.plateCode
        var plateNumber: String = state.plateNumber
        // Takes the same ArrayList reference without copying it, so the source state, the builder
        // and the new state all share one list, and a mutation through any of them shows in all.
        var platesCodeList: ArrayList<String> = state.platesCodeList
        var isLoading: Boolean = state.isLoading
        var categoriesList: List<CategoriesLookUpResponse> = state.categoriesList
        var plateCodeList: List<PlateCodeLookUpResponse> = state.plateCodeList
        var emiratesList: List<EmirateLookUpResponse> = state.emiratesList
        // Seeded from the source state, so the constructor defaults of 1 and 2 apply only to a
        // state built directly, never to a copy made through build.
        var selectedCategoryId: Int = state.selectedCategoryId
        var selectedEmirateId: Int = state.selectedEmirateId
        var remoteErrorMessage: String = state.remoteErrorMessage
        var isRemoteErrorSheetVisible: Boolean? = state.isRemoteErrorSheetVisible
        var isError: Boolean = state.isError
        var isUserLoggedIn: Boolean = state.isUserLoggedIn
        var userType: String = state.userType
        var consulatePlateTxt: String = state.consulatePlateTxt
        var classicPlateTxt: String = state.classicPlateTxt

        // Reads the vars at call time, so the new state holds whatever the block assigned before
        // this call.
        fun build() = AddNewVehicleState(
            nickName = nickName,
            nickNameBorderColor = nickNameBorderColor,
            vehicleCategoriesList = vehicleCategoriesList,
            vehicleType = vehicleType,
            openInfoSheet = openInfoSheet,
            vehiclePlateType = vehiclePlateType,
            listOfCountryStates = listOfCountryStates,
            isEnableButton = isEnableButton,
            plateCode = plateCode,
            plateNumber = plateNumber,
            platesCodeList = platesCodeList,
            isLoading = isLoading,
            categoriesList = categoriesList,
            plateCodeList = plateCodeList,
            emiratesList = emiratesList,
            selectedCategoryId = selectedCategoryId,
            selectedEmirateId = selectedEmirateId,
            remoteErrorMessage = remoteErrorMessage,
            isRemoteErrorSheetVisible = isRemoteErrorSheetVisible,
            isError = isError,
            isUserLoggedIn = isUserLoggedIn,
            userType = userType,
            consulatePlateTxt = consulatePlateTxt,
            classicPlateTxt = classicPlateTxt,
        )
    }
}
