/*
 * Renders the plate-number detail step of plate replacement and decides which inputs the user must
 * fill before continuing. The screen gets its own view model from Hilt and a shared view model
 * through the route helper, seeds the first from the second once, and packs both states into a
 * contractor. Stateless content composables read only that contractor. The content picks a
 * damaged-plate or lost-plate branch from the chosen reason. The lost branch splits further on the
 * chosen certificate and on whether NOC details exist. Three bottom sheets are driven by saveable
 * flags and view-model state, and for a lost plate the terms sheet has to be accepted before the
 * next action runs.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.numberPlateDetails

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.components.ActionButtonsRow
import com.cysaria.common.components.GenericBulletListWithTitleBottomSheet
import com.cysaria.common.components.InfoComponent
import com.cysaria.common.components.RtaTopBarWithLeftAndRightIcon
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.document.AttachmentGridSection
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentSizeUnit
import com.cysaria.common.components.document.AttachmentsExtra
import com.cysaria.common.components.document.DynamicAttachmentExtra
import com.cysaria.common.components.document.PickerSheetAction
import com.cysaria.common.components.document.SupportedDocFormat
import com.cysaria.common.components.passport.dateOfBirth.CommonDateOfBirthTextInputComponent
import com.cysaria.common.components.vldl.plates.BlueInfoType
import com.cysaria.common.components.vldl.plates.CommonInfoComponent
import com.cysaria.common.components.vldl.plates.GreenInfoType
import com.cysaria.common.components.vldl.plates.InfoComponentType
import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS
import com.cysaria.common.components.vldl.plates.RedInfoType
import com.cysaria.common.components.vldl.plates.YellowInfoType
import com.cysaria.common.radioButtons.CustomSpacer
import com.cysaria.common.radioButtons.HorizontalRadioButtonWithCardSection
import com.cysaria.common.radioButtons.PlateVehicleDetailDataImp
import com.cysaria.common.radioButtons.RadioButtonOptionsWithHeaderSection
import com.cysaria.common.radioButtons.ReviewDetailsCard
import com.cysaria.common.radioButtons.ReviewPlateVehicleDetailDataImp
import com.cysaria.common.radioButtons.TitleDescriptionOptionData
import com.cysaria.common.radioButtons.VehiclePlateComponentStyle
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.generateLoremIpsum
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.ServiceInfoBottomSheet
import com.cysaria.vldl.dao.plates.plateReplacement.NocDetails
import com.cysaria.vldl.drivingTestScheduling.common.GeneralErrorBottomSheet
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateNumberDetailScreenRouteExtra
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementMainScreenRoute
import com.cysaria.vldl.plates.utils.getLostPlateConfirmationTerms

@Composable
fun PlateNumberDetailScreen(navController: NavController, extra: PlateNumberDetailScreenRouteExtra
) {

    // The context is captured here so the terms sheet's accept handler can pass it to
    // onClickNextButton, which takes a Context.
    val context = LocalContext.current
    val plateNumberDetailViewModel: PlateNumberDetailViewModel = hiltViewModel()
    // The shared view model comes from the route helper keyed by navController, so its state is
    // held outside this screen's own view model.
    val plateReplacementSharedViewModel = PlateReplacementMainScreenRoute.plateReplacementSharedViewModel(navController)


    // uiState is used as is rather than collected; its fields, such as errorEntity and
    // isShowErrorBottomSheet, are read through .value further down.
    val uiState = plateNumberDetailViewModel.uiState
    // collectAsState turns the shared flow into Compose state, so a change in shared state
    // recomposes the screen and rebuilds the contractor with the new snapshot.
    val sharedVMState = plateReplacementSharedViewModel.uiState.collectAsState()

    // rememberSaveable keeps the flag across configuration changes. The top bar's info icon sets
    // it, and dismissing the service info sheet clears it.
    val showWebViewSheet = rememberSaveable {
        mutableStateOf(false)
    }

    // This flag is set only through the content's showTermsCondition callback, which fires for a
    // lost plate. It is cleared when the sheet is dismissed or accepted.
    val isShowTermsAndCondition = rememberSaveable {
        mutableStateOf(false)
    }

    LaunchedEffectOneTime(
        isOneTime = true
    ){
        // The whole shared view model is handed over, so the detail view model reads its starting
        // data from it. The call is wrapped in LaunchedEffectOneTime with isOneTime = true instead
        // of sitting in the composable body.
        plateNumberDetailViewModel.setInitialData(plateReplacementSharedViewModel)
    }

    // The contractor is rebuilt on every recomposition from the route extra, the view model, its
    // uiState and the current shared state. It exposes commonState, damagedPlateState and
    // lostPlateState to the content.
    val contractor = PlateNumberDetailScreenContractor.create(
        extra,
        plateNumberDetailViewModel,
        uiState,
        sharedVMState.value,
        navController
    )

    // The trailing lambda is the third positional argument, showTermsCondition, so pressing
    // continue on a lost plate opens the terms sheet.
    PlateNumberDetailScreenContent(
        contractor,
        onClickTopRightIcon = {showWebViewSheet.value = true},{
            isShowTermsAndCondition.value = true
        }
    )


    // When errorEntity is null the message falls back to an empty string and the code is null.
    // Visibility comes only from isShowErrorBottomSheet, and dismissing it calls
    // resetIsShowErrorBottomSheet.
    GeneralErrorBottomSheet(
        errorMessage = uiState.errorEntity.value?.errorMessage ?: "",
        onDismissRequest = plateNumberDetailViewModel::resetIsShowErrorBottomSheet,
        isSheetVisible = uiState.isShowErrorBottomSheet.value,
        code = uiState.errorEntity.value?.errorHttpCode
    )

    ServiceInfoBottomSheet(
        infoSheetType = InfoSheetType.ReplaceLostOrDamagePlate,
        isSheetVisible = showWebViewSheet.value,
        onSheetDismissed = {showWebViewSheet.value = false}
    )

    // Accepting first hides the sheet and then runs the same next action that non-lost reasons run
    // directly from the continue button.
    GenericBulletListWithTitleBottomSheet(
        showBottomSheet = isShowTermsAndCondition.value,
        dismissBottomSheet = {isShowTermsAndCondition.value = false},
        onAccept = {
            isShowTermsAndCondition.value = false
            contractor.commonState.onClickNextButton(context)
        },
        stringList =  getLostPlateConfirmationTerms() ,
        sheetTitle = "",
        buttonTitle = stringResource(R.string.common_continue),
        skipPartiallyExpanded = true,
    )
}


/**
 * Lays out the scaffold with its top bar. The body is a column split by weight: 0.85 goes to a
 * scrolling form and 0.15 to the bottom buttons, with the loader drawn over both.
 */
