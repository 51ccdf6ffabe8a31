/*
 * Renders the personal-information step of the international driving licence flow from the view
 * model's UI state. Name and nationality fields open bottom sheets through the caller's openSheet
 * callback, and mobile and email are shown read-only. The user picks an existing or new photo, and
 * a new photo is attached through an upload grid. Photo choices and attachment changes go back to
 * the view model. The continue button stays disabled until names, customer details and a usable
 * photo source are all present.
 */
package com.cysaria.vldl.international_driver_license.peronalInformationScreen

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.common.R
import com.cysaria.common.components.CustomDropDown
import com.cysaria.common.components.GenericTextInputLayout
import com.cysaria.common.components.InfoComponent
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.clickableWithRipple
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.document.AttachmentGridSection
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentSizeUnit
import com.cysaria.common.components.document.AttachmentsExtra
import com.cysaria.common.components.document.DynamicAttachmentExtra
import com.cysaria.common.components.document.PickerSheetAction
import com.cysaria.common.components.document.SupportedDocFormat
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.manager.vldlmanagers.DriverManager
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.base64ToBitmap
import com.cysaria.common.utils.roundedCornerBackgroundWithBorder
import com.cysaria.vldl.international_driver_license.InternationalDrivingLicenseState
import com.cysaria.vldl.international_driver_license.InternationalDrivingLicenseViewModel
import com.cysaria.vldl.international_driver_license.PhotoOption
import java.util.UUID

