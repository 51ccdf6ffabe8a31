/*
 * Builds the review step of the change-plate-number flow from the view model's UI state: vehicle
 * details, the current front and back plates, black point and fines notices, and a row of next and
 * back buttons. ReviewChangePlateNumberScreen gets the plate replacement shared view model from
 * the nav controller and passes it, with extra, to setInitialData once. It then listens to
 * eventFlow; any event opens the rejected-document sheet, whose positive button cancels the active
 * journey and passes navigation on as a callback. Four bottom sheets sit beside CommonScreen and
 * are driven either by saveable flags or by uiState. The scrolling content appears only once
 * uiState.vehicleInfos is non-null.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.reviewInformation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.cysaria.common.R as CommonR
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.components.clickableWithRipple
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.components.snackbar.AlertSnackbarType
import com.cysaria.common.components.snackbar.AlertSnackbarBoxLayout
import com.cysaria.common.components.vldl.plates.FrontBackPlateData
import com.cysaria.common.components.vldl.plates.FrontBackPlateSection
import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS
import com.cysaria.common.radioButtons.PlateVehicleDetailDataImp
import com.cysaria.common.radioButtons.ReviewDetailsCard
import com.cysaria.common.radioButtons.ReviewPlateVehicleDetailDataImp
import com.cysaria.common.radioButtons.VehiclePlateComponentStyle
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_FEDB95
import com.cysaria.common.ui.theme.color_FFF8EA
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.generateLoremIpsum
import com.cysaria.common.utils.isDateExpired
import com.cysaria.navigation.ServicesDirection
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.ServiceInfoBottomSheet
import com.cysaria.vldl.R
import com.cysaria.vldl.drivingTestScheduling.common.GeneralErrorBottomSheet
import com.cysaria.vldl.drivingTestScheduling.common.ManagePlateRejectDocumentBottomSheet
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementMainScreenRoute
import com.cysaria.vldl.plates.changingThePlateNumber.changeDetails.ButtonSection
import com.cysaria.vldl.plates.components.FineBottomSheetList
import com.cysaria.vldl.plates.utils.getLogoSizeFromCode

import kotlinx.coroutines.flow.collectLatest

/**
 * Screen entry point; extra is not read here and is only forwarded to setInitialData, so its
 * meaning is defined by the view model.
 */
@Composable
fun ReviewChangePlateNumberScreen(
    navController: NavController,
    viewModel: ReviewInformationViewModel,
    extra: String
) {
    // The shared view model comes from an extension declared on PlateReplacementMainScreenRoute,
    // so it is only reachable inside this with block; its applicationReferenceNo and chassisNumber
    // are read later when the journey is cancelled.
    val plateReplacementSharedViewModel =
        with(PlateReplacementMainScreenRoute) { navController.plateReplacementSharedViewModel() }
    // The three sheet flags use rememberSaveable, so an open sheet stays open after the activity
    // is recreated.
    var showWebViewSheet by rememberSaveable { mutableStateOf(false) }
    var showFinesSheet by rememberSaveable { mutableStateOf(false) }
    var isDocumentRejectedSheetVisible by rememberSaveable { mutableStateOf(false) }
    // Every new state emitted by uiState recomposes the screen, which updates the loader, error
    // sheet, fines list and content together.
    val uiState by viewModel.uiState.collectAsState()

    // The view model needs the nav controller, extra and shared view model before it can fill
    // uiState, and the content below stays hidden while uiState.vehicleInfos is null.
    LaunchedEffectOneTime {
        viewModel.setInitialData(
            navController,
            extra,
            plateReplacementSharedViewModel
        )
    }

    // The Unit key starts this collector once per entry into composition rather than on each
    // recomposition; the event payload is ignored, and every emission just sets the
    // rejected-document flag to true.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collectLatest {
            isDocumentRejectedSheetVisible = true
        }
    }

    // The toolbar info icon only raises showWebViewSheet, while CommonScreen's error reset and the
    // error sheet's dismiss both call the same resetErrorState.
    CommonScreen(
        screenTitle = stringResource(id = R.string.change_plate_service_number_title),
        toolbarEndIcon = CommonR.drawable.ic_info_with_background,
        onToolbarEndIconClicked = {
            showWebViewSheet = true
        },
        onClickBackButton = { navController.navigateUp() },
        onResetIsShowErrorBottomSheet = { viewModel.resetErrorState() },
        showLoader = uiState.isLoading,
    ) {
        // Without vehicle info the screen shows only the toolbar and the loader, with no buttons,
        // so the user can leave only through back.
        if (uiState.vehicleInfos != null) {
            ReviewChangePlateNumberScreenContent(
                uiState,
                onClickNextButton = { viewModel.navigateToNextScreen(navController) },
                onClickBackButton = { navController.navigateUp() },
                onShowFinesClick = { showFinesSheet = true },
                onDeclareBlackPointClick = { ServicesDirection.navigateToBlackPointsFinesScreen(navController) }
            )
        }
    }
    // Service info sheet for the change-plate type; dismissing it clears the flag so the toolbar
    // icon can open it again.
    ServiceInfoBottomSheet(
        infoSheetType = InfoSheetType.ChangePlate,
        isSheetVisible = showWebViewSheet,
        onSheetDismissed = {
            showWebViewSheet = false
        }
    )
    // skipPartiallyExpanded makes the fines sheet open fully expanded instead of stopping at a
    // half-height state.
    CommonModalBottomSheet(
        isSheetVisible = showFinesSheet,
        skipPartiallyExpanded = true,
        onDismissRequest = { showFinesSheet = false },
        isDragVisible = true
    ) {
        // The list reads uiState.fines on each recomposition, so it follows any refresh of the
        // fines while the sheet is open.
        FineBottomSheetList(fines = uiState.fines)
    }

    // When errorEntity is null the message becomes an empty string and the code is null;
    // visibility depends only on isShowErrorBottomSheet.
    GeneralErrorBottomSheet(
        errorMessage = uiState.errorEntity?.errorMessage.orEmpty(),
        onDismissRequest = {
            viewModel.resetErrorState()
        },
        isSheetVisible = uiState.isShowErrorBottomSheet,
        code = uiState.errorEntity?.errorHttpCode
    )

    // Null reference number or chassis number values are sent as empty strings, and
    // navigateToNextScreen is passed as a callback, so when it runs is decided inside
    // cancelActiveJourney.
    ManagePlateRejectDocumentBottomSheet(
        isSheetVisible = isDocumentRejectedSheetVisible,
        onDismissRequest = { isDocumentRejectedSheetVisible = false },
        onClickPositiveButton = {
            viewModel.cancelActiveJourney(
                plateReplacementSharedViewModel.applicationReferenceNo.orEmpty(),
                plateReplacementSharedViewModel.chassisNumber.orEmpty()
            ) {
                viewModel.navigateToNextScreen(navController)
            }
        }
    )
}