@Composable
private fun PlateNumberDetailScreenContent(
    contractor: PlateNumberDetailScreenContractor,
    onClickTopRightIcon: () -> Unit = {},
    showTermsCondition: () -> Unit = {}){

    val screenContext = LocalContext.current
    Scaffold(
        topBar = {
            RtaTopBarWithLeftAndRightIcon(
                title = stringResource(id = R.string.pr_toolbar_title),
                leftIcon = com.cysaria.common.R.drawable.ic_back,
                onNavigationUp = contractor.commonState.onActionBack,
                rightIcon = com.cysaria.common.R.drawable.top_bar_info_icon,
                rightAction = onClickTopRightIcon
            )
        },
        containerColor = color_F6F6F6,
    ) { paddingValues ->

        Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {

            // verticalScroll sits inside the weighted column, so only the form scrolls within its
            // 85% share while the buttons stay fixed below it.
            Column (
                modifier = Modifier.fillMaxWidth().weight(0.85f).padding(horizontal = 16.dp).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start){

                Text(
                    modifier = Modifier.fillMaxWidth()
                        .padding(vertical = 20.dp),
                    text = stringResource(id = R.string.pr_number_plate_label),
                    style = RtaOneTheme.typography.subheadBold.copy(color = pure_black_color, fontSize = 16.sp),
                )

                ReviewVehicleSection(contractor.commonState.reviewDetails)

                CustomSpacer(heightInDp = 10.dp)

                // The yellow notice appears only when the old plate design has to be replaced. The
                // same flag also changes the size lists and forces the plate type in the damaged
                // branch.
                if (contractor.damagedPlateState.isRequiredToUpdateNewPlateDesign) {
                    CommonInfoComponent(
                        infoId = R.string.pr_old_plate_replace_info_message,
                        componentType = YellowInfoType
                    )
                }

                CustomSpacer(heightInDp = 10.dp)

                ServiceApplicationReasonSection(contractor.commonState.onSelectedReasonCallBack,contractor.commonState.selectedAppliedForReasonOptionData)

                CustomSpacer(heightInDp = 10.dp)
                // A null reason, or any reason other than damaged or lost, falls into else and
                // renders nothing, so the form below the reason picker stays empty until a reason
                // is chosen.
                when(contractor.commonState.selectedPlateServiceReason){
                    PlateServiceReason.DAMAGED_PLATE -> {
                        RenderDamagedPlateSection(contractor)
                    }

                    PlateServiceReason.LOST_PLATE -> {
                        RenderLostPlateSection(contractor)
                    }
                    else -> {}
                }

                CustomSpacer(heightInDp = 10.dp)
            }

            // BottomAction is a ColumnScope extension so it can take the remaining 0.15 weight of
            // the outer column.
            BottomAction(
                {
                    // A lost plate has to be confirmed in the bottom sheet before continuing
                    if (contractor.commonState.selectedPlateServiceReason == PlateServiceReason.LOST_PLATE) {
                        showTermsCondition()
                    } else {
                        contractor.commonState.onClickNextButton(screenContext)
                    }
                },
                contractor.commonState.isEnableNextButton,
                contractor.commonState.onActionBack
            )
        }

        // The loader is emitted after the column, so while isLoading is true it is placed over the
        // form.
        AppLoaderLayout(isFullScreen = true, isLoading = contractor.commonState.isLoading)
    }
}



