/*
 * Renders the change-plate-number details step as a scrollable form with a Continue/Back bar
 * pinned below it. The scrolling part shows a title row, an info banner, the vehicle under review,
 * a stack of radio-button question sections and an optional NOC alert. The top-level composable
 * collects the view model's UI state and sends every user action back to the view model. Flags in
 * that state and fields of the navigation extra decide which sections, the upload area and the
 * alert appear. A toolbar icon opens a service info sheet, and error fields in the state drive a
 * general error sheet.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.changeDetails

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.cysaria.common.components.RtaOneSecondaryButton
import com.cysaria.common.components.buttons.BottomActionsHorizontalLayout
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.components.snackbar.AlertSnackbarBoxLayout
import com.cysaria.common.components.snackbar.AlertSnackbarType
import com.cysaria.common.components.vldl.plates.BlueInfoType
import com.cysaria.common.components.vldl.plates.CommonInfoComponent
import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS
import com.cysaria.common.radioButtons.PlateVehicleDetailDataImp
import com.cysaria.common.radioButtons.CustomSpacer
import com.cysaria.common.radioButtons.RadioButtonOptionsWithHeaderSection
import com.cysaria.common.radioButtons.ReviewDetailsCard
import com.cysaria.common.radioButtons.ReviewPlateVehicleDetailDataImp
import com.cysaria.common.radioButtons.TitleDescriptionOptionData
import com.cysaria.common.radioButtons.VehiclePlateComponentStyle
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.generateLoremIpsum
import com.cysaria.common.utils.isDateExpired
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.ServiceInfoBottomSheet
import com.cysaria.vldl.R
import com.cysaria.vldl.drivingTestScheduling.common.GeneralErrorBottomSheet
import com.cysaria.vldl.navigation.plates.changePlateNumber.ChangePlateNumberDetailsExtra
import com.cysaria.vldl.plates.vehiclePlateReplacement.numberPlateDetails.UploadDocumentSection

@Suppress("UnusedPrivateMember")
@Composable
fun ChangingPlateDetailScreen(
    navController: NavController,
    viewModel: ChangePlateNumberDetailViewModel,
    extra: ChangePlateNumberDetailsExtra
) {
    // Read here, during composition, because the Continue lambda runs outside composition, where
    // LocalContext cannot be read. The view model receives it from that lambda.
    val context = LocalContext.current
    // Each new uiState emission recomposes this screen. The lambdas below read state.value when
    // they run, so they always see the latest state.
    val state = viewModel.uiState.collectAsState()
    // rememberSaveable keeps the info sheet's open or closed state across configuration changes
    // and process recreation. A plain remember would lose it.
    val showWebViewSheet = rememberSaveable { mutableStateOf(false) }

    // setInitialData runs once for this screen, not on every recomposition. It receives the
    // NavController.
    LaunchedEffectOneTime {
        viewModel.setInitialData(controller = navController)
    }

    // The toolbar back arrow, the bottom Back button and the title-row button all call navigateUp,
    // so all three leave the step the same way. The loader overlay follows isLoading in the state.
    CommonScreen(
        screenTitle = stringResource(R.string.change_plate_service_number_title),
        toolbarEndIcon = com.cysaria.common.R.drawable.ic_info_with_background,
        onToolbarEndIconClicked = {
            showWebViewSheet.value = true
        },
        onClickBackButton = {
            navController.navigateUp()
        },
        onResetIsShowErrorBottomSheet = {
            viewModel.resetErrorState()
        },
        showLoader = state.value.isLoading,
        content = {
            ChangingPlateDetailScreenContent(
                extra = extra,
                state = state.value,
                onClickNextButton = {
                    viewModel.onClickNextButton(extra, context)
                },
                onClickBackButton = {
                    navController.navigateUp()
                },
                onClickTitleButton = {
                    navController.navigateUp()
                },
                onCallBackList = { attachmentList ->
                    viewModel.onCallBackList(attachmentList)
                },
                onSelectedOptionCallBack = { selectedOptionId ->
                    viewModel.onSelectedOptionCallBack(selectedOptionId, extra)
                }
            )
        }
    )

    // The sheet is driven only by the saved flag. Dismissing it clears the flag, so the toolbar
    // icon can open it again.
    ServiceInfoBottomSheet(
        infoSheetType = InfoSheetType.ChangePlate,
        isSheetVisible = showWebViewSheet.value,
        onSheetDismissed = { showWebViewSheet.value = false }
    )

    // Falls back to an empty message when there is no error entity. The sheet's visibility comes
    // only from isShowErrorBottomSheet, not from whether a message exists.
    val errorDescription: String = state.value.errorEntity?.errorMessage ?: ""
    val errorCode = state.value.errorEntity?.errorHttpCode
    // Both this sheet's dismiss and CommonScreen's onResetIsShowErrorBottomSheet call
    // resetErrorState. The view model therefore clears the error flag whichever path closes it.
    GeneralErrorBottomSheet(
        errorMessage = errorDescription,
        isSheetVisible = state.value.isShowErrorBottomSheet,
        onDismissRequest = viewModel::resetErrorState,
        code = errorCode
    )
}

/**
 * Stateless body of the screen. It renders from the given state and extra and reports every
 * interaction through the callbacks, which lets the preview below drive it with empty lambdas.
 */