/**
 * Stateless layout: every action is a lambda from the caller, so the preview can render it with no
 * view model.
 */
@Composable
private fun ReviewChangePlateNumberScreenContent(
    uiState: ReviewInformationScreenStates,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
    onShowFinesClick: () -> Unit,
    onDeclareBlackPointClick: () -> Unit
) {
    // The outer column scrolls the whole page, and its gray background shows around the white
    // block that holds the details.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(COLOR_BACKGROUND_GRAY)
            .verticalScroll(rememberScrollState())
    ) {
        Column(modifier = Modifier.background(color_white)) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.change_plate_service_review_info),
                color = Color.Black,
                style = RtaOneTheme.typography.bodyBold,
                modifier = Modifier.padding(16.dp)
            )
            // vehicleInfos is still nullable in the state type, so it is checked again here even
            // though the caller already tests it.
            uiState.vehicleInfos?.let {
                // Wraps the vehicle details for the review card; expired follows the licence expiry date.
                val viewModel = ReviewPlateVehicleDetailDataImp(it, it.expiryDate.isDateExpired())
                ReviewDetailsCard(
                    vehicle = viewModel,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                    uiStyle = VehiclePlateComponentStyle()
                )
            }
            FrontBackPlateSectionWrapper(uiState)
            // Shown only after a declaration: a success banner with an empty plain message, and an
            // annotated message2 made of the declaration text, a blank line, then the
            // declared-points text in caption style.
            if (uiState.isBlackPointDeclared) {
                val builder = buildAnnotatedString {
                    append(stringResource(R.string.change_plate_service_black_point_declaration))
                    append("\n\n")
                    withStyle(
                        RtaOneTheme.typography.caption1Regular.toSpanStyle()
                    ) {
                        append(stringResource(R.string.change_plate_service_declared_points))
                    }
                }
                AlertSnackbarBoxLayout(
                    showSnackbar = true,
                    alertSnackbarType = AlertSnackbarType.SUCCESS,
                    message = "",
                    message2 = builder,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 0.dp),
                    customAlignment = Alignment.Top,
                )
            }
            // The two notices are drawn inside the white block, below the plates and the optional
            // success banner.
            InfoSections(uiState, onDeclareBlackPointClick, onShowFinesClick)
        }
        Spacer(modifier = Modifier.weight(1f))
        // The first argument is true only when hasBlackPoint is false, so ButtonSection's state
        // depends on whether black points are pending.
        ButtonSection(uiState.hasBlackPoint.not(), onClickNextButton, onClickBackButton)
    }
}

/**
 * Draws the current plates with 16dp spacers above and below; each plate label is formatted with
 * the size text that getLogoSizeFromCode returns for frontPlateSize or backPlateSize.
 */
