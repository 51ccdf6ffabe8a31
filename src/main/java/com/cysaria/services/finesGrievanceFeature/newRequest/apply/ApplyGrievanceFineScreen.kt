/*
 * Builds the form screen for filing a grievance against a fine: applicant contact fields, an
 * optional refund method with account details, required and supporting document uploads, and a
 * free-text reason. ApplyGrievanceFineScreen reads state from ApplyGrievanceFineViewModel and
 * passes values and callbacks down to stateless composables. Every edit comes back up as an
 * ApplyFormInput, a refund option, a supporting-doc choice or an attachment list, and the view
 * model folds it into uiState, which then redraws the screen. The view model must be initialised
 * from the extra before the form is used. Submit and both back paths go through the view model so
 * that state is reset or submitted before navigation callbacks run.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.apply

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.CommonTextInputWithDropDownIconAndListSheetComponent
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.GenericTextInputLayout
import com.cysaria.common.components.SubHeadBoldTitleTextView
import com.cysaria.common.components.backhandler.BackPressHandler
import com.cysaria.common.components.buttons.BottomActionsHorizontalLayout
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.document.AttachmentGridSection
import com.cysaria.common.components.document.AttachmentGridSectionOrder
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentSizeUnit
import com.cysaria.common.components.document.AttachmentsExtra
import com.cysaria.common.components.document.DynamicAttachmentExtra
import com.cysaria.common.components.document.PickerSheetAction
import com.cysaria.common.components.document.SupportedDocFormat
import com.cysaria.common.radioButtons.CustomSpacer
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.isTrue
import com.cysaria.common.utils.isValidEmail
import com.cysaria.services.dao.grievance.FineGrievanceAttachmentResponse
import com.cysaria.services.dao.grievance.GrievanceSubmitResponse
import com.cysaria.services.finesGrievanceFeature.newRequest.start.FineTypeGMS
import com.cysaria.services.salik.activeTag.components.GeneralErrorBottomSheet
import com.cysaria.services.salik.activeTag.manageVehicle.semiBoldStyle
import com.cysaria.services.salik.activeTag.profileDetails.CountryDetails

@Composable
fun ApplyGrievanceFineScreen(
    onClickNextButton: (GrievanceSubmitResponse?) -> Unit,
    onClickBackButton: () -> Unit,
    extra: ApplyGrievanceFineScreenExtra
) {
    // The view model is resolved through Hilt, so it is supplied by the current ViewModel owner
    // rather than created per recomposition.
    val viewModel: ApplyGrievanceFineViewModel = hiltViewModel()
    // Collecting the StateFlow as Compose state makes each new uiState emission recompose the
    // screen below.
    val state = viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // Seeds the view model from the navigation extra. Refund options are requested only when two
    // things hold: the fine's status equals the localized sv_paid string, compared ignoring case,
    // and the fine type is not SALIK. A paid Salik fine therefore never offers a refund.
    LaunchedEffectOneTime {
        viewModel.initializeScreen(extra, isShowRefundOption = context.getString(com.cysaria.services.R.string.sv_paid).equals(extra.fineDetails.fineStatus, true) && extra.fineTypeGMS != FineTypeGMS.SALIK)
    }
    // The order here matters. Raising isClearAttachments before resetDetails lets the attachment
    // sections see the clear request, and the form is reset before onClickBackButton leaves the
    // screen.
    val handleBackPress = {
        state.value.isClearAttachments.value = true
        viewModel.resetDetails()
        onClickBackButton()
    }
    // The system back gesture runs the same lambda as the on-screen Back button, so both exits
    // clear attachments and reset details.
    BackPressHandler(onBackPressed = handleBackPress)

    // A Box lets the loader below draw on top of the form instead of taking space in the layout.
    Box(modifier = Modifier.fillMaxSize()) {
        // Submit becomes enabled only when the state flag isEnableSubmitButton is true and the
        // view model also reports that the required documents are attached. When the flag is
        // false, the document check is skipped.
        ApplyGrievanceFineContent(
            applicantDetails = state.value.applicantDetails,
            grievanceDetails = state.value.grievanceDetails,
            refundDetails = state.value.refundDetails,
            isSubmitEnabled = if (state.value.isEnableSubmitButton) viewModel.areRequiredDocumentsAttached() else false,
            enableUserInputInfoFields = state.value.isEnableUserInputInfoFields,
            getSelectedRefundOption = { state.value.refundDetails.selectedOption },
            onRefundOptionSelected = viewModel::onRefundOptionSelected,
            onFormInputChanged = viewModel::onFormInputChanged,
            onAttachmentsChanged = viewModel::onCallBackList,
            onSubmitClick = {
                viewModel.processSubmitGrievance(onProceed = onClickNextButton)
            },
            onBackClick = handleBackPress,
            attachmentsResponse = state.value.attachmentsResponse,
            supportingDocs = state.value.selectedSupportingDocOption,
            onSupportingDocsSelected = viewModel::setSupportingDocsSelectedValue,
            onSupportingAttachmentsChanged = viewModel::onSupportedAttachmentsListUpdated,
            gms = extra.fineTypeGMS,
            clearAttachments = state.value.isClearAttachments.value
        )
        // The loader is declared after the content, so it is drawn above it and covers the full
        // screen while commonUiState reports loading.
        AppLoaderLayout(isFullScreen = true, isLoading = state.value.commonUiState.isLoading)
    }
    // The error sheet falls back to an empty message when errorEntity is null. Dismissing it calls
    // the view model to clear the flag, which keeps the sheet from reappearing on the next
    // recomposition.
    if (state.value.commonUiState.isShowErrorBottomSheet) {
        GeneralErrorBottomSheet(
            errorMessage = state.value.commonUiState.errorEntity?.errorMessage ?: "",
            onDismissRequest = viewModel::resetIsShowErrorBottomSheet,
        )
    }
}

/**
 * A stateless layout with a scrollable form on top and a fixed row of Submit and Back buttons
 * below it. It holds no state of its own, which lets the preview at the end of the file render it
 * with fixed values.
 */
