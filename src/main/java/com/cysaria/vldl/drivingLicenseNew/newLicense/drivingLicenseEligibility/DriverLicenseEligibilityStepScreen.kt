/*
 * Compose screen for the eligibility step of a new driving license application, where the user
 * picks a license category and, once an offer exists, sets the delivery rider option and the
 * stage. The entry composable gets a Hilt view model, resets it and loads categories once,
 * collects its UI state, and wraps view model calls in a ScreenCallbacks object. ScreenContent
 * puts the body inside the shared new-license screen, which also receives the common UI state used
 * for errors. Selections write into MutableState objects held in the UI state, then request a
 * fresh initial offer. Proceed passes the selected category out through onClickNextButton.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseEligibility

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.CommonTextInputWithDropDownIconAndListSheetComponent
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.cards.RtaCardDefault
import com.cysaria.common.components.GenericClickableText
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.RtaSwitch
import com.cysaria.common.components.buttons.BottomActionsHorizontalWithProceedAndBack
import com.cysaria.common.components.screen.CommonScreenCallbacks
import com.cysaria.common.dao.vldl.driverLicense.RtaDriverLicenseCategoryResponse
import com.cysaria.common.dao.vldl.driverLicense.getRtaDriverLicenseCategoryResponseListTestData
import com.cysaria.common.radioButtons.CustomSpacer
import com.cysaria.common.radioButtons.RadioButtonBoxWithTextAndDescription
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.noWrapText
import com.cysaria.common.utils.stringResourceAsRequired
import com.cysaria.common.utils.toCurrencyAnnotatedString
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.NewDriverLicenseInitialOfferResponse
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.getNewDriverLicenseInitialOfferResponseTestData
import com.cysaria.vldl.drivingLicenseNew.newLicense.common.NewDriverLicenseCommonScreen
import kotlin.reflect.KFunction0

/**
 * Entry point for the step. extra supplies the licensing auth and the application reference number
 * used by every offer request. onClickNextButton receives the chosen category only when one is
 * selected.
 */
@Composable
fun DriverLicenseEligibilityStepScreen(
    extra: DriverLicenseEligibilityStepScreenExtra,
    onClickBackButton: () -> Unit,
    onClickNextButton: (RtaDriverLicenseCategoryResponse) -> Unit,
) {
    val model: DriverLicenseEligibilityStepViewModel = hiltViewModel()
    // resetData is called before the category request, so the fetch starts after the view model
    // has been reset.
    LaunchedEffectOneTime {
        model.resetData()
        model.getRtaDriverLicenseCategoriesList(
            extra.guestLicensingAuth
        )
    }
    // Each new UI state emitted by the view model recomposes this screen and rebuilds the
    // callbacks below.
    val state by model.uiState.collectAsState()

    val screenCallbacks = object : ScreenCallbacks {
        override val onResetIsShowErrorBottomSheet: KFunction0<Unit> = model::resetIsShowErrorBottomSheet
        override val onClickBackButton: () -> Unit = onClickBackButton
        // The flag becomes resetOffer. A category change passes true; the rider switch and the
        // stage radio buttons pass false.
        override val callGetInitialOffer: (Boolean) -> Unit = { shouldGetFullData ->
            model.getNewDrivingLicenseInitialOffer(
                licensingAuth = extra.guestLicensingAuth,
                applicationReferenceNo = extra.appReferenceNo,
                resetOffer = shouldGetFullData,
            )
        }
        // The selected category is read when the button is clicked. If none is selected, the click
        // does nothing and navigation does not happen.
        override val onClickNextButton: () -> Unit = {
            state.selectedRtaLicenseCategory.value?.let { selectedLicenseCategory ->
                onClickNextButton(selectedLicenseCategory)
            }
        }
    }

    ScreenContent(
        uiState = state,
        extra = extra,
        screenCallbacks = screenCallbacks,
    )
}

/**
 * Keeps the screen body separate from the view model so the previews below can call it with test
 * state and test callbacks.
 */
@Composable
private fun ScreenContent(
    uiState: DriverLicenseEligibilityStepUiState,
    extra: DriverLicenseEligibilityStepScreenExtra,
    screenCallbacks: ScreenCallbacks
) = NewDriverLicenseCommonScreen(
    title = stringResource(id = R.string.driving_license_eligibility_title),
    isShowToolBar = true,
    onClickBackButton = screenCallbacks.onClickBackButton,
    state = uiState.commonUiState,
    onResetIsShowErrorBottomSheet = screenCallbacks.onResetIsShowErrorBottomSheet,
    content = { MainScreenContent(uiState, extra, screenCallbacks) }
)

