/*
 * Holds every value the view balance screens render, covering the phone and vehicle form, the
 * account form, loading and error flags, and the active page. A state is not edited field by
 * field; build copies it into a Builder, applies the caller's changes and returns a new instance.
 * Fields the block leaves alone carry over unchanged. currentPageState selects which form
 * toEnableContinue validates: 1 is the account form, and any other value is the vehicle form.
 */
package com.cysaria.services.viewbalance

import androidx.compose.ui.graphics.Color
import com.cysaria.common.ui.theme.color_D3D4D4

/**
 * The class is not a data class, so equality is by reference and each result of build is a
 * different object from its source. Border colours all start at the shared color_D3D4D4 theme
 * value. visibilityEmirate starts as true while the other visibility flags start as false.
 * loading, errorMsg and showError are var, so they can also be set on an existing instance without
 * going through build.
 */
class ViewBalanceState(
    val checkBalanceAccountEnable: Boolean = false,
    val checkBalanceVehicleEnable: Boolean = false,
    val phoneNumber: String = "",
    val borderPhone: Color = color_D3D4D4,
    val searchCountryCode: String = "",
    val country: String? = "",
    val borderCountry: Color = color_D3D4D4,
    val isInternationalCountry: Boolean = false,
    val vehicleCountry: String = "",
    val borderVehicleCountry: Color = color_D3D4D4,
    val emirate: String = "",
    val visibilityEmirate: Boolean = true,
    val borderEmirate: Color = color_D3D4D4,
    val vehicleCategory: String = "",
    val visibilityVehicleCategory: Boolean = false,
    val borderVehicleCategory: Color = color_D3D4D4,
    val vehiclePlateCode: String = "",
    val visibilityPlateCode: Boolean = false,
    val borderPlateCode: Color = color_D3D4D4,
    val vehiclePlateNumber: String = "",
    val visibilityVehiclePlate: Boolean = false,
    val borderVehiclePlateNumber: Color = color_D3D4D4,
    val isValidVehicleForm: Boolean = false,
    val salikAccountNumber: String = "",
    val borderSalikAccount: Color = color_D3D4D4,
    val isValidMobileVehicleForm: Boolean = false,
    val isValidAccountIdForm: Boolean = false,
    val linkAccountNumber: String = "",
    val borderAccountNumber: Color = color_D3D4D4,
    val rechargeNumber: String = "",
    val borderRechargeNumber: String = "",
    val salikAccountPin: String = "",
    val borderSalikAccountPin: Color = color_D3D4D4,
    val isValidPhone: Boolean = false,
    val salikAccountNo: String = "",
    val salikAccountBalance: String = "",
    var loading: Boolean = false,
    var errorMsg: String = "",
    var showError: Boolean = false,
    val isRemoteErrorSheetVisible: Boolean? = false,
    val currentPageState: Int = 0,
) {

    // Produces a changed copy in one call. For example, state.build { loading = true } returns a
    // new state in which only loading differs. Being inline, the block is inlined at the call
    // site.
    inline fun build(block: Builder.() -> Unit) = Builder(this).apply(block).build()

    // Mutable mirror of every constructor field, seeded from the source state so that unassigned
    // fields keep their old values. A field added to the constructor must also be added here and
    // in build(); if it is missing from either, build() gives it the constructor default, and
    // every copy silently resets it.
    class Builder(state: ViewBalanceState) {
        var checkBalanceAccountEnable: Boolean = state.checkBalanceAccountEnable
        var checkBalanceVehicleEnable: Boolean = state.checkBalanceVehicleEnable
        var phoneNumber: String = state.phoneNumber
        var borderPhone: Color = state.borderPhone
        var searchCountryCode: String = state.searchCountryCode
        // Stays nullable like the constructor field, so a null country survives a copy.
        var country: String? = state.country
        var borderCountry: Color = state.borderCountry
        var isInternationalCountry: Boolean = state.isInternationalCountry
        var vehicleCountry: String = state.vehicleCountry
        var borderVehicleCountry: Color = state.borderVehicleCountry
        var emirate: String = state.emirate
        var visibilityEmirate: Boolean = state.visibilityEmirate
        var borderEmirate: Color = state.borderEmirate
        var vehicleCategory: String = state.vehicleCategory
        var visibilityVehicleCategory: Boolean = state.visibilityVehicleCategory
        var borderVehicleCategory: Color = state.borderVehicleCategory
        var vehiclePlateCode: String = state.vehiclePlateCode
        var visibilityPlateCode: Boolean = state.visibilityPlateCode
        var borderPlateCode: Color = state.borderPlateCode
        var vehiclePlateNumber: String = state.vehiclePlateNumber
        var visibilityVehiclePlate: Boolean = state.visibilityVehiclePlate
        var borderVehiclePlateNumber: Color = state.borderVehiclePlateNumber
        var isValidVehicleForm: Boolean = state.isValidVehicleForm
        var salikAccountNumber: String = state.salikAccountNumber
        var borderSalikAccount: Color = state.borderSalikAccount
        var isValidMobileVehicleForm: Boolean = state.isValidMobileVehicleForm
        var isValidAccountIdForm: Boolean = state.isValidAccountIdForm
        var linkAccountNumber: String = state.linkAccountNumber
        var borderAccountNumber: Color = state.borderAccountNumber
        var rechargeNumber: String = state.rechargeNumber
        var borderRechargeNumber: String = state.borderRechargeNumber
        var salikAccountPin: String = state.salikAccountPin
        var borderSalikAccountPin: Color = state.borderSalikAccountPin
        var isValidPhone: Boolean = state.isValidPhone
        var salikAccountNo: String = state.salikAccountNo
        var salikAccountBalance: String = state.salikAccountBalance
        // The sheet openers read this flag to refuse opening a sheet while a request is running.
        var loading: Boolean = state.loading
        var errorMsg: String = state.errorMsg
        var showError: Boolean = state.showError
        var isRemoteErrorSheetVisible: Boolean? = state.isRemoteErrorSheetVisible
        // Page index that toEnableContinue checks: 1 means the account form, and any other value,
        // including the default 0, means the vehicle form.
        var currentPageState: Int = state.currentPageState

        // Passes every field by name, so reordering the constructor parameters cannot swap values
        // between fields.
        fun build() = ViewBalanceState(
            checkBalanceAccountEnable = checkBalanceAccountEnable,
            checkBalanceVehicleEnable = checkBalanceVehicleEnable,
            phoneNumber = phoneNumber,
            borderPhone = borderPhone,
            searchCountryCode = searchCountryCode,
            country = country,
            borderCountry = borderCountry,
            isInternationalCountry = isInternationalCountry,
            vehicleCountry = vehicleCountry,
            borderVehicleCountry = borderVehicleCountry,
            emirate = emirate,
            visibilityEmirate = visibilityEmirate,
            borderEmirate = borderEmirate,
            vehicleCategory = vehicleCategory,
            visibilityVehicleCategory = visibilityVehicleCategory,
            borderVehicleCategory = borderVehicleCategory,
            vehiclePlateCode = vehiclePlateCode,
            visibilityPlateCode = visibilityPlateCode,
            borderPlateCode = borderPlateCode,
            vehiclePlateNumber = vehiclePlateNumber,
            visibilityVehiclePlate = visibilityVehiclePlate,
            borderVehiclePlateNumber = borderVehiclePlateNumber,
            isValidVehicleForm = isValidVehicleForm,
            salikAccountNumber = salikAccountNumber,
            borderSalikAccount = borderSalikAccount,
            isValidMobileVehicleForm = isValidMobileVehicleForm,
            isValidAccountIdForm = isValidAccountIdForm,
            linkAccountNumber = linkAccountNumber,
            borderAccountNumber = borderAccountNumber,
            rechargeNumber = rechargeNumber,
            borderRechargeNumber = borderRechargeNumber,
            salikAccountPin = salikAccountPin,
            borderSalikAccountPin = borderSalikAccountPin,
            isValidPhone = isValidPhone,
            salikAccountNo = salikAccountNo,
            salikAccountBalance = salikAccountBalance,
            loading = loading,
            errorMsg = errorMsg,
            showError = showError,
            isRemoteErrorSheetVisible = isRemoteErrorSheetVisible,
            currentPageState = currentPageState
        )
    }

}