@Composable
private fun ApplyGrievanceFineContent(
    applicantDetails: ApplicantDetails,
    grievanceDetails: GrievanceDetails,
    refundDetails: RefundDetails,
    isSubmitEnabled: Boolean,
    enableUserInputInfoFields: Boolean,
    attachmentsResponse: FineGrievanceAttachmentResponse? = null,
    getSelectedRefundOption: () -> RefundOption?,
    onRefundOptionSelected: (RefundOption) -> Unit,
    onFormInputChanged: (ApplyFormInput) -> Unit,
    onAttachmentsChanged: (List<AttachmentInfo>) -> Unit,
    onBackClick: () -> Unit,
    onSubmitClick: () -> Unit,
    onSupportingAttachmentsChanged: (List<AttachmentInfo>) -> Unit,
    supportingDocs: ApplyGrievanceSupportingDocs?,
    onSupportingDocsSelected: (ApplyGrievanceSupportingDocs) -> Unit,
    gms: FineTypeGMS,
    clearAttachments: Boolean
) {
    Column {
        // weight(1f) gives the scrollable column only the height the bottom buttons leave free, so
        // the buttons stay pinned while the form scrolls. spacedBy puts a 16dp gap between
        // children.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            ScreenContent(
                getSelectedRefundOption = getSelectedRefundOption,
                onRefundOptionSelected = onRefundOptionSelected,
                onFormInputChanged = onFormInputChanged,
                onAttachmentsChanged = onAttachmentsChanged,
                applicantDetails = applicantDetails,
                refundDetails = refundDetails,
                grievanceDetails = grievanceDetails,
                enableUserInputInfoFields = enableUserInputInfoFields,
                attachmentsResponse = attachmentsResponse,
                onSupportingAttachmentsChanged = onSupportingAttachmentsChanged,
                supportingDocs = supportingDocs,
                onSupportingDocsSelected = onSupportingDocsSelected,
                gms = gms,
                clearAttachments = clearAttachments
            )
        }
        // The positive button submits and the negative button goes back. The positive button stays
        // disabled whenever isSubmitEnabled is false.
        BottomActionsHorizontalLayout(
            onClickNextButton = onSubmitClick,
            onClickBackButton = onBackClick,
            isPositiveButtonEnabled = isSubmitEnabled,
            positiveButtonTitle = stringResource(id = R.string.common_submit),
            negativeButtonTitle = stringResource(id = R.string.common_back)
        )
    }
}