@Composable
private fun RenderDamagedPlateSection(contractor: PlateNumberDetailScreenContractor){
    DamageOrLostPlateSection(contractor.damagedPlateState)
}

/**
 * Shows the lost-plate flow, passing the contractor's lost state along with the NOC, ownership and
 * design flags held in the other two states.
 */
@Composable
private fun RenderLostPlateSection(contractor: PlateNumberDetailScreenContractor){
    // remember has no key, so the plate string is fixed from the review details present when this
    // section first enters composition.
    val akhrPlateNumber = remember {
        val plateDetails = contractor.commonState.reviewDetails?.vehicleDetails?.plateDetails
        getFormattedPlateNumber(plateDetails)
    }
    LostPlateNumberSection(
        lostPlateState = contractor.lostPlateState,
        nocDetails = contractor.commonState.nocDetails,
        isOwnedPlate = contractor.commonState.isOwnedPlate,
        plateNumber = akhrPlateNumber,
        isRequiredToUpdateNewPlateDesign = contractor.damagedPlateState.isRequiredToUpdateNewPlateDesign
    )
}

/**
 * For plate code "A" and number "12345" this gives "A 12345". If the details or both fields are
 * null, each side becomes empty and the result is a single space.
 */
private fun getFormattedPlateNumber(plateDetails: PlateInfoDataForPMS?): String = "${plateDetails?.plateCode.orEmpty()} ${plateDetails?.plateNumber.orEmpty()}"


@Composable
private fun ReviewVehicleSection(
    reviewDetails: ReviewPlateVehicleDetailDataImp?
) {
    // Nothing is drawn when the review details are null.
    reviewDetails?.let {
        ReviewDetailsCard(
            vehicle = it,
            uiStyle = VehiclePlateComponentStyle()
        )
    }
}


/**
 * Shows the damaged-plate inputs. When the new design is not required, the user picks the plate
 * type and the size. When it is required, the type picker is hidden and a one-time effect forces
 * the type to BOTH and the size to the first option of the old-plate list.
 */
