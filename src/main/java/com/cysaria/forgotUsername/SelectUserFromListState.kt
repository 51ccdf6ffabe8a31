/*
 * Holds immutable screen state for picking a username from a list, with an OTP verification bottom
 * sheet, and turns part of it into proceed-button data. The state is never mutated: callers derive
 * a changed copy through build, which loads every field into a Builder, runs the caller's block on
 * it and constructs a new instance. toSearchButton reads the enabled flag and disabled colours
 * from the instance it is called on.
 */
package com.cysaria.forgotUsername

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.cysaria.common.R
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SelectUserFromListEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_gray_fonc

/**
 * The defaults describe the first render: the loader is shown, nothing is selected, both proceed
 * buttons are disabled and the bottom sheet is closed.
 */
class SelectUserFromListState(
    val selectedUsername: String = "",
    val disabledBackgroundColor: Color = color_CACBCB,
    val disabledContentColor: Color = color_gray_fonc,
    val isProceedButtonEnable: Boolean = false,
    val usernameList: List<String> = emptyList(),
    val selectedOption: String? = null,
    val isOpenOtpVerificationBottomSheet: Boolean = false,
    val otpVerificationList: List<String> = emptyList(),
    val otpOptionSelected: String? = null,
    val isProceedBottomSheetButtonEnabled: Boolean = false,
    val errorApi: String? = null,
    val showLoader: Boolean = true,
) {


    /**
     * This must run inside composition because stringResource and the theme lookups read
     * composition locals. A click sends a ComponentClickedEvent keyed by the name of
     * OnClickProceedButtonEvent. The button is enabled only while isProceedButtonEnable is true.
     */
    @Composable
    fun toSearchButton(
        events: (CommonEvent) -> Unit,
    ) = ButtonData(
        buttonText = stringResource(id = R.string.common_proceed),
        btnFontSize = 13,
        roundedCorner = 6,
        backgroundColor = RtaOneTheme.colors.pureBlueColor,
        disabledBackgroundColor = disabledBackgroundColor,
        disabledContentColor = disabledContentColor,
        topPadding = 16,
        bottomPadding = 16,
        enabled = isProceedButtonEnable,
        customWidth = -1,
        customHeight = -1,
        viewSize = "custom",
        startPaddingModifier = 16,
        endPaddingModifier = 16,
        topPaddingModifier = 0,
        textStyle = RtaOneTheme.typography.bodyRegular,

        action = {
            events(CommonEvent.ComponentClickedEvent(SelectUserFromListEvent.OnClickProceedButtonEvent.name))
        },
    )


    /** Returns a new state with the changes applied by [block]. */
    fun build(block: Builder.() -> Unit) = Builder(this).apply(block).build()

    /**
     * Holds a mutable copy of every state field, each seeded from the given state, so a block only
     * assigns the fields it changes.
     */
    class Builder(state: SelectUserFromListState) {

        var selectedUsername: String = state.selectedUsername
        var disabledBackgroundColor: Color = state.disabledBackgroundColor
        var disabledContentColor: Color = state.disabledContentColor
        var isProceedButtonEnable: Boolean = state.isProceedButtonEnable
        var usernameList: List<String> = state.usernameList
        var selectedOption: String? = state.selectedOption
        var isOpenOtpVerificationBottomSheet: Boolean = state.isOpenOtpVerificationBottomSheet
        var otpVerificationList: List<String> = state.otpVerificationList
        var otpOptionSelected: String? = state.otpOptionSelected
        var isProceedBottomSheetButtonEnabled: Boolean = state.isProceedBottomSheetButtonEnabled
        var errorApi: String? = state.errorApi
        var showLoader: Boolean = state.showLoader

        // The arguments are positional, so their order must match the constructor's parameter
        // order. Several neighbouring parameters share a type (String, Boolean, List), so swapping
        // two of them would still compile but would put values in the wrong fields.
        fun build() = SelectUserFromListState(

            selectedUsername,
            disabledBackgroundColor,
            disabledContentColor,
            isProceedButtonEnable,
            usernameList,
            selectedOption,
            isOpenOtpVerificationBottomSheet,
            otpVerificationList,
            otpOptionSelected,
            isProceedBottomSheetButtonEnabled,
            errorApi,
            showLoader
        )
    }

}