/**
 * Lays out the form from top to bottom: step title, applicant fields, the optional refund section,
 * the attachments (skipped for Salik fines), then the reason field.
 */
@Composable
private fun ScreenContent(
    getSelectedRefundOption: () -> RefundOption?,
    onRefundOptionSelected: (RefundOption) -> Unit,
    onFormInputChanged: (ApplyFormInput) -> Unit,
    onAttachmentsChanged: (List<AttachmentInfo>) -> Unit,
    applicantDetails: ApplicantDetails,
    refundDetails: RefundDetails,
    grievanceDetails: GrievanceDetails,
    enableUserInputInfoFields: Boolean,
    attachmentsResponse: FineGrievanceAttachmentResponse? = null,
    onSupportingAttachmentsChanged: (List<AttachmentInfo>) -> Unit,
    supportingDocs: ApplyGrievanceSupportingDocs?,
    onSupportingDocsSelected: (ApplyGrievanceSupportingDocs) -> Unit,
    gms: FineTypeGMS,
    clearAttachments: Boolean
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(R.string.apply_grievance_step_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 12.dp),
            style = semiBoldStyle(size = 16, color = pure_black_color),

            )

        GrievanceApplicantDetails(
            applicantDetails = applicantDetails,
            onFormInputChanged = onFormInputChanged,
            enableUserInputInfoFields = enableUserInputInfoFields
        )
        // The refund dropdown and its account field appear only when the state says refund options
        // are shown. That flag comes from the paid, non-Salik check made at initialisation.
        if(refundDetails.isShowRefundOptions) {
            CustomSpacer(heightInDp = 8.dp)
            TextInputWithDropDownIconComponent(
                list = RefundOption.options,
                getSelectedRefundOption = getSelectedRefundOption,
                onRefundOptionSelected = onRefundOptionSelected,
                refundDetails = refundDetails,
                onFormInputChanged = onFormInputChanged
            )
        }
        // A padding-only Spacer that adds a 16dp gap before the attachment or reason section.
        Spacer(modifier = Modifier.padding(top = 16.dp))
        // For Salik fines, the payment warning and every upload section are left out, so only the
        // applicant fields, refund and reason remain.
        if (gms != FineTypeGMS.SALIK) {
            GenericInfoBoxComponent(alertText = stringResource(R.string.grievance_payment_warning_text))
            AttachmentDocument(
                onAttachmentsChanged = onAttachmentsChanged,
                response = attachmentsResponse,
                onSupportingAttachmentsChanged = onSupportingAttachmentsChanged,
                supportingDocs = supportingDocs,
                onSupportingDocsSelected = onSupportingDocsSelected,
                clearAttachments = clearAttachments
            )
        }
        // The reason field shows an error only when it is non-empty and its length falls outside
        // 100..400. Examples: 0 chars shows no error, 50 chars is an error, and 100 or 400 chars
        // are fine. The counter reads like "120/400".
        GenericTextInputLayout(
            label = stringResource(R.string.grievance_reason_title) + "*",
            placeHolder = stringResource(R.string.grievance_reason_title),
            keyBoardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text, imeAction = ImeAction.Done
            ),
            onTextChange = {
                // Input beyond the 400 character limit is ignored
                if (it.length <= 400) {
                    // Because of the 400 check above, the state never receives a reason longer
                    // than 400 characters from this field. A paste that would exceed the limit is
                    // dropped whole, not trimmed.
                    onFormInputChanged(
                        ApplyFormInput.Reason(it)
                    )
                }
            },
            errorMessage = stringResource(
                com.cysaria.common.R.string.grievance_reason_min_characters,
            ),
            textData = grievanceDetails.reason,
            maxCharCountText = ("${grievanceDetails.reason.length}/400"),
            isError = grievanceDetails.reason.isNotEmpty() && grievanceDetails.reason.length !in 100..400,
            isSingleLine = false,
            modifier = Modifier.padding(top = 12.dp),
            maxLines = 3

        )

        // Adds bottom space so the reason field does not sit flush against the button row.
        Spacer(modifier = Modifier.height(12.dp))
    }
}

