/*
 * Holds the immutable state of a screen that searches for a forgotten username by email or by
 * mobile number, and turns that state into descriptors for the email input and the search button.
 * Changes are made by calling build with a lambda that edits a Builder seeded from the current
 * instance, which yields a new state and leaves the old one as it was. toEmailField and
 * toSearchButton read the same fields, so isLoading and the option flags gate both the input and
 * the search action. The input reports changes as ForgotUsernameEvent name keys, while the button
 * sends its click through the supplied events lambda.
 */
package com.cysaria.forgotUsername

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp

import com.cysaria.authentication.R
import com.cysaria.common.R.string.common_enter_valid_email as con_enter_valid_email
import com.cysaria.common.R.string.common_search as con_search
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.components.data.Margin
import com.cysaria.common.components.data.Padding
import com.cysaria.common.components.data.edittextdata.CustomEditTextInputData
import com.cysaria.common.components.data.edittextdata.EditTextData
import com.cysaria.common.components.data.edittextdata.ErrorProperties
import com.cysaria.common.components.data.edittextdata.LabelProperties
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.ForgotUsernameEvent
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.color_A7A9A9

/**
 * Every field has a default, so ForgotUsernameSearchState() gives empty email and phone, country
 * code "+971", all boolean flags false and the nullable flags null; toEmailField treats a null
 * showInvalidEmailMessage the same as false.
 */
