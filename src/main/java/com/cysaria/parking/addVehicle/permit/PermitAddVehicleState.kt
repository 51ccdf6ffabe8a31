/*
 * Holds the add-vehicle form's state: login info, loading and error flags, lookup results, the
 * chosen country, source, category and plate code, the option lists, the plate number parts and
 * the country flags. Changes go through build, which copies the current state into a Builder, runs
 * the caller's block on it and returns a new state made from the Builder's values. Every field
 * except isLoading is read-only, so any other update has to create a new instance this way.
 */
package com.cysaria.parking.addVehicle.permit

import com.cysaria.common.dao.GetFinePlateSource
import com.cysaria.parking.dao.parking.PermitAddVehicleLookupResponse

/**
 * The defaults describe an empty form: blank strings, empty lists, every Boolean flag false, and
 * isRemoteErrorSheetVisible null, a third value distinct from false.
 */
class PermitAddVehicleState (
    val isUserLoggedIn: Boolean = false,
    val userType: String = "",
    var isLoading:Boolean = false,
    val remoteErrorMessage: String = "",
    val isRemoteErrorSheetVisible: Boolean? = null,
    val isError: Boolean = false,
    val lookUpResponse: List<PermitAddVehicleLookupResponse>? = listOf(), // Initialize with an empty list
    val selectedCountry: String = "",
    val selectedSource: String = "",
    val selectedVehicleCategory: String = "",
    val selectedPlateCode: String = "",
    val plateNumberValue: String = "",
    val listOfSource: List<String> = listOf(),
    val listOfVehicleCategory: List<String> = listOf(),
    val listOfPlateCode: List<String> = listOf(),
    val plateSourceList: List<GetFinePlateSource> = listOf(),
    val firstPlateNumber: String = "",
    val secondPlateNumber: String = "",
    val thirdPlateNumber: String = "",
    val isOman:Boolean = false,
    val isKSA:Boolean = false,
    val isButtonEnabled: Boolean = false,

    ){
    /**
     * Example: state.build { isLoading = true; isError = false } yields a new state with isLoading
     * true and isError false, and the other twenty fields copied from this instance; the receiver
     * is not modified. Because the function is inline, the block is inlined at the call site.
     */
    inline fun build(block: Builder.() -> Unit): PermitAddVehicleState {
        return Builder(this).apply(block).build()
    }

    /**
     * Each var starts from the source state, so a block only needs to assign the fields it
     * changes.
     */
    class Builder(state: PermitAddVehicleState) {
        var isUserLoggedIn= state.isUserLoggedIn
        var userType= state.userType
        var isLoading = state.isLoading
        var remoteErrorMessage= state.remoteErrorMessage
        /**
         * The explicit Boolean? type keeps null assignable, matching the nullable state field.
         */
        var isRemoteErrorSheetVisible:Boolean? = state.isRemoteErrorSheetVisible
        var isError:Boolean= state.isError
        var lookUpResponse = state.lookUpResponse
        var selectedCountry = state.selectedCountry
        var selectedSource = state.selectedSource
        var selectedVehicleCategory = state.selectedVehicleCategory
        var selectedPlateCode = state.selectedPlateCode
        var plateNumberValue: String = state.plateNumberValue
        var listOfSource = state.listOfSource
        var listOfVehicleCategory = state.listOfVehicleCategory
        var listOfPlateCode = state.listOfPlateCode
        var plateSourceList: List<GetFinePlateSource> = state.plateSourceList
        var firstPlateNumber = state.firstPlateNumber
        var secondPlateNumber = state.secondPlateNumber
        var thirdPlateNumber = state.thirdPlateNumber
        var isOman = state.isOman
        var isKSA = state.isKSA
        var isButtonEnabled = state.isButtonEnabled

        /**
         * Passes every Builder var by name to the constructor. A field added to the state must
         * also be copied in the Builder and passed here, or build silently resets it to its
         * default.
         */
        fun build() = PermitAddVehicleState(
            isLoading = isLoading,
            remoteErrorMessage = remoteErrorMessage,
            isRemoteErrorSheetVisible = isRemoteErrorSheetVisible,
            isError = isError,
            lookUpResponse = lookUpResponse,
            selectedCountry =selectedCountry,
            selectedSource =  selectedSource,
            userType = userType,
            isUserLoggedIn = isUserLoggedIn,
            selectedVehicleCategory = selectedVehicleCategory,
            selectedPlateCode = selectedPlateCode,
            plateNumberValue = plateNumberValue,
            listOfSource= listOfSource,
            listOfVehicleCategory= listOfVehicleCategory,
            listOfPlateCode= listOfPlateCode,
            plateSourceList= plateSourceList,
            firstPlateNumber = firstPlateNumber,
            secondPlateNumber= secondPlateNumber,
            thirdPlateNumber= thirdPlateNumber,
            isOman= isOman,
            isKSA= isKSA,
            isButtonEnabled = isButtonEnabled
        ) }
}