@Composable
private fun DamageOrLostPlateSection(
    damagedPlateState: DamagedPlateState
) {
    val context = LocalContext.current
    // The lambda is remembered so the effect below invokes a stable instance that always selects
    // PlateType.BOTH.
    val handlePlateTypeSelectionForReplaceAlways = remember {
        {
            damagedPlateState.onPlateTypeSelected(PlateType.BOTH)
        }
    }

    // The list is chosen once by the design flag: the old-plate list when an update is required,
    // otherwise the regular list. rememberSaveable keeps that choice across recreation.
    val changePlateSizeListDamagedScreen= rememberSaveable {
        when (damagedPlateState.isRequiredToUpdateNewPlateDesign) {
            true -> ChangePlateSize.getChangePlateSizeListForOldPlate(context)
            false -> ChangePlateSize.getChangePlateSizeList(context)
        }
    }

    if(!damagedPlateState.isRequiredToUpdateNewPlateDesign){
        DamagePlateOptionsSection(
            damagedPlateState = damagedPlateState
        )

    }

    RadioButtonOptionsWithHeaderSection(
        title = stringResource(R.string.pr_change_plate_size_card_label),
        optionsList = changePlateSizeListDamagedScreen,
        onSelectedOptionCallBack = damagedPlateState.onCustomizationSelected,
        getSelectedOption = { damagedPlateState.selectedCustomiseDesign }
    )

    // Called with no arguments, so the helper's defaults decide when the block runs. The block
    // does nothing unless the new design is required.
    LaunchedEffectOneTime(
    ){
        if(damagedPlateState.isRequiredToUpdateNewPlateDesign) {
            // first() throws on an empty list, so the old-plate size list must hold at least one
            // option.
            damagedPlateState.onCustomizationSelected.invoke(changePlateSizeListDamagedScreen.first())
            handlePlateTypeSelectionForReplaceAlways.invoke()
        }
    }

}

/**
 * Shows the damaged-plate type radio row. Once a type is selected, the blue info message tied to
 * that type follows it, then a spacer. While no type is selected, only the trailing spacer
 * follows.
 */
@Composable
private fun DamagePlateOptionsSection(
    damagedPlateState: DamagedPlateState
) {
    HorizontalRadioButtonWithCardSection(
        heading = stringResource(R.string.pr_damage_plate_option_card_label),
        radioButtonLabelList = PlateType.getDamagedPlateTypesList(),
        onRadioButtonSelect = { damagedPlateState.onPlateTypeSelected(it) },
        selected = { damagedPlateState.selectedPlateType },
        labelRenderer = { stringResource(id = it.label) }
    )

    damagedPlateState.selectedPlateType?.let { safePlateType ->
        CustomSpacer(heightInDp = 10.dp)
        ReviewInfoComponent(safePlateType.infoMessage)
    }
    CustomSpacer(heightInDp = 10.dp)
}



/**
 * Shows the certificate picker and then, once a certificate is chosen, one of two branches.
 * NON_DUBAI_POLICE gets its own branch and every other certificate takes the default branch.
 */
@Composable
private fun LostPlateNumberSection(
    lostPlateState: LostPlateState,
    nocDetails: NocDetails?,
    isOwnedPlate: Boolean = true,
    plateNumber: String,
    isRequiredToUpdateNewPlateDesign: Boolean
) {

    // Which certificates are disabled is worked out once from the NOC details. With no key, later
    // changes to nocDetails do not change this list.
    val requiredCertificateDisabledList = remember {
        RequiredCertificate.getCertificateDisableItemListByNocDetails(nocDetails)
    }


    RenderCertificateSelection(
        lostPlateState = lostPlateState,
        disabledList = requiredCertificateDisabledList
    )

    // Until a certificate is selected, only the picker is shown for a lost plate.
    lostPlateState.selectedCertificate?.let { selectedCertificate ->
        when(selectedCertificate) {
            RequiredCertificate.NON_DUBAI_POLICE -> {
                RenderNonDubaiPoliceSection(
                    lostPlateState = lostPlateState,
                    nocDetails = nocDetails,
                    isOwnedPlate = isOwnedPlate,
                    plateNumber = plateNumber,
                    isRequiredToUpdateNewPlateDesign = isRequiredToUpdateNewPlateDesign
                )
            }
            else -> {
                RenderDefaultCertificateSection(
                    lostPlateState = lostPlateState,
                    nocDetails = nocDetails,
                    isOwnedPlate = isOwnedPlate,
                    plateNumber = plateNumber,
                    isRequiredToUpdateNewPlateDesign = isRequiredToUpdateNewPlateDesign
                )
            }
        }
    }
}

