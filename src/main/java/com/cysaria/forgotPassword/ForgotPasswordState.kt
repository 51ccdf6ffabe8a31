/*
 * Holds the immutable UI state of a forgot-password screen: the typed username and its validity,
 * field and button colours, flags for the error and OTP bottom sheets, the OTP options and the
 * chosen one, a loading flag and an API error text. New states come from build, which seeds a
 * mutable Builder with every current value, runs the caller's block on it and returns a fresh
 * instance. The two @Composable helpers turn the current values into ButtonData for the proceed
 * button and CustomEditTextInputData for the username field. They read string resources and
 * RtaOneTheme, so they can only be called during composition.
 */
package com.cysaria.forgotPassword

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp
import com.cysaria.authentication.R
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.components.data.Margin
import com.cysaria.common.components.data.Padding
import com.cysaria.common.components.data.edittextdata.CustomEditTextInputData
import com.cysaria.common.components.data.edittextdata.EditTextData
import com.cysaria.common.components.data.edittextdata.ErrorProperties
import com.cysaria.common.components.data.edittextdata.LabelProperties
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.ForgotPasswordSearchEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.gray_color_50
import com.cysaria.common.utils.color_A7A9A9

/**
 * The defaults give the starting screen: an empty username that still counts as valid, a disabled
 * proceed button, no open sheets, no loader and a null errorApi. Because this is a data class, two
 * states with equal fields compare equal, so an update that changes nothing yields an equal state.
 */
