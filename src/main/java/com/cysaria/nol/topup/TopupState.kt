/*
 * An immutable snapshot of the top-up form that is changed only by copying. build hands a Builder
 * whose 29 vars start from this state's values, runs the caller's block on it, and returns a fresh
 * TopupState. The defaults pair newCard = true with filled colours and myCards = false with
 * outline colours. The tab flags and their colours are separate fields, so nothing here keeps them
 * in step: a block that switches tabs must set both groups itself.
 */
package com.cysaria.nol.topup

import androidx.compose.ui.graphics.Color
import com.cysaria.common.cache.UserType
import com.cysaria.common.components.data.RechargeAmountData
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_white

/**
 * State of the top-up screens (a new card by its number or one of the saved cards, an amount and an email for the
 * receipt); every field has a default, so TopupState() is the first state: the new-card tab chosen, nothing entered.
 */
class TopupState(
    val loader: Boolean = false,
    val loaderRechargeAmount: Boolean = false,
    val errorMsg: String? = null,
    val isRemoteErrorSheetVisible: Boolean? = false,
    val userType: String = UserType.GUEST.name,
    val clickScan: Boolean = false,
    val nolCardId: String = "",
    val nolCardBorder: Color = color_D3D4D4,
    val nolCardList: ArrayList<String> = ArrayList(),
    val cardSelected: String = "",
    val amount: String = "",
    val amountText: String = "",
    val amountList: List<RechargeAmountData> = emptyList(),
    val amountFieldFocused: Boolean = false,
    val formEnterAmount: Boolean = false,
    val amountFieldBorderColor: Color = color_D3D4D4,
    val isValidAmount: Boolean = false,
    val emailAddress: String = "",
    val emailAddressBorder: Color = color_D3D4D4,
    val isTopUpCardFormValid: Boolean = false,
    val myCards: Boolean = false,
    val myCardsBackgroundcolor: Color = color_white,
    val myCardsBorderColor: Color = color_171C8F,
    val myCardsTextColor: Color = color_171C8F,
    val newCard: Boolean = true,
    val newCardBackgroundColor: Color = color_171C8F,
    val newCardBorderColor: Color = color_171C8F,
    val newCardTextColor: Color = color_white,
    val showBottomSheetLogin: Boolean = false,
) {
    /** A new state with the block's changes; this one is left as it is (the card list is shared, not copied). */
    fun build(block: Builder.() -> Unit): TopupState = Builder(this).apply(block).build()

    /**
     * Each var starts as a copy of the matching field of the given state, so a block only needs to
     * assign what changes, and every other field carries over unchanged.
     */
    class Builder(state: TopupState) {
        var loader = state.loader
        var loaderRechargeAmount = state.loaderRechargeAmount
        var errorMsg = state.errorMsg
        var isRemoteErrorSheetVisible = state.isRemoteErrorSheetVisible
        var userType = state.userType
        var clickScan = state.clickScan
        var nolCardId = state.nolCardId
        var nolCardBorder = state.nolCardBorder
        // This holds the same ArrayList object as the source state. Assigning a new list changes
        // only the built state, but adding to this one in place is also seen by every earlier
        // state that holds it.
        var nolCardList = state.nolCardList
        var cardSelected = state.cardSelected
        var amount = state.amount
        var amountText = state.amountText
        var amountList = state.amountList
        var amountFieldFocused = state.amountFieldFocused
        var formEnterAmount = state.formEnterAmount
        var amountFieldBorderColor = state.amountFieldBorderColor
        var isValidAmount = state.isValidAmount
        var emailAddress = state.emailAddress
        var emailAddressBorder = state.emailAddressBorder
        var isTopUpCardFormValid = state.isTopUpCardFormValid
        var myCards = state.myCards
        var myCardsBackgroundcolor = state.myCardsBackgroundcolor
        var myCardsBorderColor = state.myCardsBorderColor
        var myCardsTextColor = state.myCardsTextColor
        var newCard = state.newCard
        var newCardBackgroundColor = state.newCardBackgroundColor
        var newCardBorderColor = state.newCardBorderColor
        var newCardTextColor = state.newCardTextColor
        var showBottomSheetLogin = state.showBottomSheetLogin

        // Arguments are positional and must follow the constructor order exactly. Many neighbours
        // share a type (String, Boolean, Color), so swapping two of them still compiles and
        // silently moves values between fields. A new field needs a constructor parameter, a
        // Builder var and an argument here, all in the same position.
        fun build() = TopupState(
            loader, loaderRechargeAmount, errorMsg, isRemoteErrorSheetVisible, userType, clickScan, nolCardId,
            nolCardBorder, nolCardList, cardSelected, amount, amountText, amountList, amountFieldFocused, formEnterAmount,
            amountFieldBorderColor, isValidAmount, emailAddress, emailAddressBorder, isTopUpCardFormValid, myCards,
            myCardsBackgroundcolor, myCardsBorderColor, myCardsTextColor, newCard, newCardBackgroundColor,
            newCardBorderColor, newCardTextColor, showBottomSheetLogin,
        )
    }
}
