/*
 * Renders the individual customer's profile form as a stateless composable. Every shown value is
 * read from the UserProfileDetailState snapshot, and every edit, language choice or button press
 * is passed up through a callback parameter, so the caller owns all state changes. The form lays
 * out name, contact number, email and preferred language fields in a vertically scrolling column,
 * then a Previous/Next button row.
 */
package com.cysaria.services.salik.activeTag.profileDetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.cysaria.common.R as CommonR
import com.cysaria.common.components.ActionButtonsRow
import com.cysaria.common.components.GenericTextInputLayout
import com.cysaria.services.R
import com.cysaria.services.dao.salik.activateTag.PreferLanguage

// Individual profile form: the name, phone and email fields, the preferred language
// choice and the previous and next buttons.
@Composable
internal fun IndividualProfile(
    onClick: () -> Unit = {},
    onChangeName: (String) -> Unit = {},
    onChangePhoneNumber: (String) -> Unit = {},
    onChangeEmail: (String) -> Unit = {},
    uiState: UserProfileDetailState,
    onChangePreferLanguage: (PreferLanguage) -> Unit = {},
    onNavigateBack: () -> Unit = {},
) {
    // Padding comes before verticalScroll in the chain, so the 16dp inset stays fixed around the
    // viewport while the content scrolls inside it.
    Column(
        modifier = Modifier
            .fillMaxSize().padding(horizontal = 16.dp, vertical = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,

        ) {

        // The name field never shows an error state because isError is fixed to false; the
        // appended "*" only marks it as required in the label.
        GenericTextInputLayout(
            inputFieldValue = uiState.individualCustomerName.value,
            changeValue = onChangeName,
            placeholderText = stringResource(CommonR.string.common_firstname_placeholder),
            labelText = stringResource(R.string.sta_name) + "*",
            mandatory = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            isError = false
        )



        HeadingText(stringResource(R.string.sv_contact_number) + "*")
        Spacer(modifier = Modifier.height(12.dp))
        // The phone value comes from uiState and edits go straight to onChangePhoneNumber; the
        // field is always enabled on this form.
        CountryDetails(
            onChangePhoneNumber = onChangePhoneNumber,
            phoneNumber = uiState.individualPhoneNumber.value,
            isEnablePhoneNumber = true
        )

        Spacer(modifier = Modifier.height(12.dp))
        // Error display is driven directly by uiState.isValidIndividualEmail: whenever that flag
        // is true, the field shows the common valid-email message.
        GenericTextInputLayout(
            inputFieldValue = uiState.individualEmail.value,
            changeValue = onChangeEmail,
            labelText = stringResource(R.string.sta_emai_address) + "*",
            mandatory = true,
            placeholderText = stringResource(CommonR.string.common_email_placeholder),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done
            ),
            isError = uiState.isValidIndividualEmail.value,
            errorMessage = stringResource(CommonR.string.common_enter_valid_email)
        )

        HeadingText(stringResource(R.string.sta_preffered_lang) + "*")
        // The current selection is read from uiState.userPreferLang, and a new choice is reported
        // through onChangePreferLanguage.
        PreferCommunicationLanguage(
            onChangePreferLanguage,
            userPreferLang = uiState.userPreferLang.value
        )
        Spacer(modifier = Modifier.weight(1f))
        Spacer(modifier = Modifier.height(getSpaceBetweenContent()))
        Box(
            modifier = Modifier
                .padding(start = 0.dp, end = 0.dp, top = 12.dp, bottom = 20.dp), // Space between buttons and screen
            contentAlignment = Alignment.TopStart
        ) {
            // Previous calls onNavigateBack and Next calls onClick. Next's enabled flag comes from
            // uiState.isIndividualProfileNextEnable, so the caller decides when the form is
            // complete enough to continue.
            ActionButtonsRow(
                onCancel = onNavigateBack,
                cancelActionLabel = stringResource(CommonR.string.common_previous),
                onActionDone = onClick,
                isActionDoneEnable = uiState.isIndividualProfileNextEnable.value,
                actionDoneLabel = stringResource(CommonR.string.common_next)
            )
        }


    }

}