@Composable
private fun MainScreenContent(
    state: DriverLicenseEligibilityStepUiState,
    extra: DriverLicenseEligibilityStepScreenExtra,
    callbacks: ScreenCallbacks,
) = Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    // weight(1f) gives the scrollable area all height left over after the bottom buttons, so the
    // buttons stay visible while the content scrolls. animateContentSize animates the growth when
    // the offer sections appear.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .animateContentSize()
            .weight(1f)
            .padding(top = 8.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // One padding modifier is shared by the input sections. The journey block sets its own
        // padding so its gray background reaches the screen edges.
        val horizontalSpacer = Modifier.padding(horizontal = 16.dp)
        // Choose Driving License Category List
        ChooseDrivingLicenseCategoryLayout(
            modifier = horizontalSpacer,
            list = state.rtaLicenseCategories.orEmpty(),
            state = state.selectedRtaLicenseCategory,
            doRestApiCall = remember(callbacks) { { callbacks.callGetInitialOffer(true) } },
        )

        // Until the first initial offer response arrives, only the category picker is shown. The
        // rider switch, stage group and journey summary all depend on that response.
        state.initialOfferResponse?.let { response ->
            // Is Delivery Rider Switch Option
            DeliveryRiderOption(
                modifier = horizontalSpacer,
                visible = state.isDeliveryRiderOptionVisible,
                state = state.isDeliveryRiderSelected,
                doRestApiCall = remember(callbacks) { { callbacks.callGetInitialOffer(false) } },
            )

            HandleStagesEnumRadioButtonGroup(
                modifier = horizontalSpacer,
                goldenChanceEnabled = state.isGoldenChanceEnabled,
                state = state.selectedStageEnum,
                doRestApiCall = remember(callbacks) { { callbacks.callGetInitialOffer(false) } },
            )

            // Bottom Container for Journey and Offers
            JourneyOfferLayout(response)
        }
    }

    // Enabling proceed depends only on the state flag. The click callback also checks for a
    // selected category.
    BottomActionsHorizontalWithProceedAndBack(
        isPositiveButtonEnabled = state.isProceedButtonEnabled,
        onClickBackButton = callbacks.onClickBackButton,
        onClickNextButton = callbacks.onClickNextButton,
    )
}

/**
 * Gray summary block: a card for each journey step, an info box, then the lowest package price
 * taken from the response.
 */
@Composable
private fun JourneyOfferLayout(response: NewDriverLicenseInitialOfferResponse) = Column(
    modifier = Modifier
        .fillMaxWidth()
        .background(COLOR_BACKGROUND_GRAY)
        .padding(horizontal = 16.dp)
        .padding(bottom = 24.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    Text(
        text = stringResource(id = R.string.label_journey_new_license),
        style = RtaOneTheme.typography.subheadBold,
        modifier = Modifier.padding(vertical = 20.dp)
    )

    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Cards appear in list order. An empty list leaves only the heading above this column.
        response.journeyToGetNewDrivingLicenseList.forEach { journeyItem ->
            RtaCardDefault(
                modifier = Modifier.padding(16.dp)
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(journeyItem.icon),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp),
                        tint = Color.Unspecified // Let the Drawable to decide it's Color itself
                    )
                    // The title is resolved through a Context, so it is read from LocalContext
                    // during composition.
                    Text(
                        text = journeyItem.title(LocalContext.current),
                        style = RtaOneTheme.typography.caption1Regular
                    )
                }
            }
        }
    }

    CustomSpacer(16.dp)

    // Info Text
    GenericInfoBoxComponent(
        alertText = stringResource(id = R.string.label_info_below_package_fee_not_final)
    )

    CustomSpacer(16.dp)

    // Offers Layout
    Text(
        text = stringResource(id = R.string.label_lowest_basic_package),
        style = RtaOneTheme.typography.subheadRegularGray
    )

    CustomSpacer(4.dp)

    // The price is turned into a string first, then formatted by toCurrencyAnnotatedString with a
    // 28sp label size.
    androidx.compose.material.Text(
        text = response.minimumPrice.toString().toCurrencyAnnotatedString(
            labelFontSize = 28.sp,
        ),
        style = RtaOneTheme.typography.title2Bold
    )
}

/**
 * The dropdown gets the current selection through a getter, so it always reads the live
 * MutableState value. A category with a null name is listed as an empty label.
 */
@Composable
private fun ChooseDrivingLicenseCategoryLayout(
    modifier: Modifier,
    list: List<RtaDriverLicenseCategoryResponse>,
    state: MutableState<RtaDriverLicenseCategoryResponse?>,
    doRestApiCall: () -> Unit,
) = CommonTextInputWithDropDownIconAndListSheetComponent<RtaDriverLicenseCategoryResponse>(
    modifier = modifier,
    label = stringResourceAsRequired(id = R.string.label_choose_license_category),
    placeholder = stringResource(id = R.string.common_select_category),
    items = list,
    labelGetter = { it.name.orEmpty() },
    selectedSourceGetter = remember(state) { { state.value } },
    onClickListener = remember(state, doRestApiCall) {
        { newSelected ->
            if (newSelected != state.value) {
                // Picking the category that is already selected skips both this write and the
                // request that follows. For example, choosing the same item twice triggers only
                // one offer call.
                state.value = newSelected
                doRestApiCall()
            }
        }
    }
)