class ForgotUsernameSearchState(
    val email: String = "",
    val showInvalidEmailMessage:Boolean? = null,
    val emailBorderColor: Color = color_D3D4D4,
    val phoneNumber: String = "",
    val countryCode: String = "+971",
    val borderPhone: Color = color_D3D4D4,
    val isValidPhone:Boolean = false,
    val disabledBackgroundColor: Color = color_CACBCB,
    val disabledContentColor: Color = color_gray_fonc,
    val isSearchButtonEnable:Boolean = false,
    val isEmailOptionSelected:Boolean = false,
    val isMobileOptionSelected:Boolean = false,
    val isEmailFieldFocused:Boolean? = null,
    val isPhoneFieldFocused:Boolean? = null,
    val isEmailPatternMatched:Boolean = false,
    val searchCountry:String = "",
    val isShowErrorBottomSheet: Boolean = false,
    val errorGetListName:String? = null,
    val isLoading: Boolean = false,
    val showErrorPhone: Boolean = false,
) {

    fun build(block: Builder.() -> Unit): ForgotUsernameSearchState = Builder(this)
        .apply(block).build()

    /**
     * Each field must appear in three places: the constructor, a var here and the argument list in
     * build(). A field left out of build() would fall back to its constructor default on every
     * copy.
     */
    class Builder(state: ForgotUsernameSearchState) {

        // Each var starts from the source state's value, so a field the block does not touch keeps
        // its previous value.
        var email = state.email
        var showInvalidEmailMessage = state.showInvalidEmailMessage
        var emailBorderColor = state.emailBorderColor
        var phoneNumber = state.phoneNumber
        var countryCode = state.countryCode
        var borderPhone = state.borderPhone
        var isValidPhone = state.isValidPhone
        var disabledBackgroundColor = state.disabledBackgroundColor
        var disabledContentColor = state.disabledContentColor
        var isSearchButtonEnable = state.isSearchButtonEnable
        var isEmailOptionSelected = state.isEmailOptionSelected
        var isMobileOptionSelected = state.isMobileOptionSelected
        var isEmailFieldFocused = state.isEmailFieldFocused
        var isPhoneFieldFocused = state.isPhoneFieldFocused
        var isEmailPatternMatched = state.isEmailPatternMatched
        var searchCountry = state.searchCountry
        var isShowErrorBottomSheet = state.isShowErrorBottomSheet
        var errorGetListName = state.errorGetListName
        var isLoading = state.isLoading
        var showErrorPhone = state.showErrorPhone


        // Passes every var back by name, so the order of the arguments does not matter.
        fun build(): ForgotUsernameSearchState {
            return ForgotUsernameSearchState(
                email = email,
                showInvalidEmailMessage = showInvalidEmailMessage,
                emailBorderColor = emailBorderColor,
                phoneNumber = phoneNumber,
                countryCode = countryCode,
                borderPhone = borderPhone,
                isValidPhone = isValidPhone,
                disabledBackgroundColor = disabledBackgroundColor,
                disabledContentColor = disabledContentColor,
                isSearchButtonEnable = isSearchButtonEnable,
                isEmailOptionSelected = isEmailOptionSelected,
                isMobileOptionSelected = isMobileOptionSelected,
                isEmailFieldFocused = isEmailFieldFocused,
                isPhoneFieldFocused = isPhoneFieldFocused,
                isEmailPatternMatched = isEmailPatternMatched,
                searchCountry = searchCountry,
                isShowErrorBottomSheet = isShowErrorBottomSheet,
                errorGetListName = errorGetListName,
                isLoading = isLoading,
                showErrorPhone = showErrorPhone,
            )
        }
    }

    /**
     * Must run inside composition because the labels and messages come from stringResource. The
     * error text and the cancel icon both follow showInvalidEmailMessage. The label text is
     * resolved but not shown, since labelVisible is false. The container is white once the email
     * option is selected and light grey otherwise, but input is enabled only if the option is
     * selected and isLoading is false. For example, with isEmailOptionSelected = true and
     * isLoading = true the field looks active but does not accept input.
     */
    @Composable
    fun toEmailField(editTextStyle: TextStyle): CustomEditTextInputData = CustomEditTextInputData(
        labelVisible = false,
        errorVisible = showInvalidEmailMessage ?: false,
        labelProperties = LabelProperties(text = stringResource(R.string.email_verification_label)),
        errorProperties = ErrorProperties(
            text = stringResource(id = con_enter_valid_email),
            textColor = color_E71425,
            textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 11.sp)
        ),
        containerMargin = Margin(0, 0, 0, 0),
        editText = EditTextData(
            placeholderText = stringResource(R.string.create_account_email_placeholder),
            placeholderColor = color_A7A9A9,
            cancelIconVisible = showInvalidEmailMessage ?: false,
            keyboardType = KeyboardType.Email,
            borderStokeColor = emailBorderColor,
            containerColor = if (isEmailOptionSelected) {pure_white_color} else color_F6F6F6,
            value = email,
            enable = isEmailOptionSelected && !isLoading,
            cornerRadius = 6,
            textStyle = editTextStyle,
            onEventKey = ForgotUsernameEvent.EmailChanged.name,
            onEventFocusedKey = ForgotUsernameEvent.EmailFocused.name,
            onClearValue = ForgotUsernameEvent.EmailClear.name,
            textPadding = Padding(start = 12, top = 0, end = 13, bottom = 13),
            iconPadding = Padding(start = 0, top = 12, end = 0, bottom = 0),
            margin = Margin(0,0,0,0),
            keyboardOption = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done)
            ),
    )

    /**
     * The enabled state comes from isSearchButtonEnable alone. The click action checks isLoading
     * separately, so a button that is still enabled during loading sends nothing when tapped.
     */
    @Composable
    fun toSearchButton(
        events: (CommonEvent) -> Unit
    ): ButtonData = ButtonData(
        buttonText = stringResource(id = con_search),
        roundedCorner = 13,
        defaultElevation = 6,
        backgroundColor = RtaOneTheme.colors.pureBlueColor,
        disabledBackgroundColor = disabledBackgroundColor,
        disabledContentColor = disabledContentColor,
        topPadding = 16,
        bottomPadding = 16,
        enabled = isSearchButtonEnable,
        customWidth = -1,
        customHeight = -1,
        viewSize = "custom",
        startPaddingModifier = 16,
        endPaddingModifier = 16,
        topPaddingModifier = 0,
        textStyle = RtaOneTheme.typography.bodyRegular,
        action = {
            // Ignore taps while a search is already in progress
            if (!isLoading) {
                // The click goes out as a generic ComponentClickedEvent that carries the
                // SearchButtonClicked name as a string, so the receiver has to match on that name.
                events(CommonEvent.ComponentClickedEvent(ForgotUsernameEvent.SearchButtonClicked.name))
            }
        }
    )
}