@Composable
private fun RenderCertificateSelection(
    lostPlateState: LostPlateState, disabledList: List<RequiredCertificate>
) {
    HorizontalRadioButtonWithCardSection(
        heading = stringResource(com.cysaria.vldl.R.string.change_plate_service_certificate_tilte),
        radioButtonLabelList = RequiredCertificate.getRequiredCertificateList(),
        onRadioButtonSelect = lostPlateState.onCertificateSelected,
        selected = { lostPlateState.selectedCertificate },
        labelRenderer = { stringResource(id = it.label) },
        disabledItems = disabledList
    )
}

/**
 * For a non-Dubai police certificate the plate section is always shown. When NOC details are
 * missing, the user must also upload the report and enter its issue date.
 */
@Composable
private fun RenderNonDubaiPoliceSection(
    lostPlateState: LostPlateState,
    nocDetails: NocDetails?,
    isOwnedPlate: Boolean,
    plateNumber: String,
    isRequiredToUpdateNewPlateDesign: Boolean
) {
    // This goes green when NOC details exist. Otherwise it shows the warning built for the
    // selected certificate.
    CommonInfoViewByOnPoliceReport(
        isFoundPoliceReport = nocDetails != null,
        certificate = lostPlateState.selectedCertificate
    )

    if (nocDetails == null) {
        UploadDocumentSection(lostPlateState.onAttachmentsListUpdated)

        // An asterisk is appended to the label to mark the issue date as required. The date is
        // read from policeReportIssueDate and written back through
        // setSelectedPoliceReportIssueDateValue.
        CommonDateOfBirthTextInputComponent(
            getSelectedValue = lostPlateState::policeReportIssueDate,
            setSelectedValue = lostPlateState.setSelectedPoliceReportIssueDateValue,
            labelText = stringResource(id = R.string.pr_police_report_issue_date_label) + "*",
            placeholderText = stringResource(id = R.string.placeholder_delivery_date),
        )
    } else {
        CustomSpacer(heightInDp = 10.dp)
    }

    LostPlateSectionBasedOnEmirate(
        lostPlateState = lostPlateState,
        nocDetails = nocDetails,
        isOwnedPlate = isOwnedPlate,
        plateNumber = plateNumber,
        isRequiredToUpdateNewPlateDesign = isRequiredToUpdateNewPlateDesign
    )
}

/**
 * For any certificate other than non-Dubai police, the plate choices are shown only when NOC
 * details exist. Without them, only the warning appears.
 */
@Composable
private fun RenderDefaultCertificateSection(
    lostPlateState: LostPlateState,
    nocDetails: NocDetails?,
    isOwnedPlate: Boolean,
    plateNumber: String,
    isRequiredToUpdateNewPlateDesign: Boolean
) {
    // This is keyed on nocDetails, so the flag is recomputed when a different NOC object arrives.
    val isFoundPoliceReport = remember(nocDetails) {
        nocDetails != null
    }

    CustomSpacer(heightInDp = 10.dp)

    CommonInfoViewByOnPoliceReport(
        isFoundPoliceReport = isFoundPoliceReport,
        certificate = lostPlateState.selectedCertificate
    )

    if (isFoundPoliceReport) {
        LostPlateSectionBasedOnEmirate(
            lostPlateState = lostPlateState,
            nocDetails = nocDetails,
            isOwnedPlate = isOwnedPlate,
            plateNumber = plateNumber,
            isRequiredToUpdateNewPlateDesign = isRequiredToUpdateNewPlateDesign
        )
    }
}



/**
 * Shows the lost-plate type radio row, with types disabled according to the NOC plate count.
 * Choosing BOTH selects a size automatically and offers reservation. Any other type asks for a
 * size instead.
 */