/**
 * Draws the name, phone and email inputs. Each keystroke is wrapped in its own ApplyFormInput
 * subtype. A single enable flag controls the name, phone and email fields together.
 */
@Composable
private fun GrievanceApplicantDetails(
    applicantDetails: ApplicantDetails,
    onFormInputChanged: (ApplyFormInput) -> Unit,
    enableUserInputInfoFields: Boolean
) {
    GenericTextInputLayout(
        textData = applicantDetails.name,
        placeHolder = stringResource(R.string.apply_common_applicant_name_label),
        label = stringResource(R.string.apply_common_applicant_name_label) + "*",
        isError = false,
        keyBoardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text, imeAction = ImeAction.Done
        ),
        onTextChange = { onFormInputChanged(ApplyFormInput.ApplicantName(it)) },
        enabled = enableUserInputInfoFields
    )
    Spacer(modifier = Modifier.height(12.dp))

    // The phone input is delegated to CountryDetails; only the number and its enabled flag come
    // from this form.
    CountryDetails(
        onChangePhoneNumber = {
            onFormInputChanged(ApplyFormInput.PhoneNumber(it))
        },
        phoneNumber = applicantDetails.phoneNumber,
        isEnablePhoneNumber = enableUserInputInfoFields,
    )
    Spacer(modifier = Modifier.height(12.dp))
    // The email error appears only for non-empty text that fails isValidEmail. An empty field
    // shows no error even though the label marks it required.
    GenericTextInputLayout(
        textData = applicantDetails.email,
        placeHolder = stringResource(R.string.common_email_placeholder),
        label = stringResource(com.cysaria.services.R.string.sta_emai_address) + "*",
        isError = (applicantDetails.email.isNotEmpty() && !isValidEmail(applicantDetails.email)),
        isSingleLine = false,
        keyBoardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email, imeAction = ImeAction.Done
        ),
        onTextChange = { onFormInputChanged(ApplyFormInput.Email(it)) },
        errorMessage = stringResource(R.string.common_enter_valid_email),
        enabled = enableUserInputInfoFields
    )
}

/**
 * The refund section: a heading, a dropdown listing the given refund options, and the account
 * field that matches the chosen option.
 */
@Composable
private fun TextInputWithDropDownIconComponent(
    list: List<RefundOption>,
    getSelectedRefundOption: () -> RefundOption?,
    onRefundOptionSelected: (RefundOption) -> Unit,
    refundDetails: RefundDetails,
    onFormInputChanged: (ApplyFormInput) -> Unit
) {
    Text(
        text = stringResource(R.string.select_refund_option_title),
        modifier = Modifier.padding(top = 16.dp),
        style = RtaOneTheme.typography.semiBoldHeading.copy(
            fontSize = 14.sp,
            color = pure_black_color
        ),
    )

    // Item titles come from each option's valueResourceId. The current selection is read through a
    // lambda, so the sheet sees the latest state value at the moment it asks for it.
    CommonTextInputWithDropDownIconAndListSheetComponent(
        enabled = true,
        hint = stringResource(R.string.refund_option_title),
        defaultPlaceHolder = stringResource(R.string.common_select),
        list = list,
        getItemTitle = { stringResource(it.valueResourceId) },
        getSelectedItem = getSelectedRefundOption,
        onSelectionChanged = onRefundOptionSelected,
        modifier = Modifier.padding(top = 6.dp)
    )

    AccountDetailsSection(refundDetails = refundDetails, onFormInputChanged = onFormInputChanged)
}

/**
 * Picks the account input for the selected refund option: account holder name for Cheque, IBAN for
 * BankDeposit.
 */
