/*
 * Holds the immutable UI state for choosing and confirming a new password, and turns that state
 * into the data objects that the shared text-field and button components render. Every update goes
 * through build(block), which copies each field into a mutable Builder, lets the caller change
 * some of them, and returns a fresh state, re-deriving the strength and match values from the
 * passwords along the way. The three composable mappers read only this state and string resources.
 * The text fields report changes and focus under ForgotCreateNewPassword enum names, and the
 * proceed button reports clicks through the supplied callback.
 */
package com.cysaria.forgotPassword

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.components.data.Margin
import com.cysaria.common.components.data.Padding
import com.cysaria.common.components.data.edittextdata.CustomEditTextInputData
import com.cysaria.common.components.data.edittextdata.EditTextData
import com.cysaria.common.components.data.edittextdata.ErrorProperties
import com.cysaria.common.components.data.edittextdata.LabelProperties
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.ForgotCreateNewPassword
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.utils.PasswordStrength
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.utils.PasswordSame

/**
 * Every field has a default, so CreateNewPasswordState() is the starting screen: blank passwords,
 * proceed disabled, grey borders, PasswordStrength.NONE and PasswordSame.INVALID. All fields are
 * val, so any change means a new instance.
 */
class CreateNewPasswordState(
    val newPassword: String = "",
    val disabledBackgroundColor: Color = color_CACBCB,
    val disabledContentColor: Color = color_gray_fonc,
    val isProceedButtonEnable: Boolean = false,
    val isFirstPasswordConditionValid: Boolean = false,
    val isSecondPasswordConditionValid: Boolean = false,
    val isThirdPasswordConditionValid: Boolean = false,
    val isFourthPasswordConditionValid: Boolean = false,
    val isLastPasswordConditionValid: Boolean = false,
    val isArabicCharacters: Boolean = true,
    val isValidPasswordStrength: PasswordStrength = PasswordStrength.NONE,
    val borderPassword: Color = color_CACBCB,
    val isValidPassword: Boolean = false,
    val showPassword: Boolean = false,
    val confirmPassword: String = "",
    val isSamePassword: Boolean = false,
    val isValidConfirmPassword: PasswordSame = PasswordSame.INVALID,
    val isConfirmPasswordVisible: Boolean = false,
    val backgroundConfirmPassword: Color = color_CACBCB,
    val borderConfirmPassword: Color = color_CACBCB,
    val errorApi: String = "",
    val loader: Boolean = false,
) {
    /**
     * A mutable copy of a state, seeded field by field from the one passed in; build() turns it
     * back into an immutable state. Each var here needs a matching argument in build(), or a
     * change made inside a block is dropped.
     */
    class Builder(state: CreateNewPasswordState) {
        var newPassword = state.newPassword
        var disabledBackgroundColor = state.disabledBackgroundColor
        var disabledContentColor = state.disabledContentColor
        var isProceedButtonEnable = state.isProceedButtonEnable
        var isFirstPasswordConditionValid = state.isFirstPasswordConditionValid
        var isSecondPasswordConditionValid = state.isSecondPasswordConditionValid
        var isThirdPasswordConditionValid = state.isThirdPasswordConditionValid
        var isFourthPasswordConditionValid = state.isFourthPasswordConditionValid
        var isLastPasswordConditionValid = state.isLastPasswordConditionValid
        var isArabicCharacters = state.isArabicCharacters

        // Strength and match are recomputed from the current passwords.
        var isValidPasswordStrength = PasswordStrength.claculateStrength(state.newPassword)
        var borderPassword = state.borderPassword
        var isValidPassword = state.isValidPassword
        var showPassword = state.showPassword
        var confirmPassword = state.confirmPassword
        var isSamePassword = state.isSamePassword
        /**
         * Like the strength value above, this is evaluated once, when the Builder is constructed,
         * from the incoming state's passwords and before any block runs. For example, with
         * state.newPassword "abc" and a block that sets newPassword = "abcd", the new state still
         * carries the strength and match for "abc", unless the block also assigns
         * isValidPasswordStrength or isValidConfirmPassword itself. Any values stored for these in
         * the old state are replaced, not copied.
         */
        var isValidConfirmPassword = PasswordSame.checkPassword(state.newPassword, state.confirmPassword)
        var isConfirmPasswordVisible = state.isConfirmPasswordVisible
        var borderConfirmPassword = state.borderConfirmPassword
        var backgroundConfirmPassword = state.backgroundConfirmPassword
        var errorApi = state.errorApi
        var loader = state.loader

        /**
         * Named arguments let this order differ from the constructor's without mixing fields up;
         * the confirm border and background, for instance, are listed in swapped order here.
         */
        fun build() = CreateNewPasswordState(
            newPassword = newPassword,
            disabledBackgroundColor = disabledBackgroundColor,
            disabledContentColor = disabledContentColor,
            isProceedButtonEnable = isProceedButtonEnable,
            isFirstPasswordConditionValid = isFirstPasswordConditionValid,
            isSecondPasswordConditionValid = isSecondPasswordConditionValid,
            isThirdPasswordConditionValid = isThirdPasswordConditionValid,
            isFourthPasswordConditionValid = isFourthPasswordConditionValid,
            isLastPasswordConditionValid = isLastPasswordConditionValid,
            isArabicCharacters = isArabicCharacters,
            isValidPasswordStrength = isValidPasswordStrength,
            borderPassword = borderPassword,
            isValidPassword = isValidPassword,
            showPassword = showPassword,
            confirmPassword = confirmPassword,
            isSamePassword = isSamePassword,
            isValidConfirmPassword = isValidConfirmPassword,
            isConfirmPasswordVisible = isConfirmPasswordVisible,
            borderConfirmPassword = borderConfirmPassword,
            backgroundConfirmPassword = backgroundConfirmPassword,
            errorApi = errorApi,
            loader = loader,
        )
    }


    /**
     * For example, state.build { loader = true } returns a copy with only loader changed, plus the
     * re-derived strength and match. The receiver is left untouched, so callers must keep the
     * returned value.
     */
    fun build(block: Builder.() -> Unit): CreateNewPasswordState {
        return Builder(this).apply { block() }.build()
    }

    /**
     * Builds the new-password field. shouldTriggerErrorAnimation is nullable, and null counts as
     * false. That one flag drives both the error text and the cancel icon, so the two always
     * appear and disappear together.
     */
    @Composable
    fun toForgotCreateNewPassword(
        editTextStyle: TextStyle,
        shouldTriggerErrorAnimation: Boolean? = false,
    ): CustomEditTextInputData {
        // The label and placeholder share one string resource here, while the confirm field uses
        // separate resources for them. The border color and text value come straight from
        // borderPassword and newPassword, so the field shows whatever the last build produced. The
        // event keys are enum name strings, so renaming those enum constants changes the keys the
        // handler receives.
        return CustomEditTextInputData(
            labelVisible = true,
            errorVisible = shouldTriggerErrorAnimation ?: false,
            labelProperties = LabelProperties(
                text = stringResource(id = com.cysaria.authentication.R.string.create_password_pwd_label),
                textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 11.sp),
                textColor = color_53565A
            ),
            errorProperties = ErrorProperties(
                text = stringResource(id = R.string.common_cancel),
                textColor = color_E71425,
                textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 11.sp)
            ),
            editText = EditTextData(
                placeholderText = stringResource(id = com.cysaria.authentication.R.string.create_password_pwd_label),
                placeholderColor = color_A7A9A9,
                cancelIconVisible = shouldTriggerErrorAnimation ?: false,
                textStyle = editTextStyle,
                borderStokeColor = borderPassword,
                value = newPassword,
                keyboardType = KeyboardType.Email,
                onEventKey = ForgotCreateNewPassword.PasswordChanged.name,
                onEventFocusedKey = ForgotCreateNewPassword.NewPasswordFocused.name,
                textPadding = Padding(12, 0, 13, 13),
                iconPadding = Padding(0, 12, 0, 0),
                margin = Margin(0, 0, 0, 0),
                keyboardOption = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done)
            ),
            containerMargin = Margin(16, 16)
        )
    }

    /**
     * The enabled flag and both disabled colors come from the state, while the enabled background
     * comes from the theme. A click carries no passwords; it only sends a ComponentClickedEvent
     * keyed by the OnClickProceedButtonEvent name. The handler therefore has to read the passwords
     * from its own current state.
     */
    @Composable
    fun toProceedButton(events: (CommonEvent) -> Unit): ButtonData = ButtonData(
        buttonText = stringResource(id = R.string.common_proceed),
        btnFontSize = 13,
        textStyle = RtaOneTheme.typography.bodyRegular,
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
        topPaddingModifier = 16,
        bottomPaddingModifier = 16,
        defaultElevation = 0,
        action = { events.invoke(CommonEvent.ComponentClickedEvent(ForgotCreateNewPassword.OnClickProceedButtonEvent.name)) },
    )

    /**
     * Mirrors the new-password field for the confirmation entry, with the same rule that a null
     * shouldTriggerErrorAnimation counts as false for both the error text and the cancel icon.
     */
    @Composable
    fun toForgotConfirmPassword(
        editTextStyle: TextStyle,
        shouldTriggerErrorAnimation: Boolean? = false,
    ): CustomEditTextInputData {
        // Reads confirmPassword and borderConfirmPassword; backgroundConfirmPassword is held in
        // the state but is not passed to this field. Its events use ConfirmPasswordChanged and
        // ConfirmPasswordFocused, so the handler can tell the two fields apart even though their
        // padding, margins and keyboard options are identical.
        return CustomEditTextInputData(
            labelVisible = true,
            errorVisible = shouldTriggerErrorAnimation ?: false,
            labelProperties = LabelProperties(
                text = stringResource(id = com.cysaria.authentication.R.string.create_password_confirmpwd_label),
                textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 11.sp),
                textColor = color_53565A
            ),
            errorProperties = ErrorProperties(
                text = stringResource(id = R.string.common_cancel),
                textColor = color_E71425,
                textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 11.sp)
            ),
            editText = EditTextData(
                placeholderText = stringResource(id = com.cysaria.authentication.R.string.create_password_confirmpwd_placeholder),
                placeholderColor = color_A7A9A9,
                cancelIconVisible = shouldTriggerErrorAnimation ?: false,
                textStyle = editTextStyle,
                borderStokeColor = borderConfirmPassword,
                keyboardType = KeyboardType.Email,
                value = confirmPassword,
                onEventKey = ForgotCreateNewPassword.ConfirmPasswordChanged.name,
                onEventFocusedKey = ForgotCreateNewPassword.ConfirmPasswordFocused.name,
                textPadding = Padding(12, 0, 13, 13),
                iconPadding = Padding(0, 12, 0, 0),
                margin = Margin(0, 0, 0, 0),
                keyboardOption = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done)
            ),
            containerMargin = Margin(16, 16)
        )
    }
}