@Composable
private fun LostPlateSectionBasedOnEmirate(
    lostPlateState: LostPlateState,
    nocDetails: NocDetails?,
    isOwnedPlate: Boolean = true,
    plateNumber: String,
    isRequiredToUpdateNewPlateDesign: Boolean
) {
    val context = LocalContext.current
    // When nocDetails is null, a null plate count is passed and the helper decides what to
    // disable. The result is computed once, since remember has no key.
    val disableItemList = remember {
        PlateType.getDisableItemListByNocDetails(nocDetails?.noOfPlates)
    }
    // This always picks the first entry of the regular size list, even when the displayed list
    // below is the old-plate list.
    val selectFirstChangePlateSizeItem = remember {
        {
            lostPlateState.onCustomizationSelected.invoke(ChangePlateSize.getChangePlateSizeList(context).first())
        }
    }
    // The list shown to the user depends on the design flag, fixed at first composition.
    val changePlateSizeList = remember {
        when (isRequiredToUpdateNewPlateDesign) {
            true -> ChangePlateSize.getChangePlateSizeListForOldPlate(context)
            false -> ChangePlateSize.getChangePlateSizeList(context)
        }
    }

    CustomSpacer(heightInDp = 10.dp)
    // Labels here are resolved with context.getString rather than stringResource, both reading the
    // same resource id.
    HorizontalRadioButtonWithCardSection(
        heading = stringResource(R.string.pr_number_plate_lost_card_label),
        radioButtonLabelList = PlateType.getDamagedPlateTypesList(),
        onRadioButtonSelect = { lostPlateState.onPlateTypeSelected(it) },
        selected = { lostPlateState.selectedPlateType },
        labelRenderer = { context.getString(it.label) },
        disabledItems = disableItemList
    )

    lostPlateState.selectedPlateType?.let { safePlateType ->
        ReviewInfoComponent(safePlateType.infoMessage)
        // The info message for the selected type is shown before this branch. Nothing appears
        // below the picker until a type is selected.
        when (safePlateType) {
            PlateType.BOTH -> {

                // Replacing both plates always uses the first plate size
                LaunchedEffect(Unit) {
                    selectFirstChangePlateSizeItem()
                }
                // isDamageSection is false, so the lost-plate callbacks and selection are used.
                // The section draws nothing at all for an owned plate.
                PlateReservationSection(
                    isOwnedPlate = isOwnedPlate,
                    isDamageSection = false,
                    onSelectedLostReservePlateCallBack = lostPlateState.onReservationSelected,
                    selectedLostReservationOptionData = lostPlateState.selectedReservation,
                    plateNumber = plateNumber
                )
            }

            else -> {
                CustomSpacer(heightInDp = 10.dp)
                RadioButtonOptionsWithHeaderSection(
                    title = stringResource(R.string.pr_change_plate_size_card_label),
                    optionsList = changePlateSizeList,
                    onSelectedOptionCallBack = lostPlateState.onCustomizationSelected,
                    getSelectedOption = { lostPlateState.selectedCustomiseDesign }
                )
            }
        }
    }

    CustomSpacer(heightInDp = 10.dp)

}









/**
 * Offers to reserve the current plate number for non-owned plates. The damage and lost variants
 * differ only in which callback and selected value they use, and only the lost variant adds a
 * leading spacer.
 */
@Composable
private fun PlateReservationSection(
    isOwnedPlate: Boolean,
    isDamageSection: Boolean = false,
    onSelectedLostReservePlateCallBack: (TitleDescriptionOptionData) -> Unit = {},
    selectedLostReservationOptionData: TitleDescriptionOptionData? = null,
    onSelectedDamageReservePlateCallBack: (TitleDescriptionOptionData) -> Unit = {},
    selectedDamagedReservationOptionData: TitleDescriptionOptionData? = null,
    plateNumber: String
) {

    // Returns before drawing anything when the plate is owned, so callers can pass it
    // unconditionally.
    if (isOwnedPlate) return
    if (!isDamageSection){
        CustomSpacer(heightInDp = 10.dp)
    }
    if (isDamageSection) {


        RadioButtonOptionsWithHeaderSection(
            title = String.format(
                stringResource(R.string.pr_review_reserve_plate_number_card_label),
                plateNumber
            ),
            optionsList = ReserveCurrentPlate.getReservePlateList(LocalContext.current),
            onSelectedOptionCallBack = onSelectedDamageReservePlateCallBack,
            getSelectedOption = {
                selectedDamagedReservationOptionData
            }
        )


    } else {


        RadioButtonOptionsWithHeaderSection(
            title = String.format(
                stringResource(R.string.pr_review_reserve_plate_number_card_label),
                plateNumber
            ),
            optionsList = ReserveCurrentPlate.getReservePlateList(LocalContext.current),
            onSelectedOptionCallBack = onSelectedLostReservePlateCallBack,
            getSelectedOption = { selectedLostReservationOptionData }
        )
    }
}