@Composable
fun InternationalDrivingLicensePersonalInformationScreen(
    model: InternationalDrivingLicenseViewModel = hiltViewModel(),
    openSheet: (InternationalDrivingBottomSheetScreen) -> Unit = {},
    guestLicensingAuth: LicensingAuth? = null
) {
    // Fields of the state are themselves MutableState objects, so reads such as firstName.value
    // below also subscribe this composable to changes in each field.
    val state = model.uiState.collectAsState()
    // Kept as the MutableState, not its value, so the picture section reads the selection itself
    // and recomposes when it changes.
    val selectedPhotoOption = model.uiState.collectAsState().value.selectedPhotoOption
    val context = LocalContext.current
    // safeContentPadding keeps the form clear of system bars and display cutouts, on top of the
    // fixed 16dp side and 12dp top padding.
    Column(
        modifier = Modifier
            .background(Color.White)
            .padding(horizontal = 16.dp)
            .padding(top = 12.dp)
            .then(
                Modifier
                    .safeContentPadding(),
            ),
    ) {
        Text(
            text = stringResource(R.string.personal_information_title),
            style = RtaOneTheme.typography.bodyBold,
            modifier = Modifier
                .padding(top = 8.dp, bottom = 8.dp)
                .noRippleClickable {},
        )

        Column(Modifier.padding(vertical = 8.dp)) {
            InfoComponent(
                infoId = R.string.personal_information_note,
                rowVerticalAlignment = Alignment.Top,
            )

            // The dropdown only displays the joined name, and editing happens in the bottom sheet.
            // Each dropdown is disabled while the state reports loading.
            CustomDropDown(
                label = stringResource(R.string.first_name_required_label),
                dropDownValue = state.value.firstName.value,
                dropDownPlaceHolder = stringResource(R.string.first_name_required_label),
                isEnable = !state.value.isLoading.value,
                onClick = {
                    val data = state.value.firstName.value.split(" ").filter { it.isNotEmpty() }
                    openSheet(
                        InternationalDrivingBottomSheetScreen.FirstNameBottomSheet(initialSelections = data),
                    )
                },
            )

            CustomDropDown(
                label = stringResource(R.string.family_name_text),
                dropDownValue = state.value.surname.value,
                dropDownPlaceHolder = stringResource(R.string.family_name_text),
                isEnable = !state.value.isLoading.value,
                onClick = {
                    val data = state.value.surname.value.split(" ").filter { it.isNotEmpty() }
                    openSheet(
                        InternationalDrivingBottomSheetScreen.SurnameBottomSheet(initialSelections = data),
                    )
                },
            )
            // The nationality sheet is opened with the fixed key "report" and no initial selection
            // from this screen.
            CustomDropDown(
                label = stringResource(R.string.pob_required_label),
                dropDownValue = state.value.currentNationality.value.toString(),
                dropDownPlaceHolder = stringResource(R.string.common_select),
                isEnable = !state.value.isLoading.value,
                onClick = {
                    openSheet(
                        InternationalDrivingBottomSheetScreen.NationalityBottomSheet(key = "report"),
                    )
                },
            )

            // When customer info or its mobile is null, the label text itself is shown as the
            // value. The field is disabled, so the number cannot be edited here.
            GenericTextInputLayout(
                value = state.value.customerInfo.value?.mobile
                    ?: stringResource(R.string.mobile_number_input_label),
                modifier = Modifier.padding(top = 15.dp),
                label = stringResource(R.string.mobile_number_input_label),
                isEnable = false,
            )

            // Falls back to the placeholder string as the value when no email is known, and also
            // uses it as the hint. The field is read-only like the mobile field.
            GenericTextInputLayout(
                value = state.value.customerInfo.value?.email ?: stringResource(R.string.common_email_placeholder),
                modifier = Modifier.padding(top = 15.dp),
                label = stringResource(R.string.email_required_label),
                hint = stringResource(R.string.common_email_placeholder),
                isEnable = false,
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Column {
            Text(
                text = stringResource(R.string.personal_picture_label),
                style = MaterialTheme.typography.h6,
                modifier = Modifier
                    .padding(top = 24.dp)
                    .heightIn(min = 52.dp),
            )
            // Passes the view model so the picture section can report option and attachment
            // changes directly.
            CenterCenterSelectionPicture(model, state.value, selectedPhotoOption)
        }
        Spacer(modifier = Modifier.height(16.dp))
        RtaOneTextButton(
            modifier = Modifier.fillMaxWidth(),
            buttonData = {
                PrimaryButton(
                    StartDeliveryAction(model, guestLicensingAuth, context),
                    text = stringResource(R.string.common_continue),
                    enabled = kotlin.run {
                        // Each check exits the run block with false on the first missing item, and
                        // true is reached only when every check passes.
                        if (state.value.firstName.value.isEmpty() || state.value.surname.value.isEmpty()) return@run false
                        // Inside let, the last if evaluates to Unit, which is not null, so the
                        // elvis branch below fires only when customerInfo itself is null.
                        state.value.customerInfo.value?.let {
                            // Nationality counts as missing when the nationality is null or when
                            // getName() gives null or an empty string.
                            if (it.nationality?.getName().isNullOrEmpty()) return@run false
                            if (it.mobile.isNullOrEmpty()) return@run false
                            if (it.email.isNullOrEmpty()) return@run false
                        } ?: return@run false
                        // A missing document list is treated as empty, and all() on an empty list
                        // is true. So with no attached file on disk, the button is enabled only if
                        // the EXISTING photo option is selected. Example: one attachment whose
                        // file was deleted and option NEW leaves the button disabled.
                        if (state.value.documentList.value.orEmpty().all { it.file?.exists() != true } && state.value.selectedPhotoOption.value != PhotoOption.EXISTING) return@run false
                        return@run true
                    },
                )
            },
        )
    }
}

/**
 * Shows two photo choices. Index 0 maps to PhotoOption.EXISTING and index 1 to PhotoOption.NEW,
 * and only the NEW card can show the upload area.
 */
@Composable
private fun CenterCenterSelectionPicture(
    model: InternationalDrivingLicenseViewModel,
    state: InternationalDrivingLicenseState,
    selectedOption: MutableState<PhotoOption>,
) {
    // Each pair holds a title and its description, and list order decides the index-to-option
    // mapping used below.
    val options = listOf(
        Pair(
            stringResource(R.string.use_picture_text),
            stringResource(R.string.existing_picture_description),
        ),
        Pair(
            stringResource(R.string.new_picture_label),
            stringResource(R.string.your_new_photo_should_comply_with_icao_standards),
        ),
    )

    Column {
        options.forEachIndexed { index, radioButton ->

            Column(modifier = Modifier.fillMaxWidth()) {
                // isSelected and onSelected both derive the option from the index, so changing the
                // order of options must keep those two expressions in step.
                RadioButtonBoxWithTextAndDescriptionInner(
                    title = radioButton.first,
                    description = radioButton.second,
                    isSelected = selectedOption.value ==
                        if (index == 0) PhotoOption.EXISTING else PhotoOption.NEW,
                    onSelected = {
                        model.updatePhotoOption(
                            if (index == 0) PhotoOption.EXISTING else PhotoOption.NEW,
                        )
                    },
                    showCustomUploadCard = index != 0,
                    viewState = state,
                    saveCurrentPhotoState = model::saveCurrentPhotoState,
                    onCallBackList = model::onChangeAttachmentList,
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Builds the text for the requirements link, with the URL attached as an annotation, and forwards
 * everything else unchanged to SelectablePhotoOptionCard.
 */
@Composable
private fun RadioButtonBoxWithTextAndDescriptionInner(
    modifier: Modifier = Modifier.fillMaxWidth(),
    isSelected: Boolean,
    onSelected: () -> Unit = {},
    title: String,
    description: String? = null,
    colors: RadioButtonColors = RadioButtonDefaults.colors(),
    showCustomUploadCard: Boolean = false,
    viewState: InternationalDrivingLicenseState,
    saveCurrentPhotoState: (String) -> Unit,
    onCallBackList: (List<AttachmentInfo>) -> Unit,
) {
    val string = buildAnnotatedString {
        append(stringResource(R.string.icao_compliance_message))
        // The annotation tag is the url_label string. DescriptionAndClickableText looks
        // annotations up by the same resource, so both reads must give the same text for links to
        // resolve.
        pushStringAnnotation(
            tag = stringResource(R.string.url_label),
            annotation = "https://licensing.example/content/files/ICAO.pdf",
        )
        // Only the underlined text appended between the push and pop carries the URL, and the
        // leading compliance message is not linked.
        withStyle(style = SpanStyle(color = Color.Blue, textDecoration = TextDecoration.Underline)) {
            append(stringResource(R.string.view_requirements_message))
        }
        // Closes the annotation so nothing appended later would inherit the URL.
        pop()
    }
    SelectablePhotoOptionCard(
        modifier = modifier,
        onSelected = onSelected,
        isSelected = isSelected,
        title = title,
        colors = colors,
        description = description,
        showCustomUploadCard = showCustomUploadCard,
        viewState = viewState,
        onCallBackList = onCallBackList,
        annotatedString = string,
        saveCurrentPhotoState = saveCurrentPhotoState,
    )
}

/**
 * Draws one bordered option card. A tap anywhere on the card only calls onSelected, while a tap on
 * the radio button first calls saveCurrentPhotoState with the card title and then onSelected.
 */
@Composable
private fun SelectablePhotoOptionCard(
    modifier: Modifier,
    onSelected: () -> Unit,
    isSelected: Boolean,
    saveCurrentPhotoState: (String) -> Unit,
    title: String,
    colors: RadioButtonColors,
    description: String?,
    annotatedString: AnnotatedString,
    showCustomUploadCard: Boolean,
    viewState: InternationalDrivingLicenseState,
    onCallBackList: (List<AttachmentInfo>) -> Unit,
) {
    val context = LocalContext.current
    Column(
        modifier = modifier
            .semantics(
                mergeDescendants = true,
                properties = {},
            )
            .clickableWithRipple(onClick = onSelected)
            .roundedCornerBackgroundWithBorder(
                backgroundColor = Color.Transparent,
                borderColor = if (isSelected) {
                    MaterialTheme.colors.primary
                } else {
                    MaterialTheme.colors.onSurface.copy(alpha = 0.12f)
                },
            )
            .padding(start = 16.dp, top = 16.dp, end = 24.dp, bottom = 16.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            RadioButton(
                modifier = Modifier
                    .size(20.dp)
                    .padding(top = 12.dp),
                selected = isSelected,
                onClick = {
                    saveCurrentPhotoState(title)
                    onSelected()
                },
                colors = colors,
            )

            // The text column takes 0.75 of the row weight, sharing the row with the 0.25-weighted
            // thumbnail when that is shown.
            Column(
                modifier = Modifier
                    .weight(0.75f)
                    .widthIn(max = 195.dp)
                    .padding(start = 8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                DescriptionAndClickableText(title, description, annotatedString, context)
            }
            // The existing photo is shown only when the user or driver profile has one
            if (
                !showCustomUploadCard && (
                    !(UserManager.getInstance().image.isNullOrEmpty() && DriverManager.getInstance().driverPhoto.isNullOrEmpty())
                    )
            ) {
                // Prefers the user image when it is non-empty and otherwise takes the driver
                // photo. After the guard, at least one of them is non-empty. The return would
                // leave the whole card early, skipping the upload section below.
                val image = UserManager.getInstance().image?.takeIf { it.isNotEmpty() } ?: DriverManager.getInstance().driverPhoto ?: return
                // The stored photo is base64 text, so it is decoded to a bitmap and cropped into a
                // 65dp thumbnail with 4dp rounded corners.
                Image(
                    bitmap = image
                        .base64ToBitmap(context).asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(65.dp)
                        .weight(0.25f)
                        .clip(RoundedCornerShape(4.dp)),
                    contentScale = ContentScale.Crop,
                )
            }
        }

        // Called for both options, but it renders only for the selected NEW card.
        CustomUploadCardWithInfo(isSelected, showCustomUploadCard, onCallBackList, viewState)
    }
}

/**
 * Shows the attachment grid for a new photo, the allowed formats and size line, and an info note,
 * only when the card is selected and allows uploads.
 */
@Composable
private fun CustomUploadCardWithInfo(
    isSelected: Boolean,
    showCustomUploadCard: Boolean,
    onCallBackList: (List<AttachmentInfo>) -> Unit,
    viewState: InternationalDrivingLicenseState,
) {
    val context = LocalContext.current
    if (isSelected && showCustomUploadCard) {
        Spacer(modifier = Modifier.height(8.dp).padding(bottom = 8.dp))
        Column {
            Box(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // rememberSaveable keeps the same id across recompositions and saved-state
                // restoration. It identifies the attachment slot and keys the extras below.
                val storeKey: String = rememberSaveable {
                    UUID.randomUUID().toString()
                }
                // Keyed only on storeKey, so the extras are built once. Later changes to
                // allowedExtensions do not rebuild them while this card stays in composition.
                val extras = remember(storeKey) {
                    AttachmentsExtra(
                        dynamicAttachmentExtraList = arrayListOf(
                            DynamicAttachmentExtra(
                                id = storeKey,
                                supportedFormats = if (viewState.allowedExtensions.value != null) {
                                    // The allowed extensions are read as a comma-separated list.
                                    // Each piece must exactly match a SupportedDocFormat constant
                                    // name, because valueOf throws on anything else, including
                                    // names with spaces around them.
                                    viewState.allowedExtensions.value!!.split(",")
                                        .map { formatString -> SupportedDocFormat.valueOf(formatString) }
                                } else {
                                    // With no extension list from the state, every
                                    // SupportedDocFormat value is accepted.
                                    SupportedDocFormat.values().toList()
                                },
                                initialAttachmentName = context.getString(R.string.upload_a_new_picture_heading),
                                maxFileSize = 5,
                                attachmentUnit = AttachmentSizeUnit.MB,
                            ),
                        ),
                        pickerSheetActions = listOf(
                            PickerSheetAction.Camera,
                            PickerSheetAction.Gallery,
                        ),
                    )
                }
                // Attachment changes reach the view model through onCallBackList, which the
                // picture section wires to onChangeAttachmentList.
                AttachmentGridSection(
                    extra = extras,
                    onCallBackList = onCallBackList,
                )
            }
            InfoIconAndText(viewState)
            Spacer(modifier = Modifier.height(16.dp))
            InfoComponent(
                infoId = R.string.update_image_info_message,
                rowVerticalAlignment = Alignment.Top,
            )
        }
    }
}

/**
 * Shows a small info icon with a caption built from the allowed extensions and maximum photo size,
 * both converted with toString.
 */
@Composable
private fun InfoIconAndText(state: InternationalDrivingLicenseState) {
    Row(
        modifier = Modifier.padding(top = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painterResource(id = R.drawable.info_icon),
            contentDescription = null,
            modifier = Modifier.size(size = 9.82f.dp),
        )
        Text(
            modifier = Modifier.padding(start = 4.dp),
            text = stringResource(
                R.string.jpg_png_pdf_max_mb,
                state.allowedExtensions.value.toString(),
                state.maxPhotoSize.value.toString(),
            ),
            style = MaterialTheme.typography.overline,
            fontSize = 7.5.sp,
        )
    }
}

/**
 * Shows the option title, followed by either a plain description or, for the NEW option, the
 * requirements text with its link.
 */
@Composable
private fun DescriptionAndClickableText(
    title: String,
    description: String?,
    annotatedString: AnnotatedString,
    context: Context,
) {
    Text(
        text = title,
        style = MaterialTheme.typography.subtitle1,
    )
    if (description != null) {
        // The choice is made by comparing the title with the text of PhotoOption.NEW.messageResId.
        // When they match, the description argument is not shown and the annotated link text
        // appears instead.
        if (title != stringResource(PhotoOption.NEW.messageResId)) {
            Text(
                text = description,
                style = MaterialTheme.typography.caption,
            )
        } else {
            ClickableText(
                text = annotatedString,
                style = MaterialTheme.typography.caption,
                onClick = { offset ->
                    annotatedString.getStringAnnotations(
                        tag = context.getString(R.string.url_label),
                        start = offset,
                        end = offset,
                    ).firstOrNull()?.let {
                        // Opens the annotated URL with an ACTION_VIEW intent, leaving the choice
                        // of viewer to the system.
                        context.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(it.item)),
                        )
                    }
                },
            )
        }
    }
}