@Composable
private fun ChangingPlateDetailScreenContent(
    extra: ChangePlateNumberDetailsExtra,
    state: ChangePlateNumberDetailUiState,
    onClickNextButton: () -> Unit,
    onClickBackButton: () -> Unit,
    onClickTitleButton: () -> Unit,
    onCallBackList: (List<AttachmentInfo>) -> Unit,
    onSelectedOptionCallBack: (String) -> Unit

) {
    // Created here and passed down so RadioButtonSections can scroll this outer column when new
    // sections appear.
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This is the only weighted child of the outer Column. The unweighted ButtonSection is
        // measured first, and this column fills all the remaining height, which keeps the buttons
        // pinned at the bottom while this part scrolls.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.85f)
                .padding(horizontal = 16.dp)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TitleSection(
                onClickTitleButton = onClickTitleButton
            )
            CommonInfoComponent(
                infoId = R.string.change_plate_service_purchase_info,
                componentType = BlueInfoType,
            )
            CustomSpacer(10.dp)
            ReviewVehicleSection(
                extra = extra
            )
            CustomSpacer(10.dp)

            // The section list, the upload area and the auto-scroll all come from the current
            // state and extra.
            RadioButtonSections(
                state = state,
                onSelectedOptionCallBack = onSelectedOptionCallBack,
                scrollState = scrollState,
                extra = extra,
                onCallBackList = onCallBackList
            )
            CustomSpacer(10.dp)
            // The unexpired-NOC error banner shows only when the view model has asked for the NOC
            // section and the state records no certificate.
            if (!state.hasCertificate && state.showNOCInfoSection) {
                AlertSnackbarBoxLayout(
                    modifier = Modifier.fillMaxWidth(),
                    showSnackbar = true,
                    alertSnackbarType = AlertSnackbarType.ERROR,
                    message = stringResource(R.string.change_plate_service_unexpired_noc),
                    customAlignment = Alignment.Top
                )
            }
        }
        // Continue is enabled only when the state allows it. Back stays enabled.
        ButtonSection(
            state.isContinueButtonEnabled,
            onClickNextButton = onClickNextButton,
            onClickBackButton = onClickBackButton
        )
    }
}

/**
 * Fixed bottom bar with a white background. The positive button's enablement comes from the
 * caller, and the negative button is always enabled.
 */
