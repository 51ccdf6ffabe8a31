/*
 * Renders the company version of the profile form as a stateless screen. Each field shows a value
 * read from UserProfileDetailState and passes every edit up through onValueChanged, tagged with a
 * CompanyFormFieldIdentifier, so typed text appears only once the caller updates that state. The
 * language choice goes through its own callback. The Next button's enabled flag is also read from
 * the state, so validation stays with whoever owns it. All parameters except onValueChanged have
 * defaults, and the default callbacks do nothing.
 */
package com.cysaria.services.salik.activeTag.profileDetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.ActionButtonsRow
import com.cysaria.common.components.GenericTextInputLayout
import com.cysaria.services.R
import com.cysaria.common.R as CommonR
import com.cysaria.services.dao.salik.activateTag.CompanyFormFieldIdentifier
import com.cysaria.services.dao.salik.activateTag.PreferLanguage

// Lays out the company profile form: its text fields, contact and preference rows, and
// the previous and next action buttons.
@Composable
internal fun CompanyProfile(
    uiState: UserProfileDetailState = UserProfileDetailState(),
    onValueChanged: (CompanyFormFieldIdentifier, String) -> Unit,
    onChangePreferLanguage: (PreferLanguage) -> Unit = {},
    onNextActionCompanyProfile: () -> Unit = {},
    onNavigateBack: () -> Unit = {},
){
    // Padding comes before verticalScroll in the chain, so the 16dp inset stays fixed around the
    // scrolling area. The scroll state is remembered so the position survives recomposition.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .verticalScroll(state = rememberScrollState())
    ) {
        // Company Name
        GenericTextInputLayout(
            value = uiState.companyName.value,
            titleLabel = stringResource(R.string.sta_company_name)+ "*",
            hint = stringResource(R.string.sta_company_name),
            onValueChange = { text ->
                onValueChanged.invoke(
                    CompanyFormFieldIdentifier.CompanyName,
                    text
                )
            },
            isDisableLabelOnTextEntered = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            isError = false,
            errorMessage = "",
        )
        // Required fields append an asterisk to the title label, while the hint uses the same
        // string without it.
        Spacer(modifier = Modifier.height(12.dp))

        // Contact Person Name
        GenericTextInputLayout(
            value = uiState.companyContactPersonName.value,
            titleLabel = stringResource(R.string.sta_contact_person)+ "*",
            hint = stringResource(R.string.sta_contact_person),
            onValueChange = { text ->
                onValueChanged.invoke(
                    CompanyFormFieldIdentifier.ContactPersonName,
                    text
                )
            },
            isDisableLabelOnTextEntered = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            isError = false,
            errorMessage = "",
        )
        // Contact Phone
        HeadingText(
            str = stringResource(R.string.sta_contact_phone) + "*",
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The number shown is read back from contactPersonNumber in the state. Each change is sent
        // up under ContactPersonNumber as the string CountryDetails emits.
        CountryDetails(
            onChangePhoneNumber = { number ->
                onValueChanged.invoke(
                    CompanyFormFieldIdentifier.ContactPersonNumber,
                    number
                )
            },
            phoneNumber =uiState.contactPersonNumber.value,
            isEnablePhoneNumber = true
        )

        // Work Number
        HeadingText(
            str = stringResource(R.string.sta_work_number)
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The bare true fills the third parameter of CountryDetails. Kotlin accepts it only
        // because the two named arguments before it sit in their own positions, so reordering them
        // would stop this call compiling.
        CountryDetails(
            onChangePhoneNumber = { number ->
                onValueChanged.invoke(
                    CompanyFormFieldIdentifier.WorkNumber,
                    number,
                )
            },
            phoneNumber = uiState.workNumber.value,
            true
        )

        Spacer(modifier = Modifier.height(12.dp))
        // Unlike the fields above, this label has no asterisk. The email keyboard type only shapes
        // input and does no checking. The error state comes straight from
        // isValidIndividualCompanyEmail in the state, with the shared valid-email message.
        GenericTextInputLayout(
            value = uiState.companyEmail.value,
            titleLabel = stringResource(R.string.sta_company_email),
            hint = stringResource(CommonR.string.common_email_placeholder),
            onValueChange = { text ->
                onValueChanged.invoke(CompanyFormFieldIdentifier.CompanyEmail, text)
            },
            isDisableLabelOnTextEntered = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done
            ),
            isError =  uiState.isValidIndividualCompanyEmail.value,
            errorMessage = stringResource(CommonR.string.common_enter_valid_email),
        )

        //Prefer Communication Language
        HeadingText(stringResource(R.string.sta_preffered_lang) + "*")
        // The selection goes through onChangePreferLanguage rather than onValueChanged. The
        // current choice is read from companyPreferLang.
        PreferCommunicationLanguage(onChangePreferLanguage, uiState.companyPreferLang.value)
        Spacer(modifier = Modifier.weight(1f))
        // After the weighted spacer, this adds a further gap whose size comes from
        // getSpaceBetweenContent, keeping the buttons apart from the last field.
        Spacer(modifier = Modifier.height(getSpaceBetweenContent()))
        // Only vertical padding is set here, 12dp above and 20dp below, so the buttons keep the
        // column's 16dp side inset.
        Box(
            modifier = Modifier.padding(
                start = 0.dp,
                top = 12.dp,
                end = 0.dp,
                bottom = 20.dp
            )
        ) {
            // Previous calls onNavigateBack directly. Next's enabled flag is taken from
            // isCompanyProfileNextEnable, and pressing Next hands off to
            // onNextActionCompanyProfile.
            ActionButtonsRow(
                onCancel = onNavigateBack,
                cancelActionLabel = stringResource(id = CommonR.string.common_previous),
                actionDoneLabel = stringResource(id = CommonR.string.common_next),
                isActionDoneEnable = uiState.isCompanyProfileNextEnable.value,
                onActionDone = onNextActionCompanyProfile
            )
        }
    }
}
