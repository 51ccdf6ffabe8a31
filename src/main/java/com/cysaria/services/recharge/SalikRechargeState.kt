/*
 * Holds the recharge screen's UI state in read-only fields that all have defaults, so
 * SalikRechargeState() with no arguments is a full starting state. build copies every field into a
 * mutable Builder, runs the caller's block on it, and returns a new state, leaving the original
 * unchanged. Fields the block does not set carry over as they were.
 */
package com.cysaria.services.recharge

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

import com.cysaria.common.R
import com.cysaria.common.components.data.RechargeAmountData
import com.cysaria.common.ui.theme.color_D3D4D4

/**
 * This is not a data class, so equality is by identity and there is no copy; build is how a
 * changed state is made.
 */
class SalikRechargeState(
    val rechargeList: List<RechargeAmountData> = emptyList(),
    val amount: String = "",
    val amountFieldBorderColor: Color = color_D3D4D4,
    val amountText: String = "",
    val isValidAmount: Boolean? = null,
    val isRechargeButtonEnable: Boolean = false,
    val cardNumber: String = "",
    val isValidCardNumber: Boolean? = null,
    val cardNumberBorderColor: Color = color_D3D4D4,
    val isLoading: Boolean = false,
    val errorApi: String = "",
    @param:StringRes val rechargeButtonName: Int = R.string.common_recharge,
    val isRemoteErrorSheetVisible: Boolean? = false,
    val isLinkedToSalik: Boolean = false,
) {
    /**
     * For example, state.build { isLoading = true } gives a new state that matches state in every
     * field except isLoading.
     */
    fun build(block: Builder.() -> Unit): SalikRechargeState = Builder(this).apply(block).build()

    class Builder(state: SalikRechargeState) {
        var rechargeList: List<RechargeAmountData> = state.rechargeList
        var amount: String = state.amount
        var amountFieldBorderColor: Color = state.amountFieldBorderColor
        var amountText: String = state.amountText
        var isValidAmount: Boolean? = state.isValidAmount
        var isRechargeButtonEnable: Boolean = state.isRechargeButtonEnable
        var cardNumber: String = state.cardNumber
        var isValidCardNumber: Boolean? = state.isValidCardNumber
        var cardNumberBorderColor: Color = state.cardNumberBorderColor
        var isLoading: Boolean = state.isLoading
        var errorApi: String = state.errorApi
        var rechargeButtonName: Int = state.rechargeButtonName
        var isRemoteErrorSheetVisible: Boolean? = state.isRemoteErrorSheetVisible
        var isLinkedToSalik: Boolean = state.isLinkedToSalik

        // Arguments are positional and must stay in the constructor's order. Neighbouring fields
        // share types such as Color, Boolean? and String, so swapping two of them would still
        // compile.
        fun build() = SalikRechargeState(
            rechargeList,
            amount,
            amountFieldBorderColor,
            amountText,
            isValidAmount,
            isRechargeButtonEnable,
            cardNumber,
            isValidCardNumber,
            cardNumberBorderColor,
            isLoading,
            errorApi,
            rechargeButtonName,
            isRemoteErrorSheetVisible,
            isLinkedToSalik)
    }
}