data class ForgotPasswordState(
    val username: String = "",
    val isValidUsername: Boolean = true,
    val usernameBorderColor: Color = gray_color_50,
    val usernameIconResId: Int = com.cysaria.common.R.drawable.success_tick_icon,
    val disabledBackgroundColor: Color = color_CACBCB,
    val disabledContentColor: Color = color_gray_fonc,
    val isProceedButtonEnable: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val isOpenOtpVerificationBottomSheet : Boolean = false,
    val otpVerificationList : List <String> = emptyList(),
    val otpOptionSelected : String? = null,
    val isProceedBottomSheetButtonEnabled : Boolean = false,
    val loader: Boolean = false,
    val errorApi: String? = null,
    val otpVerification: Boolean = false,
    val isErrorSheetVisible: Boolean = false
) {

    /** SPECIAL CASE: A builder pattern that allows complex state objects to be created and
    modified in a controlled and readable manner using a lambda block. */
    fun build(block: Builder.() -> Unit): ForgotPasswordState =
        Builder(this).apply(block).build()

    /** Converts ForgotPasswordState to ButtonData */
    @Composable
    fun toProceedButton(action: () -> Unit): ButtonData {
        // The button's enabled flag is read straight from isProceedButtonEnable, and its disabled
        // colours come from the state fields rather than the theme, so a Builder block can change
        // them. Only the enabled background colour is fixed to the theme's pureBlueColor. The
        // caller's action is wrapped in a new lambda that just invokes it.
        return ButtonData(
            buttonText = stringResource(com.cysaria.common.R.string.common_proceed),
            btnFontSize = 13,
            roundedCorner = 6,
            backgroundColor = RtaOneTheme.colors.pureBlueColor,
            disabledBackgroundColor = disabledBackgroundColor,
            disabledContentColor = disabledContentColor,
            startPadding = 16,
            endPadding = 16,
            enabled = isProceedButtonEnable,
            customWidth = -1,
            customHeight = -1,
            viewSize = "custom",
            startPaddingModifier = 16,
            endPaddingModifier = 16,
            topPaddingModifier = 0,
            textStyle = RtaOneTheme.typography.bodyRegular,
            action = { action() }
        )
    }

    /** Generates input data for the forgot password username field */
    @Composable
    fun toForgotPasswordUsername(
        editTextStyle: TextStyle,
        events: (CommonEvent) -> Unit
    ) = CustomEditTextInputData(
        labelVisible = true,
        errorVisible = false,
        labelProperties = LabelProperties(
            text = stringResource(R.string.forgot_password_enter_udername_label),
            textColor = color_53565A,
            textStyle = RtaOneTheme.typography.bodyRegular.copy(
                fontSize = 11.sp
            )
        ),
        errorProperties = ErrorProperties(
            text = "",
            textColor = Color.Transparent,
            textStyle = RtaOneTheme.typography.bodyRegular.copy(
                fontSize = 11.sp
            )
        ),
        editText = EditTextData(
            placeholderText = stringResource(R.string.forgot_password_enter_udername_label),
            placeholderColor = color_A7A9A9,
            keyboardType = KeyboardType.Email,
            borderStokeColor = usernameBorderColor,
            enable = !loader,
            cornerRadius = 6,
            textStyle = editTextStyle,
            value = username,
            onEventKey = ForgotPasswordSearchEvent.UserNameChanged.name,
            onEventFocusedKey = ForgotPasswordSearchEvent.UserNameFocused.name,
            onClearValue = ForgotPasswordSearchEvent.ClearUserName.name,
            textPadding = Padding(12, 0, 13, 13),
            iconPadding = Padding(0, 12, 0, 0),
            margin = Margin(0, 0, 0, 0),
            keyboardOption = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    if (!loader) events(CommonEvent.ComponentFocusedEvent(ForgotPasswordSearchEvent.UserNameFocused.name,false))
                }
            )
        ),
        containerMargin = Margin(16, 16)
    )

    /**
     * A Builder class for constructing [ForgotPasswordState] instances fluently.
     * (This is a Mutable counterpart for [ForgotPasswordState] constructor.)
     */
    class Builder(state: ForgotPasswordState) {
        // Every var starts as a copy of the matching field of the source state, so a block that
        // sets only some of them keeps the rest. For example, state.build { loader = true }
        // returns the same username, flags and lists with only loader changed.
        var username: String = state.username
        var isValidUsername = state.isValidUsername
        var usernameBorderColor: Color = state.usernameBorderColor
        var usernameIconResId: Int = state.usernameIconResId
        var disabledBackgroundColor: Color = state.disabledBackgroundColor
        var disabledContentColor: Color = state.disabledContentColor
        var isProceedButtonEnable: Boolean = state.isProceedButtonEnable
        var isShowErrorBottomSheet: Boolean = state.isShowErrorBottomSheet
        var isOpenOtpVerificationBottomSheet: Boolean = state.isOpenOtpVerificationBottomSheet
        // This assigns the same list reference the source state holds. Replacing the list means
        // assigning a new List here, and build passes that reference on unchanged.
        var  otpVerificationList: List<String> = state.otpVerificationList
        // This is null in the default state and stays null until a block sets it.
        var otpOptionSelected: String? = state.otpOptionSelected
        var isProceedBottomSheetButtonEnabled : Boolean = state.isProceedBottomSheetButtonEnabled
        // When loader is true, the username field built by toForgotPasswordUsername is disabled,
        // and its Done action sends no focus event.
        var loader: Boolean = state.loader
        var errorApi: String? = state.errorApi
        var otpVerification: Boolean = state.otpVerification
        // build passes these values to the constructor by position, not by name. Their order must
        // therefore match the constructor's parameter order. Adding a state field means adding a
        // var here and an argument in the same position in build; otherwise two values of the same
        // type could silently swap.
        var isErrorSheetVisible: Boolean = state.isErrorSheetVisible

        /** Finalizes the object construction **/
        fun build() = ForgotPasswordState(
            username,
            isValidUsername,
            usernameBorderColor,
            usernameIconResId,
            disabledBackgroundColor,
            disabledContentColor,
            isProceedButtonEnable,
            isShowErrorBottomSheet,
            isOpenOtpVerificationBottomSheet,
            otpVerificationList,
            otpOptionSelected,
            isProceedBottomSheetButtonEnabled,
            loader,
            errorApi,
            otpVerification,
            isErrorSheetVisible
        )

    }
}
