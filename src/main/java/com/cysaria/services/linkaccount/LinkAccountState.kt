/*
 * Holds a form's data as an immutable snapshot: field values, border colours, visibility flags,
 * validity flags, OTP and paging counters, and loading and error flags. To change it, call build
 * with a block. That seeds a mutable Builder from the current snapshot, lets the block overwrite
 * chosen fields and constructs a fresh snapshot, leaving the receiver's vals as they were.
 * initialise gives the starting snapshot with every default. The only mutable field,
 * nationalitiesCodeList, passes through each build by reference, so snapshots derived this way
 * share one list object unless a block assigns a new one.
 */
package com.cysaria.services.linkaccount

import androidx.compose.ui.graphics.Color
import com.cysaria.common.dao.user.NationalitiesCodeResponse
import com.cysaria.common.ui.theme.Color_D3D4D4

/**
 * Every parameter has a default, so a no-argument call yields the starting form. phoneCode starts
 * at "971", and every border starts at Color_D3D4D4. visibilityEmirate starts true while the other
 * visibility flags start false. isRemoteErrorSheetVisible is nullable and starts null, giving it a
 * third state besides true and false.
 */
class LinkAccountState(
    val phoneCode: String = "971",
    val phoneNumber: String = "",
    val borderPhone: Color = Color_D3D4D4,
    val searchCountryCode: String = "",
    val country: String = "",
    val borderCountry: Color = Color_D3D4D4,
    val isInternationalCountry: Boolean = false,
    val vehicleCountry: String = "",
    val borderVehicleCountry: Color = Color_D3D4D4,
    val emirate: String = "",
    val visibilityEmirate: Boolean = true,
    val borderEmirate: Color = Color_D3D4D4,
    val vehicleCategory: String = "",
    val visibilityVehicleCategory: Boolean = false,
    val borderVehicleCategory: Color = Color_D3D4D4,
    val vehiclePlateCode: String = "",
    val visibilityPlateCode: Boolean = false,
    val borderPlateCode: Color = Color_D3D4D4,
    val vehiclePlateNumber: String = "",
    val visibilityVehiclePlate: Boolean = false,
    val borderVehiclePlateNumber: Color = Color_D3D4D4,
    val visibilityPlateNumber:Boolean = false,
    val isValidVehicleForm: Boolean = false,
    val salikAccountNumber: String = "",
    val borderSalikAccount: Color = Color_D3D4D4,
    val isValidLinkAccountForm: Boolean = false,
    val isValidLinkVehicleForm: Boolean = false,
    val linkAccountNumber: String = "",
    val borderAccountNumber: Color = Color_D3D4D4,
    val otpPhone: String = "",
    val isValidPhoneOtp: Boolean = false,
    val borderOtp: Color = Color_D3D4D4,
    val resendOtpClicked: Int = 0,
    val errorMsg: String = "",
    val currentPage: Int = 0,
    val isLoading: Boolean = false,
    val showInfo: Boolean = false,
    val isRemoteErrorSheetVisible: Boolean? = null,
    val isError: Boolean = false,
    var nationalitiesCodeList: java.util.ArrayList<NationalitiesCodeResponse> = java.util.ArrayList()
) {

    companion object {
        /**
         * Equivalent to calling the constructor with no arguments, so each call returns a new
         * default instance.
         */
        fun initialise() = LinkAccountState()
    }

    // Mutable mirror of every constructor parameter, used only as the working copy inside the
    // build block.
    class Builder(
        state: LinkAccountState
    ) {
        /**
         * Each var starts as the source state's value, so fields the block leaves alone carry over
         * unchanged.
         */
        var phoneCode = state.phoneCode
        var phoneNumber = state.phoneNumber
        var borderPhone = state.borderPhone
        var searchCountryCode = state.searchCountryCode
        var country = state.country
        var borderCountry = state.borderCountry
        var isInternationalCountry = state.isInternationalCountry
        var vehicleCountry = state.vehicleCountry
        var borderVehicleCountry = state.borderVehicleCountry
        var emirate = state.emirate
        var visibilityEmirate = state.visibilityEmirate
        var borderEmirate = state.borderEmirate
        var vehicleCategory = state.vehicleCategory
        var visibilityVehicleCategory = state.visibilityVehicleCategory
        var borderVehicleCategory = state.borderVehicleCategory
        var vehiclePlateCode = state.vehiclePlateCode
        var visibilityPlateCode = state.visibilityPlateCode
        var borderPlateCode = state.borderPlateCode
        var vehiclePlateNumber = state.vehiclePlateNumber
        var visibilityVehiclePlate = state.visibilityVehiclePlate
        var borderVehiclePlateNumber = state.borderVehiclePlateNumber
        var visibilityPlateNumber = state.visibilityPlateNumber
        var isValidVehicleForm = state.isValidVehicleForm
        var salikAccountNumber = state.salikAccountNumber
        var borderSalikAccount = state.borderSalikAccount
        var isValidLinkAccountForm = state.isValidLinkAccountForm
        var isValidLinkVehicleForm = state.isValidLinkVehicleForm
        var linkAccountNumber = state.linkAccountNumber
        var borderAccountNumber = state.borderAccountNumber
        var otpPhone = state.otpPhone
        var isValidPhoneOtp = state.isValidPhoneOtp
        var borderOtp = state.borderOtp
        var resendOtpClicked = state.resendOtpClicked
        var errorMsg = state.errorMsg
        var currentPage = state.currentPage
        var isLoading = state.isLoading
        var showInfo = state.showInfo
        var isRemoteErrorSheetVisible = state.isRemoteErrorSheetVisible
        var isError = state.isError
        /**
         * This copies the reference, not the list, so adding to it here also changes the source
         * state's list.
         */
        var nationalitiesCodeList = state.nationalitiesCodeList

        /**
         * Arguments are positional and must follow the constructor's parameter order exactly. Many
         * neighbours share a type (String, Color, Boolean), so a reordering there would still
         * compile but swap values.
         */
        fun build() = LinkAccountState(
            phoneCode,
            phoneNumber,
            borderPhone,
            searchCountryCode,
            country,
            borderCountry,
            isInternationalCountry,
            vehicleCountry,
            borderVehicleCountry,
            emirate,
            visibilityEmirate,
            borderEmirate,
            vehicleCategory,
            visibilityVehicleCategory,
            borderVehicleCategory,
            vehiclePlateCode,
            visibilityPlateCode,
            borderPlateCode,
            vehiclePlateNumber,
            visibilityVehiclePlate,
            borderVehiclePlateNumber,
            visibilityPlateNumber,
            isValidVehicleForm,
            salikAccountNumber,
            borderSalikAccount,
            isValidLinkAccountForm,
            isValidLinkVehicleForm,
            linkAccountNumber,
            borderAccountNumber,
            otpPhone,
            isValidPhoneOtp,
            borderOtp,
            resendOtpClicked,
            errorMsg,
            currentPage,
            isLoading,
            showInfo,
            isRemoteErrorSheetVisible,
            isError,
            nationalitiesCodeList
        )
    }

    // Because it is inline, the lambda is not allocated as an object. For example, state.build {
    // isLoading = true; errorMsg = "" } returns a new state in which only those two fields differ,
    // while state itself is not modified.
    inline fun build(block: Builder.() -> Unit): LinkAccountState {
        return Builder(this).apply(block).build()
    }
}