@Composable
private fun AccountDetailsSection(
    refundDetails: RefundDetails,
    onFormInputChanged: (ApplyFormInput) -> Unit
) {
    Column {
        // When there is no selection, or the option is neither Cheque nor BankDeposit, the lambda
        // returns early and the Column stays empty.
        when(refundDetails.selectedOption) {
            is RefundOption.Cheque -> {
                Spacer(modifier = Modifier.height(8.dp))
                GenericTextInputLayout(
                    label = stringResource(R.string.account_holder_title) + "*",
                    placeHolder = stringResource(R.string.account_holder_title),
                    textData = refundDetails.accountHolderName,
                    enabled = true,
                    isError = false,
                    onTextChange = { onFormInputChanged(ApplyFormInput.AccountHolderName(it)) },
                    keyBoardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
                )
            }
            is RefundOption.BankDeposit -> {
                Spacer(modifier = Modifier.height(8.dp))
                GenericTextInputLayout(
                    label = stringResource(R.string.iban_title) + "*",
                    placeHolder = stringResource(R.string.iban_title),
                    textData = refundDetails.ibanNumber,
                    enabled = true,
                    isError = false,
                    onTextChange = { onFormInputChanged(ApplyFormInput.IbanNumber(it)) },
                    keyBoardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
                )
            }
            else -> return@Column
        }
    }
}

/**
 * Shows upload sections according to the server's attachment response. Required documents appear
 * when hasRequiredDocument passes isTrue. Supporting documents appear only when
 * isAllowAdditionalDocument is exactly true, so a null response hides both.
 */
@Composable
private fun AttachmentDocument(
    onAttachmentsChanged: (List<AttachmentInfo>) -> Unit,
    response: FineGrievanceAttachmentResponse? = null,
    onSupportingAttachmentsChanged: (List<AttachmentInfo>) -> Unit,
    supportingDocs: ApplyGrievanceSupportingDocs?,
    onSupportingDocsSelected: (ApplyGrievanceSupportingDocs) -> Unit,
    clearAttachments: Boolean
) {
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth()) {
        if(isTrue(response?.hasRequiredDocument)) {
            SubHeadBoldTitleTextView(stringResource(R.string.required_documents))
            Text(
                text = stringResource(R.string.upload_clear_doc_text),
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp, color = color_53565A)
            )
            // Builds one upload slot per description, keyed on the list size, so the slot set is
            // rebuilt only when the count changes. Each slot accepts JPG, PNG or PDF up to 1 MB.
            // With 3 descriptions, the ids are "0", "1" and "2". A null entry at index 1 gets the
            // name "Attachment 2".
            val extra = remember(response?.descriptionList?.size ) {
                AttachmentsExtra(
                    dynamicAttachmentExtraList = List(response?.descriptionList?.size ?: 0) { index ->
                        DynamicAttachmentExtra(
                            id = index.toString(),
                            initialAttachmentName = response?.descriptionList?.getOrNull(index) ?: "Attachment ${index + 1}",
                            supportedFormats = listOf(SupportedDocFormat.JPG, SupportedDocFormat.PNG, SupportedDocFormat.PDF),
                            maxFileSize = 1,
                            attachmentUnit =  AttachmentSizeUnit.MB,)
                    },
                    guidanceNotesList = listOf(context.getString(R.string.grievance_attachment_formats)),
                    pickerSheetActions = listOf(
                        PickerSheetAction.Camera,
                        PickerSheetAction.Gallery,
                        PickerSheetAction.Document
                    ),
                )
            }
            // Required uploads are reported through onAttachmentsChanged, a channel kept separate
            // from the supporting-document list.
            AttachedDocumentsComponent(
                extra = extra, onAttachmentsChanged = onAttachmentsChanged, order = AttachmentGridSectionOrder.FIRST
            )
        }
        // The null-safe comparison treats a missing response or a null flag as not allowed.
        if(response?.isAllowAdditionalDocument == true) {
            SupportingDocuments(onSupportingAttachmentsChanged, supportingDocs, onSupportingDocsSelected, clearAttachments)
        }

    }
}

/**
 * Supporting uploads follow the category picked in the dropdown. The slots are named after that
 * category's document titles, and no category means zero slots.
 */