@Composable
fun ButtonSection(
    isPositiveButtonEnabled: Boolean = true,
    onClickNextButton: () -> Unit,
    onClickBackButton: () -> Unit

) {
    Column(
        modifier = Modifier
            .background(pure_white_color)
            .fillMaxWidth()
            .padding(8.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        BottomActionsHorizontalLayout(
            isPositiveButtonEnabled = isPositiveButtonEnabled,
            isNegativeButtonEnabled = true,
            positiveButtonTitle = stringResource(id = com.cysaria.common.R.string.common_continue),
            negativeButtonTitle = stringResource(id = com.cysaria.common.R.string.common_back),
            onClickBackButton = onClickBackButton,
            onClickNextButton = onClickNextButton
        )
    }
}

/**
 * Renders each built section as a radio-button group followed by a spacer. The upload area is
 * inserted right after the certificate section.
 */
@Composable
private fun RadioButtonSections(
    state: ChangePlateNumberDetailUiState,
    onSelectedOptionCallBack: (String) -> Unit,
    scrollState: ScrollState,
    extra: ChangePlateNumberDetailsExtra,
    onCallBackList: (List<AttachmentInfo>) -> Unit
) {
    // Rebuilt on every recomposition, because the section titles and option texts come from string
    // resources that are only readable during composition.
    val dataList = buildRadioButtonSections(stateData = state, extra = extra)
    // Whenever the section list, the upload-area flag or the NOC flag changes, the column scrolls
    // to its current bottom so the newly revealed content is in view. On first composition it also
    // scrolls once.
    LaunchedEffect(dataList, state.showUploadDocumentSection, state.showNOCInfoSection) {
        scrollState.animateScrollTo(scrollState.maxValue)
    }
    // Selection reports only the chosen option's id, such as "Yes" or "DubaiPoliceCertificate", to
    // the view model. Ids, not titles, are what the view model receives.
    dataList.forEach { radioButtonSection ->
        RadioButtonOptionsWithHeaderSection(
            title = radioButtonSection.title,
            optionsList = radioButtonSection.optionsList,
            onSelectedOptionCallBack = {
                onSelectedOptionCallBack(it.id)
            }
        )
        CustomSpacer(10.dp)
        // The certificate section is found by comparing its localized title text. The same string
        // resource is used when building that section, so the match holds in any locale.
        if (radioButtonSection.title == stringResource(R.string.change_plate_service_certificate_tilte)) {
            // Shows the upload area only while the state flag is set. Attachment list changes go
            // straight to the view model.
            if (state.showUploadDocumentSection) {
                UploadDocumentSection(
                    onAttachmentsListUpdated = { onCallBackList(it) }
                )
            }
        }
    }
}

/**
 * Copies the vehicle fields from the navigation extra into the review card model. The expired
 * badge is computed from the extra's expiry date each time this composes.
 */
@Composable
private fun ReviewVehicleSection(
    extra: ChangePlateNumberDetailsExtra
) {
    val vehicleDetail = PlateVehicleDetailDataImp(
        brandName = extra.brandName,
        expiryDate = extra.expiryDate,
        model = extra.model,
        color = extra.color,
        plateDetails = extra.plateDetails,
        chassisNumber = extra.chassisNumber
    )

    ReviewDetailsCard(
        vehicle = ReviewPlateVehicleDetailDataImp(
            vehicleDetails = vehicleDetail,
            isExpired = extra.expiryDate.isDateExpired()
        ),
        uiStyle = VehiclePlateComponentStyle()
    )
}

/**
 * Title text on the left and a secondary button on the right. Both texts default to string
 * resources and can be overridden by callers.
 */
@Composable
fun TitleSection(
    modifier: Modifier = Modifier,
    onClickTitleButton: () -> Unit,
    title: String = stringResource(R.string.change_plate_service_number_plates_title),
    buttonText: String = stringResource(R.string.vr_choose_plate_purchase_btn_title),
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            style = RtaOneTheme.typography.subheadBold.copy(
                color = pure_black_color,
                fontSize = 16.sp
            ),
            modifier = Modifier.padding(top = 20.dp, bottom = 20.dp)
        )
        RtaOneSecondaryButton(
            text = buttonText,
            onClick = onClickTitleButton
        )
    }
}

/**
 * Composable only so it can call stringResource. It returns the ordered list of sections to
 * render, chosen from state flags and extra fields. For example, with certificate, second and
 * third flags on, fourth off, ownedPlate false and hasOwnedReservePlate false, it yields
 * stolen/lost, certificate, customize with one option, then reserve plate.
 */
