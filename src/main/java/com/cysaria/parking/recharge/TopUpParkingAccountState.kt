/*
 * Describes what a parking-account top-up screen renders: the typed amount and its border color,
 * preset recharge options, balance, phone number, a details list, and loading and error flags.
 * Callers derive a new state by passing a lambda to build, which seeds a Builder from the current
 * instance so that untouched fields carry over.
 */
package com.cysaria.parking.recharge

import androidx.compose.ui.graphics.Color
import com.cysaria.common.components.data.RechargeAmountData
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.parking.data.KeyValueItem

/**
 * Immutable screen state; every change is a copy made by build with selected fields altered.
 */
class TopUpParkingAccountState(
    val listOfDetails: List<KeyValueItem> = listOf(),
    val isValidAmount: Boolean? = null,
    val amountFieldBorderColor: Color = color_D3D4D4,
    val amountText: String = "",
    val amount: String = "0",
    val rechargeList: List<RechargeAmountData> = listOf(),
    val isPayEnabled: Boolean = false,
    val balance: String = "",
    val phoneNumber: String = "",
    val isLoading: Boolean = false,
    val errorApi: String = "",
    val isRemoteError: Boolean = false
) {


    /**
     * The block runs on a Builder already filled from this instance, so it assigns only what
     * changes; for example, state.build { isLoading = true } keeps every other value.
     */
    fun build(block: Builder.() -> Unit): TopUpParkingAccountState {
        return Builder(this).also(block).build()
    }

    class Builder(state: TopUpParkingAccountState) {

        var listOfDetails = state.listOfDetails
        var isValidAmount = state.isValidAmount
        var amountFieldBorderColor = state.amountFieldBorderColor
        var amountText = state.amountText
        var amount = state.amount
        var rechargeList = state.rechargeList
        var isPayEnabled = state.isPayEnabled
        var balance = state.balance
        var phoneNumber = state.phoneNumber
        var isLoading = state.isLoading
        var errorApi = state.errorApi
        var isRemoteError = state.isRemoteError

        /**
         * Arguments are positional and must follow the constructor's order, because swapping two
         * same-typed ones such as balance and phoneNumber would still compile.
         */
        fun build() = TopUpParkingAccountState(
            listOfDetails,
            isValidAmount,
            amountFieldBorderColor,
            amountText,
            amount,
            rechargeList,
            isPayEnabled,
            balance,
            phoneNumber,
            isLoading,
            errorApi,
            isRemoteError
        )

    }
}