/**
 * Shows the back and continue buttons in a white band. The band takes 0.15 of the parent column's
 * weight, and continue is enabled only when isEnableNextButton is true.
 */
@Composable
private fun ColumnScope.BottomAction(
    onClickNextButton: () -> Unit = {},
    isEnableNextButton: Boolean,
    onCancel: () -> Unit = {}
) {
    Column(
        modifier = Modifier.background(pure_white_color).fillMaxWidth().weight(0.15f),
        verticalArrangement = Arrangement.Center
    ) {

        Box(
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
            ActionButtonsRow(
                onCancel = onCancel,
                onActionDone = onClickNextButton,
                cancelActionLabel = stringResource(id = com.cysaria.common.R.string.common_back),
                actionDoneLabel = stringResource(id = com.cysaria.common.R.string.common_continue),
                isActionDoneEnable = isEnableNextButton
            )
        }
    }
}


/**
 * Shows a blue info box for the given message, with a fixed 10 dp spacer above it.
 */
@Composable
private fun ReviewInfoComponent(
    @StringRes infoMessageId: Int
){
    Spacer(modifier = Modifier.height(10.dp))

    CommonInfoComponent(
        infoId = infoMessageId,
        componentType = BlueInfoType
    )
}
/**
 * Shows the reason radio list. The options are rebuilt from the current context on each
 * recomposition, and the selection comes from the caller through a lambda.
 */
@Composable
private fun ServiceApplicationReasonSection(
    onSelectedReasonCallBack: (TitleDescriptionOptionData) -> Unit,
    selectedAppliedForReasonOptionData: TitleDescriptionOptionData?

) {

    RadioButtonOptionsWithHeaderSection(
        title = stringResource(R.string.pr_reason_to_apply_service_card_label),
        optionsList = PlateServiceReason.getPlateServiceReasonList(context = LocalContext.current),
        onSelectedOptionCallBack = onSelectedReasonCallBack,
        getSelectedOption = { selectedAppliedForReasonOptionData }
    )
}

/**
 * Shows a green found notice when a police report exists. Otherwise it shows a warning whose text
 * and colors depend on the certificate; both are remembered per certificate, so they are rebuilt
 * only when it changes.
 */
@Composable
private fun CommonInfoViewByOnPoliceReport(
    isFoundPoliceReport: Boolean,
    certificate: RequiredCertificate?
){
    if(isFoundPoliceReport){
        CommonInfoComponent(infoId = R.string.pr_dubai_police_certificate_found_message, componentType = GreenInfoType)
    }else{
        val context = LocalContext.current
        Spacer(modifier = Modifier.height(20.dp))
        val infoMessage = remember(certificate) {
            buildWarningMessage(certificate,context)
        }

        val infoTypeMapper = remember(certificate) {
            getInfoTypeBasedOnCertificate(certificate )
        }

        InfoComponent(
            infoString = infoMessage,
            resIconId = infoTypeMapper.iconResId,
            textStyle = RtaOneTheme.typography.bodyRegular.copy(color = pure_black_color, fontSize = 12.sp),
            backgroundColor = infoTypeMapper.backgroundColor,
            borderColor = infoTypeMapper.borderColor,
        )
    }
}

/**
 * DUBAI_POLICE yields a single "NOC not found" line. Every other value, null included, yields a
 * "certificate not found" title, a newline and a description. All text uses the same 12 sp black
 * normal style.
 */
private fun buildWarningMessage(selectedCertificate: RequiredCertificate?,context: Context): AnnotatedString {
    val annotatedString = AnnotatedString.Builder()
    val commonStyles = SpanStyle(color = pure_black_color, fontSize = 12.sp, fontWeight = FontWeight.Normal)

    when (selectedCertificate) {
        RequiredCertificate.DUBAI_POLICE -> {
            annotatedString.withStyle(style = commonStyles) {
                append(context.getString(R.string.pr_dubai_police_noc_not_found_label))
            }
        }

        else -> {
            annotatedString.withStyle(style = commonStyles) {
                append(context.getString(R.string.pr_dubai_police_certificate_not_found_label))
            }
            annotatedString.append("\n")
            annotatedString.withStyle(style = commonStyles) {
                append(context.getString(R.string.pr_dubai_police_certificate_not_found_description))
            }
        }
    }

    return annotatedString.toAnnotatedString()
}

