/*
 * Renders the personal-information step of onboarding as a run of Compose elements. It reads
 * read-only profile details from extra.checkUserResponse.trpProfileVM and everything editable or
 * conditional from PersonalInformationState. It keeps no screen state of its own: switch toggles,
 * text edits, clicks and document updates all go out through ScreenCallbacks, and each block
 * changes only when the caller recomposes with a new uiState. The elements are emitted without a
 * wrapping layout, so the caller's layout decides how they are arranged.
 */
package com.cysaria.vldl.onboarding.personalinformation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.cards.RtaCardWithGrayBorder
import com.cysaria.common.components.CustomDropDown
import com.cysaria.common.components.GenericTextInputLayout
import com.cysaria.common.components.RowTextItemWithWeights
import com.cysaria.common.components.RtaSwitch
import com.cysaria.common.components.termsAndCondition.TermsAndConditionsCheckBoxComponent
import com.cysaria.common.components.vldl.DriverCustomerBoxInfoComponent
import com.cysaria.common.dao.vldl.onboarding.OnBoardingExtra
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_D6001C
import com.cysaria.common.ui.theme.color_black
import com.cysaria.vldl.R
import com.cysaria.vldl.onboarding.common.CategoryCode

/**
 * Each section is guarded by its own uiState flag inside AnimatedVisibility, so sections appear
 * and disappear independently rather than through one shared mode.
 */
