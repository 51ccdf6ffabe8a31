/*
 * Models the screen state for recharging another account as one snapshot. It covers phone and
 * country entry, vehicle and plate details, account number and PIN, amount choices, card number,
 * tab flags, and loading and error flags, with a border Color for most inputs. A changed snapshot
 * is derived by calling build on the current one with a lambda that assigns only the fields to
 * change. The Builder starts from every value of the current snapshot, so fields left unassigned
 * carry over. Most fields are val; only isUserLoggedIn, userType, errorApi and isLoading are var
 * and can be reassigned on an existing snapshot.
 */
package com.cysaria.services.recharge_another_account

import androidx.compose.ui.graphics.Color
import com.cysaria.common.R
import com.cysaria.common.components.data.RechargeAmountData
import com.cysaria.common.ui.theme.color_D3D4D4

/**
 * This is not a data class, so == compares references and no copy function is generated; two
 * snapshots with identical values are unequal, and build is the way to derive a modified one.
 * Every parameter has a default, so the no-argument constructor yields a complete state.
 */
class RechargeAnotherAccountState(
    val phoneNumber: String = "",
    val borderPhone: Color = color_D3D4D4,
    val searchCountryCode: String = "",
    val country: String = "",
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
    val isValidLinkForm: Boolean = false,
    val linkAccountNumber: String = "",
    val borderAccountNumber: Color = color_D3D4D4,
    val rechargeNumber: String = "",
    val borderRechargeNumber: String = "",
    val salikAccountPin: String = "",
    val borderSalikAccountPin: Color = color_D3D4D4,
    val rechargeList: List<RechargeAmountData> = emptyList(),
    val amount: String = "",
    val amountText: String = "",
    val amountFieldBorderColor: Color = color_D3D4D4,
    val isValidAmount: Boolean? = null,
    val isRechargeButtonEnable: Boolean = false,
    val cardNumber: String = "",
    val isValidCardNumber: Boolean? = null,
    val cardNumberBorderColor: Color = color_D3D4D4,
    val isMobileVehicleTab: Boolean = true,
    val isAccountNoTab: Boolean = false,
    val isValidRechargeSalikAccount: Boolean = false,
    var isUserLoggedIn: Boolean =false,
    var userType: String="",
    var errorApi: String ="",
    var isLoading: Boolean = false,
    val rechargeButtonName: Int = R.string.common_recharge,
    val isRemoteErrorSheetVisible: Boolean? = false
) {
    companion object {
        /**
         * Each call constructs a fresh instance rather than returning a shared one, so reassigning
         * a var field on one initial state never affects another.
         */
        fun initialise() = RechargeAnotherAccountState()
    }

    // Example: state.build { amount = "50"; isRechargeButtonEnable = true } returns a new snapshot
    // with those two fields changed and every other field equal to state's, while the val fields
    // of state itself stay as they were.
    fun build(block: Builder.() -> Unit): RechargeAnotherAccountState {
        // Seeding from this is what makes unassigned fields keep their current values instead of
        // resetting to constructor defaults.
        val builder = Builder(this)
        // The block runs with the builder as receiver, so bare names like amount refer to builder
        // fields; if a field is assigned twice, the later value wins.
        builder.block()
        return builder.build()
    }

    // Mutable mirror of the state with one var per constructor parameter, using the same names and
    // types. A new state field also needs a var here and an argument in build(); if either is
    // missing, every build call silently resets that field to its constructor default.
    class Builder(state: RechargeAnotherAccountState) {
        var phoneNumber: String = state.phoneNumber
        var borderPhone: Color = state.borderPhone
        var searchCountryCode: String = state.searchCountryCode
        var country: String = state.country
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
        var isValidLinkForm: Boolean = state.isValidLinkForm
        var linkAccountNumber: String = state.linkAccountNumber
        var borderAccountNumber: Color = state.borderAccountNumber
        var rechargeNumber: String = state.rechargeNumber
        var borderRechargeNumber: String = state.borderRechargeNumber
        var salikAccountPin: String = state.salikAccountPin
        var borderSalikAccountPin: Color = state.borderSalikAccountPin
        /**
         * Only the list reference is copied, so the new snapshot shares the same list object as
         * the old one unless the block assigns a new list.
         */
        var rechargeList: List<RechargeAmountData> = state.rechargeList
        var amount: String = state.amount
        var amountText: String = state.amountText
        var amountFieldBorderColor: Color = state.amountFieldBorderColor
        /**
         * Nullable, with null as the constructor default, so this holds three values rather than
         * two; the same applies to isValidCardNumber below.
         */
        var isValidAmount: Boolean? = state.isValidAmount
        var isRechargeButtonEnable: Boolean = state.isRechargeButtonEnable
        var cardNumber: String = state.cardNumber
        var isValidCardNumber: Boolean? = state.isValidCardNumber
        var cardNumberBorderColor: Color = state.cardNumberBorderColor
        var isMobileVehicleTab: Boolean = state.isMobileVehicleTab
        var isAccountNoTab: Boolean = state.isAccountNoTab
        var isValidRechargeSalikAccount: Boolean = state.isValidRechargeSalikAccount
        /**
         * Read once when the Builder is created, so reassigning this var on the source snapshot
         * afterwards does not reach the built result.
         */
        var isUserLoggedIn: Boolean = state.isUserLoggedIn
        var userType: String = state.userType
        var errorApi: String = state.errorApi
        var isLoading: Boolean = state.isLoading
        /**
         * Holds an Android string resource id, defaulting to R.string.common_recharge, not the
         * text itself; the text has to be resolved from resources before display.
         */
        var rechargeButtonName: Int = state.rechargeButtonName
        /**
         * Nullable, but defaults to false rather than null, unlike isValidAmount.
         */
        var isRemoteErrorSheetVisible: Boolean? = state.isRemoteErrorSheetVisible

        /**
         * Named arguments make the order irrelevant, but every field must appear; any field left
         * out here falls back to its constructor default on each build.
         */
        fun build() = RechargeAnotherAccountState(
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
            isValidLinkForm = isValidLinkForm,
            linkAccountNumber = linkAccountNumber,
            borderAccountNumber = borderAccountNumber,
            rechargeNumber = rechargeNumber,
            borderRechargeNumber = borderRechargeNumber,
            salikAccountPin = salikAccountPin,
            borderSalikAccountPin = borderSalikAccountPin,
            rechargeList = rechargeList,
            amount = amount,
            amountText = amountText,
            amountFieldBorderColor = amountFieldBorderColor,
            isValidAmount = isValidAmount,
            isRechargeButtonEnable = isRechargeButtonEnable,
            cardNumber = cardNumber,
            isValidCardNumber = isValidCardNumber,
            cardNumberBorderColor = cardNumberBorderColor,
            isMobileVehicleTab = isMobileVehicleTab,
            isAccountNoTab = isAccountNoTab,
            isValidRechargeSalikAccount = isValidRechargeSalikAccount,
            isUserLoggedIn = isUserLoggedIn,
            userType = userType,
            errorApi = errorApi,
            isLoading = isLoading,
            rechargeButtonName = rechargeButtonName,
            isRemoteErrorSheetVisible = isRemoteErrorSheetVisible,
            )
    }
}