@Composable
private fun FrontBackPlateSectionWrapper(uiState: ReviewInformationScreenStates) {
    Spacer(modifier = Modifier.height(16.dp))
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        FrontBackPlateSection(
            sectionLabel = stringResource(R.string.change_plate_service_current_number_plates),
            frontPlateLabel = stringResource(
                R.string.plate_service_common_front_plate,
                getLogoSizeFromCode(uiState.frontPlateSize)
            ),
            backPlateLabel = stringResource(
                R.string.plate_service_common_back_plate,
                getLogoSizeFromCode(uiState.backPlateSize)
            ),
            plateDetails = FrontBackPlateData(
                frontPlateDetails = uiState.frontPlateDetails,
                backPlateDetails = uiState.backPlateDetails
            )
        )
    }
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * The first notice uses all of InfoSection's default texts and links to the black point
 * declaration, shown when hasBlackPoint is true; the second is the fines notice, shown when
 * hasFines is true.
 */
@Composable
private fun InfoSections(
    uiState: ReviewInformationScreenStates,
    onDeclareBlackPointClick: () -> Unit,
    onShowFinesClick: () -> Unit
) {
    InfoSection(
        onClickPracticeTest = onDeclareBlackPointClick,
        showInfoBox = uiState.hasBlackPoint
    )

    // The spacers stay even when a notice is hidden, so the gaps appear whether or not the boxes
    // render.
    Spacer(modifier = Modifier.height(16.dp))
    InfoSection(
        onClickPracticeTest = onShowFinesClick,
        title = stringResource(R.string.change_plate_service_pay_fines),
        description = stringResource(
            R.string.change_plate_service_total_fines_paid,
            uiState.finesToPay
        ),
        clickableText = stringResource(R.string.change_plate_number_view_fines_details),
        showInfoBox = uiState.hasFines
    )
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * Public, reusable notice box that renders nothing when showInfoBox is false; the default texts
 * are read through stringResource during composition, so callers may pass only the click handler.
 */
@Composable
fun InfoSection(
    onClickPracticeTest: () -> Unit = {},
    title: String = stringResource(CommonR.string.label_whats_next),
    description: String = stringResource(R.string.change_plate_service_clear_violations_info),
    clickableText: String = stringResource(R.string.change_plate_declare_black_points),
    showInfoBox: Boolean = true,
) {
    if (showInfoBox) {
        GenericInfoBoxComponent(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 0.dp),
            alertText = title,
            alertTextStyle = RtaOneTheme.typography.subheadRegular,
            backgroundColor = color_FFF8EA,
            borderColor = color_FEDB95,
            iconType = CommonR.drawable.low_balance_icon,
            otherContent = {
                Text(
                    text = description,
                    modifier = Modifier.padding(vertical = 4.dp),
                    style = RtaOneTheme.typography.caption1Regular,
                )
                Spacer(
                    modifier = Modifier.height(8.dp),
                )
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .align(alignment = Alignment.End)
                        .clickableWithRipple(onClickPracticeTest),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = clickableText,
                        style =
                            RtaOneTheme.typography.caption1Regular.copy(
                                color = RtaOneTheme.colors.primary
                            )
                    )
                    // The content description is a fixed English string and does not follow the
                    // app locale.
                    Icon(
                        painter = painterResource(CommonR.drawable.ic_arrow_right),
                        contentDescription = "Arrow Right",
                        tint = RtaOneTheme.colors.primary
                    )
                }
            }
        )
    }
}

/**
 * Design-time preview on a narrow English phone spec; it does not run in the app.
 */
@Preview(
    device = "spec:width=450px,height=921px,dpi=440",
    locale = "en",
    name = "Phone-English",
    showSystemUi = true,
    showBackground = true
)
@Composable
private fun ReviewChangePlateNumberScreenContentPreview() {
    // Placeholder plate and vehicle fields are filled with generated filler text, so dates and
    // names have no real meaning in the preview.
    val plateInfoDataForPMS = PlateInfoDataForPMS("PRIVATE", "C", generateLoremIpsum(1), 12)
    val fakeData1 = PlateVehicleDetailDataImp(
        brandName = generateLoremIpsum(2),
        model = generateLoremIpsum(1),
        color = generateLoremIpsum(1),
        expiryDate = generateLoremIpsum(1),
        plateDetails = plateInfoDataForPMS
    )
    val fakeData2 = PlateVehicleDetailDataImp(
        brandName = generateLoremIpsum(1),
        model = generateLoremIpsum(1),
        color = generateLoremIpsum(1),
        expiryDate = generateLoremIpsum(1),
        plateDetails = plateInfoDataForPMS
    )
    val fakeList = listOf(fakeData1, fakeData2)
    // Starts from the default state and sets only the vehicle and plate list, so every other
    // field, including the notice flags, keeps its default value.
    ReviewChangePlateNumberScreenContent(
        uiState =
            ReviewInformationScreenStates().copy(
                vehicleInfos = fakeList.first(),
                plateNumberList = fakeList
            ),
        onClickBackButton = {},
        onClickNextButton = {},
        onShowFinesClick = {},
        onDeclareBlackPointClick = {}
    )
}