@Composable
private fun buildRadioButtonSections(
    stateData: ChangePlateNumberDetailUiState,
    extra: ChangePlateNumberDetailsExtra
) = buildList {
    // FIRST SECTION
    add(
        RadioButtonSectionData(
            title = stringResource(R.string.change_plate_service_stolen_or_lost),
            optionsList = listOf(
                TitleDescriptionOptionData(
                    title = stringResource(id = com.cysaria.common.R.string.common_no),
                    description = stringResource(R.string.change_plate_service_have_vehicle),
                    id = "No"
                ),
                TitleDescriptionOptionData(
                    title = stringResource(id = com.cysaria.common.R.string.common_yes),
                    description = stringResource(R.string.change_plate_service_police_report_info),
                    id = "Yes"
                )
            )
        )
    )

    // The certificate choice appears only when the state requests it. Its options have empty
    // descriptions and distinguish the issuing authority by id.
    if (stateData.showCertificateSection) {
        add(
            RadioButtonSectionData(
                title = stringResource(id = R.string.change_plate_service_certificate_tilte),
                optionsList = listOf(
                    TitleDescriptionOptionData(
                        title = stringResource(R.string.change_plate_service_certificate_description1),
                        description = "",
                        id = "DubaiPoliceCertificate"
                    ),
                    TitleDescriptionOptionData(
                        title = stringResource(R.string.change_plate_service_certificate_description2),
                        description = "",
                        id = "OtherEmiratesCertificate"
                    )
                )

            )
        )
    }

    // The customize section, and any reserve or duration sections after it, are built only when
    // the state enables the second section.
    if (stateData.showSecondSection) {
        // SECOND SECTION - Customize
        val customizeOptions = buildList {
            // When the vehicle owner has a reserved plate, the reserved-plate option is listed
            // first. Otherwise the section holds only the customize option.
            if (extra.hasOwnedReservePlate) {
                add(
                    TitleDescriptionOptionData(
                        title = stringResource(R.string.change_plate_service_use_owned_reserved),
                        description = stringResource(R.string.change_plate_service_use_owned_reserved_description),
                        id = "UseOwnedReservedPlate"
                    )
                )
            }
            // Customizing the current number is offered whenever this section is shown.
            add(
                TitleDescriptionOptionData(
                    title = stringResource(R.string.change_plate_service_customize_current_number),
                    description = stringResource(R.string.change_plate_service_customize_current_number_description),
                    id = "CustomizeCurrentNumber"
                )
            )
        }

        add(
            RadioButtonSectionData(
                title = stringResource(R.string.change_plate_service_customize_title),
                optionsList = customizeOptions
            )
        )

        // The third and fourth sections are offered only when the extra says the current plate is
        // not owned. With ownedPlate true they are never built, whatever the state flags say.
        if (!extra.ownedPlate) {
            // THIRD SECTION - Reserve plate
            if (stateData.showThirdSection) {
                // The title is formatted with the current plate number from the extra. The two
                // options choose between returning the plate and using it on another vehicle.
                add(
                    RadioButtonSectionData(
                        title = stringResource(R.string.change_plate_service_reserve_plate_title, extra.plateDetails.plateNumber),
                        optionsList = listOf(
                            TitleDescriptionOptionData(
                                title = stringResource(R.string.change_plate_service_reserve_plate_option1),
                                description = stringResource(R.string.change_plate_service_reserve_plate_description1),
                                id = "ReturnToRTA"
                            ),
                            TitleDescriptionOptionData(
                                title = stringResource(R.string.change_plate_service_reserve_plate_option2),
                                description = stringResource(R.string.change_plate_service_reserve_plate_description2),
                                id = "UseOnAnotherVehicle"
                            )
                        )
                    )
                )
            }

            // FOURTH SECTION - Duration
            if (stateData.showFourthSection) {
                // The three reservation durations carry ids like "Reserve3Months". Their
                // description strings are drawn in a transparent colour, so only the titles are
                // visible.
                add(
                    RadioButtonSectionData(
                        title = stringResource(R.string.manage_plate_how_long_message),
                        optionsList = listOf(
                            TitleDescriptionOptionData(
                                title = stringResource(R.string.managePlate_3_months_aed_20),
                                description = "Months_3",
                                titleStyle = RtaOneTheme.typography.subheadRegular,
                                descriptionStyle = RtaOneTheme.typography.subheadRegular.copy(color = Color.Transparent),
                                id = "Reserve3Months"
                            ),
                            TitleDescriptionOptionData(
                                title = stringResource(R.string.manage_plate_6_months_aed_40),
                                description = "Months_6",
                                titleStyle = RtaOneTheme.typography.subheadRegular,
                                descriptionStyle = RtaOneTheme.typography.subheadRegular.copy(color = Color.Transparent),
                                id = "Reserve6Months"
                            ),
                            TitleDescriptionOptionData(
                                title = stringResource(R.string.manage_plate_12_months_aed_80),
                                description = "Months_12",
                                titleStyle = RtaOneTheme.typography.subheadRegular,
                                descriptionStyle = RtaOneTheme.typography.subheadRegular.copy(color = Color.Transparent),
                                id = "Reserve12Months"
                            )
                        )
                    )
                )
            }
        }
    }
}

/**
 * Renders the content with default UI state and placeholder vehicle text. Because ownedPlate is
 * true, the third and fourth sections can never appear here.
 */
@Composable
@PreviewLightDark
private fun PreviewChangingPlateDetailScreenContent() {
    ChangingPlateDetailScreenContent(
        onClickNextButton = {},
        extra = ChangePlateNumberDetailsExtra(
            brandName = generateLoremIpsum(words = 1),
            model = generateLoremIpsum(words = 1),
            color = generateLoremIpsum(words = 1),
            expiryDate = generateLoremIpsum(words = 1),
            plateDetails = PlateInfoDataForPMS(),
            chassisNumber = generateLoremIpsum(words = 1),
            ownedPlate = true,
            hasOwnedReservePlate = true
        ),
        state = ChangePlateNumberDetailUiState(),
        onClickBackButton = {},
        onClickTitleButton = {},
        onCallBackList = {},
        onSelectedOptionCallBack = {}
    )
}