@Composable
internal fun InformationContent(
    uiState: PersonalInformationState,
    extra: OnBoardingExtra,
    screenCallbacks: ScreenCallbacks
) {
    // Both reads use safe calls. When trpProfileVM is null, the card rows fall back to empty
    // strings and the sponsor row is left out.
    val summaryInfo = extra.checkUserResponse.trpProfileVM?.summaryInfo
    val customerInfo = extra.checkUserResponse.trpProfileVM?.customerInfo
    // Shown only when validEjari is exactly true; a null response or a null flag hides the note.
    AnimatedVisibility(
        visible = uiState.ejariResponseObject?.validEjari == true
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = stringResource(R.string.personal_information_ejari_warning_note),
            color = color_D6001C,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
        )
    }

    // Uses the same rule as the Ejari note, but reads titleDeedObjectResponse.validTitleDeed.
    AnimatedVisibility(
        visible = uiState.titleDeedObjectResponse?.validTitleDeed == true
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = stringResource(R.string.personal_information_title_deed_warning_note),
            color = color_D6001C,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
        )
    }
    // The values are passed on still nullable, so this component receives missing profile fields
    // as null rather than empty strings.
    DriverCustomerBoxInfoComponent(
        fullName = summaryInfo?.englishFullName,
        emiratesId = customerInfo?.categoryInfo?.eidNumber,
        emiratesIdExpiryDate = customerInfo?.eidExpiryDate,
        customerPhotoBase64 = extra.checkUserResponse.trpProfileVM?.photo,
    )

    Spacer(modifier = Modifier.height(20.dp))

    RtaCardWithGrayBorder {
        RowTextItemWithWeights(
            stringResource(com.cysaria.common.R.string.common_name),
            summaryInfo?.englishFullName ?: "",
        )
        // The shared nationality label has any asterisks stripped, so a label written as
        // "Nationality*" shows as "Nationality".
        RowTextItemWithWeights(
            stringResource(com.cysaria.common.R.string.spr_nationality).replace("*", ""),
            summaryInfo?.nationality?.name?.localizedName ?: "",
        )

        // Unlike the other rows, this row is emitted only when the sponsor's localized name is
        // non-null, instead of showing an empty value.
        customerInfo?.sponsor?.name?.localizedName?.let {
            RowTextItemWithWeights(
                stringResource(R.string.sponsor_label),
                it,
            )
        }

        // Descriptions are joined with a bare comma: two profile types described "A" and "B" give
        // "A,B". A null list gives an empty string, and so does an empty list.
        RowTextItemWithWeights(
            stringResource(R.string.profile_type_label),
            uiState.profileType?.map { it.description }?.joinToString(",") ?: "",
        )

        RowTextItemWithWeights(
            stringResource(com.cysaria.common.R.string.mobile_number),
            summaryInfo?.mobile ?: "",
        )
    }

    // In the Row, the label is the only weighted child. It therefore takes all the width left
    // after the switch is measured, which pushes the switch to the end.
    AnimatedVisibility(uiState.isSwitchPodVisible) {
        Row(
            modifier = Modifier.padding(top = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.im_pod_label),
                color = color_black,
                modifier = Modifier
                    .weight(0.5f)
                    .padding(start = 8.dp),
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
            )
            // The switch shows uiState.isPod and only reports toggles. It flips on screen only
            // after the handler updates isPod in state.
            RtaSwitch(onChangeSwitchState = screenCallbacks.onSwitchPod, switchOn = uiState.isPod)
        }

    }
    // This note depends on isPod alone, not on isSwitchPodVisible, so it stays visible if isPod is
    // true while the switch row is hidden.
    AnimatedVisibility(
        visible = uiState.isPod
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = stringResource(R.string.im_pod_warning_note),
            color = color_D6001C,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
        )
    }

    // Works like the POD row, with isUAENationality as the displayed value and
    // onSwitchUaeNationality as the handler.
    AnimatedVisibility(uiState.isSwitchUAENationalityVisible) {
        Row(
            modifier = Modifier.padding(top = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.uae_nationality_label),
                color = color_black,
                modifier = Modifier
                    .weight(0.5f)
                    .padding(start = 8.dp),
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
            )
            RtaSwitch(
                onChangeSwitchState = screenCallbacks.onSwitchUaeNationality,
                switchOn = uiState.isUAENationality
            )
        }
    }
    // Editing is disabled while showLoader is true. The validation message appears only when state
    // sets showEmailError, not from checks done here.
    GenericTextInputLayout(
        modifier = Modifier.padding(top = 16.dp),
        value = uiState.email,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        ),
        onValueChange = {
            screenCallbacks.emailChanged.invoke(it)
        },
        enabled = !uiState.showLoader,
        title = stringResource(com.cysaria.common.R.string.common_email),
        hint = stringResource(com.cysaria.common.R.string.common_enter_email),
        showError = uiState.showEmailError,
        errorMessage = stringResource(com.cysaria.common.R.string.common_enter_valid_email)
    )
    // The dropdown does not open a list itself. A click is only forwarded to onClickLanguage, and
    // the shown value is whatever uiState.preferedLanguage holds.
    CustomDropDown(
        label = stringResource(R.string.preferred_language_label),
        dropDownValue = uiState.preferedLanguage,
        valueStyle = RtaOneTheme.typography.bodyRegular.copy(color = color_53565A, fontSize = 14.sp).copy(
            platformStyle = PlatformTextStyle(
                includeFontPadding = false
            )
        ),
        isError = uiState.showLanguageError,
        onClick = {
            screenCallbacks.onClickLanguage.invoke()
        }
    )

    AnimatedVisibility(visible = uiState.applyReasonVisibility) {
        ReasonForApplyComponent(uiState, screenCallbacks)
    }

    // This block depends only on selectedReason matching LIVING_IN_DXB, not on
    // applyReasonVisibility, so it can show while the reason selector is hidden.
    AnimatedVisibility(
        uiState.selectedReason == CategoryCode.LIVING_IN_DXB
    ) {
        LiveInDubaiComponent(
            uiState,
            screenCallbacks.onOptionEjariSelected,
            screenCallbacks.onSelectDocumentSponsor
        )
    }
    // documentsVisibility and errorGettingDocument are separate flags. If both are true, the
    // document list and the retry content appear together.
    AnimatedVisibility(uiState.documentsVisibility) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            RequiredDocumentContent(
                uiState.requiredDocumentAttachmentsExtra,
                screenCallbacks.onRequiredAttachmentsListUpdated
            )
        }
    }
    // A retry goes through onRetryGetDocuments. This block hides only when state clears
    // errorGettingDocument.
    AnimatedVisibility(uiState.errorGettingDocument) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            RequiredDocumentErrorContent(
                uiState,
                screenCallbacks.onRetryGetDocuments
            )
        }
    }

    AnimatedVisibility(visible = uiState.optionalDocumentVisibility) {
        AdditionalDocuments(uiState, screenCallbacks)
    }

    // The consent checkbox appears when either the required or the optional documents section is
    // visible. Its checked state comes from acceptTermsConditions and changes only through
    // onCheckTermsAndConditions.
    AnimatedVisibility(visible = uiState.documentsVisibility || uiState.optionalDocumentVisibility) {
        TermsAndConditionsCheckBoxComponent(
            isChecked = uiState.acceptTermsConditions,
            optionalText = stringResource(R.string.onboarding_consent_msg),
            onTermsAndConditionsChecked = {
                screenCallbacks.onCheckTermsAndConditions.invoke(it)
            },
            onClickTermsAndConditionsText = {},
        )
    }
}