@Composable
private fun SupportingDocuments(
    onSupportingAttachmentsChanged: (List<AttachmentInfo>) -> Unit,
    supportingDocs: ApplyGrievanceSupportingDocs?,
    onSupportingDocsSelected: (ApplyGrievanceSupportingDocs) -> Unit,
    clearAttachments: Boolean
) {
    val context = LocalContext.current
    // The titles are resolved once for each supportingDocs value, turning each resource id into
    // text through the context.
    val supportingDocsList =  remember(supportingDocs) {
        supportingDocs?.getSupportingDocsList()?.map {  context.getString(it.titleResourceValue) } ?: listOf()
    }
    SubHeadBoldTitleTextView(stringResource(R.string.grievance_supporting_doc_title))

    CustomSpacer(heightInDp = 4.dp)

    SupportingDocInputWithDropDownIconComponent(
        getSupportingDocs = { supportingDocs },
        onSupportingDocsSelected = onSupportingDocsSelected
    )
    // Keyed on the title count, so choosing a category with a different number of documents
    // rebuilds the slots. Each slot has the same JPG, PNG or PDF rule with a 1 MB limit as the
    // required documents.
    val extra = remember(supportingDocsList.size) {
        AttachmentsExtra(
            dynamicAttachmentExtraList = List(supportingDocsList.size) { index ->
                DynamicAttachmentExtra(
                    id = index.toString(),
                    initialAttachmentName = supportingDocsList.getOrNull(index) ?: "Attachment ${index + 1}",
                    supportedFormats = listOf(
                        SupportedDocFormat.JPG,
                        SupportedDocFormat.PNG,
                        SupportedDocFormat.PDF
                    ),
                    maxFileSize = 1,
                    attachmentUnit =  AttachmentSizeUnit.MB,
                )
            },
            guidanceNotesList = listOf(context.getString(R.string.grievance_attachment_formats)),
            pickerSheetActions = listOf(
                PickerSheetAction.Camera,
                PickerSheetAction.Gallery,
                PickerSheetAction.Document
            ),
        )
    }
    // Supporting files go to onSupportingAttachmentsChanged, so the view model can keep them apart
    // from the required documents.
    AttachedDocumentsComponent(
        extra = extra, onAttachmentsChanged = onSupportingAttachmentsChanged, order = AttachmentGridSectionOrder.SECOND
    )
}

/**
 * Draws nothing when extra is null; otherwise it hands the slots to AttachmentGridSection along
 * with the change callback.
 */
@Composable
private fun AttachedDocumentsComponent(
    extra: AttachmentsExtra?,
    onAttachmentsChanged: (List<AttachmentInfo>) -> Unit,
    order: AttachmentGridSectionOrder
) {
    extra ?: return
    AttachmentGridSection(
        extra = extra,
        onCallBackList = onAttachmentsChanged,
    )
}

/**
 * A dropdown over the fixed ApplyGrievanceSupportingDocs.supportingDocsList. The current choice is
 * read through the getter lambda, and changes are sent back up through the callback.
 */
@Composable
private fun SupportingDocInputWithDropDownIconComponent(
    getSupportingDocs: () -> ApplyGrievanceSupportingDocs?,
    onSupportingDocsSelected: (ApplyGrievanceSupportingDocs) -> Unit
) {
    CommonTextInputWithDropDownIconAndListSheetComponent(
        enabled = true,
        hint = stringResource(R.string.grievance_supporting_doc_sub_title),
        defaultPlaceHolder = stringResource(R.string.common_select),
        list = ApplyGrievanceSupportingDocs.supportingDocsList,
        getItemTitle = { stringResource(it.titleResourceValue) },
        getSelectedItem = getSupportingDocs,
        onSelectionChanged = onSupportingDocsSelected,
    )
}

/**
 * Renders the stateless content with default models and no-op callbacks. DRIVERS_FINES enters the
 * non-Salik branch, but with no attachment response, no upload sections appear.
 */
@Preview
@Composable
private fun ApplyGrievanceFineContentPreview() {
    ApplyGrievanceFineContent(
        applicantDetails = ApplicantDetails(),
        grievanceDetails = GrievanceDetails(),
        refundDetails = RefundDetails(),
        isSubmitEnabled = false,
        enableUserInputInfoFields = false,
        getSelectedRefundOption = { null },
        onRefundOptionSelected = {},
        onFormInputChanged = {},
        onAttachmentsChanged = {},
        onBackClick = {},
        onSubmitClick = {},
        onSupportingAttachmentsChanged = {},
        supportingDocs = null,
        onSupportingDocsSelected = {},
        gms = FineTypeGMS.DRIVERS_FINES,
        clearAttachments = false
    )
}