/**
 * Renders nothing when visible is false. In that case the sheet flag below is never created, and
 * it is dropped when the option hides.
 */
@Composable
private fun DeliveryRiderOption(
    modifier: Modifier,
    visible: Boolean,
    state: MutableState<Boolean>,
    doRestApiCall: () -> Unit,
) {
    if (visible.not()) return

    val isVisibleBottomSheet = remember { mutableStateOf(false) }
    // The sheet closes by clearing the local flag. The flag is set by the clickable link text in
    // the row.
    WhatIsThisBottomSheet(isVisibleBottomSheet.value, remember { { isVisibleBottomSheet.value = false } })

    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // The link text is built once and reused, so the clickable part matches the same substring
        // inside the full label.
        val linkTitle = "(${stringResource(id = R.string.label_what_is_this)})".noWrapText()
        GenericClickableText(
            text = "${stringResource(id = R.string.label_delivery_rider)} $linkTitle",
            clickableText = linkTitle,
            textStyle = RtaOneTheme.typography.subheadBold,
            onEntryClicked = remember { { _ -> isVisibleBottomSheet.value = true } },
        )
        // Unlike the category and stage handlers, this one has no equality check, so every switch
        // change writes the state and requests a new offer.
        RtaSwitch(
            switchOn = state.value,
            onChangeSwitchState = remember(state, doRestApiCall) {
                { newValue ->
                    state.value = newValue
                    doRestApiCall()
                }
            }
        )
    }
}

/**
 * Modal sheet opened from the link text. Its visibility is owned entirely by the caller through
 * isVisible and onDismissRequest.
 */
@Composable
@OptIn(ExperimentalMaterialApi::class)
private fun WhatIsThisBottomSheet(
    isVisible: Boolean, onDismissRequest: () -> Unit
) = CommonModalBottomSheet(
    isSheetVisible = isVisible,
    onDismissRequest = onDismissRequest,
    sheetContent = lambda1,
)

/**
 * Shown only when golden chance is enabled. It draws one radio button per
 * DriverLicenseEligibilityStageEnum value, in declaration order, and exactly one of them matches
 * state.value.
 */
@Composable
private fun HandleStagesEnumRadioButtonGroup(
    modifier: Modifier,
    goldenChanceEnabled: Boolean,
    state: MutableState<DriverLicenseEligibilityStageEnum>,
    doRestApiCall: () -> Unit,
) {
    if (goldenChanceEnabled.not()) return

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        DriverLicenseEligibilityStageEnum.values().forEach { item ->
            val radioButtonText = stringResource(id = item.descRedId)
            val isCurrentSelected = item == state.value
            // Keyed on the item, the state and the callback, so each button keeps a stable handler
            // until one of them changes.
            val onCurrentClick = remember(item, state, doRestApiCall) {
                {
                    // only change and fetch new offers if selected different option
                    if (state.value != item) {
                        state.value = item
                        doRestApiCall()
                    }
                }
            }
            RadioButtonBoxWithTextAndDescription(
                buttonText = radioButtonText,
                buttonState = isCurrentSelected,
                onButtonClicked = onCurrentClick,
                modifier = Modifier.fillMaxWidth(),
                padding = 0.dp,
                verticalAlignment = Alignment.Top,
            )
        }
    }
}

/**
 * The two previews differ only in the flag passed to the test offer data. The flag controls
 * whether the stage radio group appears.
 */
@Composable
private fun ScreenTest_Normal_Preview() = TestScreen(false)

@Composable
private fun ScreenTest_Golden_Preview() = TestScreen(true)

/**
 * Builds UI state with a preset motorcycle category, the normal stage, the rider option off and a
 * test offer already present, so every offer-dependent section renders. The extra has no licensing
 * auth.
 */
@Composable
private fun TestScreen(
    goldenChanceEnabled: Boolean,
) = ScreenContent(
    uiState = DriverLicenseEligibilityStepUiState(
        rtaLicenseCategories = getRtaDriverLicenseCategoryResponseListTestData().filterNotNull(),
        selectedRtaLicenseCategory = remember { mutableStateOf(RtaDriverLicenseCategoryResponse("VCL_ID_1", "MOTOR cycle")) },
        selectedStageEnum = remember { mutableStateOf(DriverLicenseEligibilityStageEnum.NormalStage) },
        isDeliveryRiderSelected = remember { mutableStateOf(false) },
        initialOfferResponse = getNewDriverLicenseInitialOfferResponseTestData(goldenChanceEnabled),
    ),
    extra = DriverLicenseEligibilityStepScreenExtra(
        guestLicensingAuth = null, appReferenceNo = "23456432",
    ),
    screenCallbacks = CommonScreenCallbacks.getTestScreenCallbacksInstance(),
)
