package com.cysaria.nol.enteramount

import androidx.compose.ui.graphics.Color
import com.cysaria.common.components.data.RechargeAmountData
import com.cysaria.common.ui.theme.color_D3D4D4

/**
 * Instances are only made through initialise() or build(), so every state starts from the defaults
 * here or copies another state. Properties stay var, so a built state can still be changed in
 * place.
 */
class EnterAmountState private constructor(
    var errorMsg: String? = null,
    var loader: Boolean = false,
    var formEnterAmount: Boolean = false,
    var amountList: List<RechargeAmountData> = emptyList(),
    var isValidAmount: Boolean = false,
    var amountFieldBorderColor: Color = color_D3D4D4,
    var amountText: String = "",
    var showCardDetails: Boolean = false,
    var showTermsConditions: Boolean = false,
    var amount: String = "",
    var isRemoteErrorSheetVisible: Boolean? = false,
) {

    /**
     * Seeds every field from the given state, so a build block only names the fields it changes
     * and the rest carry over unchanged.
     */
    class Builder(state: EnterAmountState) {
        var errorMsg: String? = state.errorMsg
        var loader: Boolean = state.loader
        var formEnterAmount: Boolean = state.formEnterAmount
        var amountList: List<RechargeAmountData> = state.amountList
        var isValidAmount: Boolean = state.isValidAmount
        var amountFieldBorderColor: Color = state.amountFieldBorderColor
        var amountText: String = state.amountText
        var showCardDetails: Boolean = state.showCardDetails
        var showTermsConditions: Boolean = state.showTermsConditions
        var amount: String = state.amount
        var isRemoteErrorSheetVisible: Boolean? = state.isRemoteErrorSheetVisible

        /**
         * Creates an [EnterAmountState] from the values currently held by this builder.
         * @return the built [EnterAmountState]
         */
        fun build() = EnterAmountState(
            errorMsg,
            loader,
            formEnterAmount,
            amountList,
            isValidAmount,
            amountFieldBorderColor,
            amountText,
            showCardDetails,
            showTermsConditions,
            amount,
            isRemoteErrorSheetVisible
        )
    }

    /**
     * initialise() is the only other way to get a state, giving an empty amount, no loader and the
     * default border color.
     */
    companion object {
        /**
         * Because we are using lambda based initialization of [EnterAmountState], we need to supply default values.
         * @return default [EnterAmountState]
         */
        fun initialise() = EnterAmountState()
    }


    /**
     * Build method takes a lambda function and then passes a [Builder]. This will enable us to build the properties
     * of [EnterAmountState] one at a time.
     * @param block takes a lambda function. the developer is responsible for defining this function to suit their needs.
     * @return [EnterAmountState] new state that has been built out by the lambda function provided.
     */
    inline fun build(block: Builder.() -> Unit): EnterAmountState {
        // The source state is never touched; a new instance is returned. Lists such as amountList
        // are passed by reference, not copied, so both states share the same list.
        return Builder(this).apply {
            block()
        }.build()
    }
}