/**
 * DUBAI_POLICE maps to red. Any other certificate, or null, maps to yellow.
 */
private fun getInfoTypeBasedOnCertificate(selectedCertificate: RequiredCertificate?): InfoComponentType {

    return when (selectedCertificate) {
        RequiredCertificate.DUBAI_POLICE -> RedInfoType
        else -> YellowInfoType
    }
}

/**
 * Shows one upload slot for the police report. The slot has id "certificate", accepts Jpg, Png or
 * Pdf, is limited by attachmentLimit in MB, and can be picked from camera, gallery or documents.
 * The attachment list is passed back through onAttachmentsListUpdated.
 */
@Composable
internal fun UploadDocumentSection(
    onAttachmentsListUpdated: (List<AttachmentInfo>) -> Unit
){

    val supportedFormats = listOf(stringResource(R.string.pr_pdf_supported_formats))

    // Used together with AttachmentSizeUnit.MB below, so the per-file limit works out to 2 MB.
    val attachmentLimit = 2

    val extra = AttachmentsExtra(
        dynamicAttachmentExtraList = List(1) {
            // List(1) builds exactly one slot; a larger size would add more slots sharing the same
            // id.
            DynamicAttachmentExtra(
                id = "certificate",
                supportedFormats = SupportedDocFormat.fromAllowedExtensions("Jpg,Png,Pdf"),
                initialAttachmentName =
                    stringResource(R.string.pr_pdf_default_name),
                maxFileSize = attachmentLimit,
                attachmentUnit = AttachmentSizeUnit.MB,
            )
        },
        guidanceNotesList = supportedFormats,
        pickerSheetActions = listOf(
            PickerSheetAction.Camera,
            PickerSheetAction.Gallery,
            PickerSheetAction.Document,
        ),
    )

    Column {

        Text(
            modifier = Modifier.fillMaxWidth()
                .padding(start = 0.dp, top = 20.dp, bottom = 10.dp),
            text = stringResource(id = R.string.pr_upload_report_label),
            style = RtaOneTheme.typography.bodyRegular.copy(color = color_53565A, fontSize = 12.sp)
        )

        AttachmentGridSection(
            extra = extra,
            onCallBackList = onAttachmentsListUpdated
        )
    }
}




/**
 * Builds a contractor directly with sample data: reason LOST_PLATE, a non-owned plate and non-null
 * NOC details, so the preview shows the lost-plate branch without any view model.
 */
@Preview
@Composable
private fun PreviewPlateNumberDetailScreenContent(
) {
    val contractor = PlateNumberDetailScreenContractor(
        CommonState(
            reviewDetails = ReviewPlateVehicleDetailDataImp(
                vehicleDetails = PlateVehicleDetailDataImp(
                    brandName = generateLoremIpsum(2),
                    model = generateLoremIpsum(1),
                    color = generateLoremIpsum(1),
                    expiryDate = generateLoremIpsum(1),
                    chassisNumber = generateLoremIpsum(1),
                ),
                isExpired = true
            ), selectedPlateServiceReason = PlateServiceReason.LOST_PLATE,
            nocDetails = NocDetails(2,
                generateLoremIpsum(1),
                generateLoremIpsum(1),
                2,
                generateLoremIpsum(1),
                1),
            onSelectedReasonCallBack = {},
            isOwnedPlate = false,
        ),
        DamagedPlateState(
            selectedPlateType = null,
            onCustomizationSelected = {},
            selectedCustomiseDesign = null,
            onPlateTypeSelected = {},
            isRequiredToUpdateNewPlateDesign = false,
        ),
        LostPlateState(
            selectedCustomiseDesign = null,
            onPlateTypeSelected = {},
            onCertificateSelected = {},
            policeReportIssueDate = null
        )
    )
    // The default no-op callbacks are used, so the info icon and the lost-plate continue action do
    // nothing in the preview.
    PlateNumberDetailScreenContent(contractor)

}
