/*
 * Shows a parking permit screen where the user picks a permit type and, when several are offered,
 * a duration, reads a fixed overview, and then applies for themselves or for someone else. The top
 * composable owns one modal bottom sheet and a nullable route that says what the sheet shows.
 * openSheet sets that route and then shows the sheet, and PODSheetContent renders the chosen list
 * or alert, sending list picks back to the view model as CommonEvent values. Every section reads
 * the same view model uiState flow. Error and ineligible flags in that state open alert sheets and
 * are then reset through the view model.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.applyForPOD

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.bottomsheet.StringListBottomSheet
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.SelectListComponent
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.components.data.SelectPickerData
import com.cysaria.common.components.data.SelectPickerDataTextData
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.PodTermsScreenArguments
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.parking.R
import com.cysaria.parking.common.OverViewSectionPOD
import com.cysaria.parking.data.PermitEligibilityStatus
import com.cysaria.parking.seasonalParking.parkingPermits.manager.PODPermitType
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TermsConditionForPODScreen(viewModel: PodTermsConditionViewModel, navController: NavController, arguments: PodTermsScreenArguments) {

    // Starts hidden, so nothing is drawn over the screen until openSheet runs.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )
    // Each new state recomposes this function and so re-runs the error and eligibility checks at
    // its end.
    val uiState by viewModel.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // Hiding leaves currentBottomSheet set, so the last content stays rendered while the sheet
    // animates away and until the next openSheet replaces it.
    val closeSheet: () -> Unit = { coroutineScope.launch { bottomSheetState.hide() } }

    // Null means the sheet body renders nothing but its empty Box, which still has the 188dp
    // minimum height.
    var currentBottomSheet by remember { mutableStateOf<CommonBottomSheetScreen?>(null) }

    val openSheet: (CommonBottomSheetScreen) -> Unit = { route ->
        coroutineScope.launch {
            // The route is set before show() so the sheet already has its content when it starts
            // to slide in.
            currentBottomSheet = route
            bottomSheetState.show()
        }
    }

    // Initialize ViewModel with NavController once
    var isInitialized by remember { mutableStateOf(false) }
    // Keyed on the flag, so the effect runs again after the flag flips to true, but the guard
    // skips that run; setController runs once each time this screen enters composition, because
    // remember resets when it leaves.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            // First time initialization
            viewModel.setController(navController)
            isInitialized = true
        }
    }


    // Calculate 70% of screen height for bottom sheet content
    val screenHeight = LocalConfiguration.current.screenHeightDp
    // For example, screenHeightDp 733 gives 513.1dp, and toInt() truncates that to 513dp; an 800dp
    // screen gives 560dp.
    val sheetContentHeight = (screenHeight.dp * 0.7f).value.toInt().dp // 70% of screen height
    val cornerRadius = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomStart = 0.dp, bottomEnd = 0.dp)

    // The sheet layout wraps the whole Scaffold, so an open sheet and its scrim cover the top bar
    // as well as the content.
    ModalBottomSheetLayout(
        sheetContent = {
            // Limit the sheet height to 70% of screen height
            Box(
                modifier = Modifier.heightIn(min = 188.dp, max = sheetContentHeight)
            ) {
                // The route chooses the content, but the lists and messages come from the live
                // uiState passed alongside it.
                currentBottomSheet?.let {
                    PODSheetContent(
                        currentScreen = it,
                        closeSheet = closeSheet,
                        viewState = uiState,
                        events = { event -> viewModel.handleCommonEventListener(event) }
                    )
                }
            }
        },
        sheetState = bottomSheetState,
        sheetShape = cornerRadius
    ){
        Scaffold(
            topBar = { TermsConditionTopBar(navController)() },
            backgroundColor = color_F6F6F6
        ) { innerPadding ->
            ScreenContent(
                model = viewModel,
                openSheet = openSheet,
                arguments = arguments
            )
        }
    }

    // Runs in the composition body, so it fires on every recomposition while isError holds; the
    // reset call that follows openSheet is what the code uses to stop the sheet from being
    // reopened. A null message becomes an empty string for the route, but the error sheet body
    // shows remoteErrorMessage from state instead.
    if (uiState.isError){
        openSheet(CommonBottomSheetScreen.ErrorSheet(uiState.remoteErrorMessage?:""))
        viewModel.resetBottomSheetState()
    }

    // Same pattern as the error check; the nullable message is passed to the route unchanged, and
    // resetApplicantStatus follows the open.
    if (uiState.permitEligibilityStatus == PermitEligibilityStatus.APPLICANT_NOT_ELIGIBLE) {
        openSheet(CommonBottomSheetScreen.EligibilityFailedSheet(uiState.remoteErrorMessage))
        viewModel.resetApplicantStatus()
    }
}


// content of the screen
@Composable
internal fun ScreenContent(model:PodTermsConditionViewModel, openSheet: (CommonBottomSheetScreen) -> Unit, arguments: PodTermsScreenArguments){
    // This function and the sections it calls each collect the same flow, so they always read one
    // shared state.
    val uiState by model.uiState.collectAsState()
    // Derived from the selected type's documents: a null description becomes an empty string, and
    // a missing type or document list gives an empty list.
    var listOfDocument by remember { mutableStateOf<List<String>>(emptyList()) }

    // Keyed on the document list, so the mapping runs again only when that list changes, not on
    // every recomposition.
    LaunchedEffect(uiState.selectedPermitType?.cutosmerDocument) {
        listOfDocument = uiState.selectedPermitType?.cutosmerDocument?.map { it.documentDesc ?: "" } ?: emptyList()
    }

    // The two column heights are fractions of this Box's height, so 0.78 plus 0.28 overlaps by 6%.
    // The bottom column is declared later and is drawn over the end of the scrolling area.
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Column for the scrollable content
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxHeight(0.78f) // Allocates 78% of the screen height
                .verticalScroll(rememberScrollState())
        ) {
            // The permit picker comes first because the apply buttons below stay disabled until
            // its state sets isValidPermitTypeDuration.
            PermitTypeAndDurationSection(model,openSheet)

            // The overview has an empty description, no second list and four fixed points from
            // resources.
            OverViewSectionPOD(
                title = stringResource(R.string.apply_pod_overview_section),
                description = "",
                list1 = listOf(
                    stringResource(R.string.overview_pod_point_1),
                    stringResource(R.string.overview_pod_point_2),
                    stringResource(R.string.overview_pod_point_3),
                    stringResource(R.string.overview_pod_point_4)
                ),
                list2 = listOf(),
            )

            // Extra space at the end of the scroll so the last overview lines can scroll clear of
            // the fixed bottom panel.
            Spacer(modifier = Modifier.height(50.dp))
        }

        // Column for the fixed bottom content
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .fillMaxHeight(0.28f), // Allocates 28% of the screen height
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Stays fixed under the scrolling content, so the apply choices stay visible at any
            // scroll position.
            ApplyForPermitActionsPOD(model, arguments)
        }
    }

}

// Apply for Permit to myself
@Composable
fun ApplyForPermitActionsPOD(viewModel: PodTermsConditionViewModel, arguments: PodTermsScreenArguments) {
    // Read again here so that clicks use the selection current at the last recomposition.
    val uiState by viewModel.uiState.collectAsState()

    Column(
        Modifier
            .fillMaxWidth()
            .background(pure_white_color)
            .padding(top = 16.dp, bottom = 10.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start

    ) {

        // Prompt above the two apply buttons.
        Text(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
            text = stringResource(R.string.apply_for_whom_qs),
            color = RtaOneTheme.colors.pureBlackColor,
            textAlign = TextAlign.Start,
            style = RtaOneTheme.typography.semiBoldHeading.copy(
                fontSize = 14.sp,
            )
        )

        // Logs the selected type id at error level on every recomposition; it prints "null" while
        // no type is selected.
        Log.e("state",uiState.selectedPermitType?.customerTypeID.toString())

        // For the tourist parking and rehabilitation centre types, this goes straight to the
        // eligibility screen with true. Any other type calls verifyPermitEligibility(true) first,
        // and an APPLICANT_NOT_ELIGIBLE status in state then opens the failure sheet from the
        // parent screen.
        RtaOneTextButton(
            toApplyMySelfButton(
                onClick = {
                    if(uiState?.selectedPermitType?.customerTypeID==PODPermitType.TOURIST_PARKING.code ||
                        uiState?.selectedPermitType?.customerTypeID==PODPermitType.REHABILIATION_CENTRE.code)
                           viewModel.navigateToEligibilityScreen(true)
                    else {
                        viewModel.verifyPermitEligibility(true)
                    }
                },
                buttonLabel = stringResource(R.string.apply_myself_btn),
                state = uiState
            )
        )

        // Applying for someone else always goes to the eligibility screen with false, without the
        // verification step, whatever the permit type.
        RtaOneTextButton(
            toApplySomeOneElseButton(
                onClick = { viewModel.navigateToEligibilityScreen(false) },
                buttonLabel = stringResource(R.string.apply_someone_else_btn),
                state = uiState
            )
        )
    }
}


/**
 * Builds the data for a filled button that is enabled only while state.isValidPermitTypeDuration
 * is true; when disabled, it swaps to the grey background and keeps white text.
 */
@Composable
fun toApplyMySelfButton(onClick: () -> Unit, buttonLabel: String = "Title",state: PodTermsConditionState) = ButtonData(
    buttonText = buttonLabel,
    btnFontSize = 14,
    topPadding = 6,
    bottomPadding = 6,
    enabled = state.isValidPermitTypeDuration,
    backgroundColor = color_171C8F,
    contentColor = color_white,
    disabledBackgroundColor = color_A7A9A9,
    disabledContentColor = color_white,
    roundedCorner = 12,
    customWidth = -1,
    customHeight = -1,
    startPaddingModifier = 16,
    endPaddingModifier = 16,
    textStyle = RtaOneTheme.typography.bodyRegular.copy(platformStyle = PlatformTextStyle(includeFontPadding = false)),
    action = { onClick() }
)

/**
 * Outlined version of the same button on a white background. The border and text colours switch to
 * grey through the validity check themselves, because the outline is not covered by the disabled
 * colours.
 */
@Composable
fun toApplySomeOneElseButton(onClick: () -> Unit, buttonLabel: String = "Title",state: PodTermsConditionState) = ButtonData(
    buttonText = buttonLabel,
    btnFontSize = 14,
    topPadding = 6,
    bottomPadding = 6,
    enabled = state.isValidPermitTypeDuration,
    borderStroke = 1,
    borderStrokeColor = if(state.isValidPermitTypeDuration) color_171C8F else color_A7A9A9,
    backgroundColor = pure_white_color,
    contentColor = if(state.isValidPermitTypeDuration) color_171C8F else color_A7A9A9,
    disabledContentColor = color_A7A9A9,
    disabledBackgroundColor = color_white,
    roundedCorner = 12,
    customWidth = -1,
    customHeight = -1,
    startPaddingModifier = 16,
    endPaddingModifier = 16,
    textStyle = RtaOneTheme.typography.bodyRegular.copy(color = color_171C8F, platformStyle = PlatformTextStyle(includeFontPadding = false)),
    action = { onClick() }
)


/**
 * Card holding the permit type picker, with a duration picker that animates in only when the state
 * reports several durations.
 */
@Composable
fun PermitTypeAndDurationSection(
    viewModel: PodTermsConditionViewModel,
    openSheet: (CommonBottomSheetScreen) -> Unit,
    ) {

    val uiState by viewModel.uiState.collectAsState()
    // Padding is applied on both sides of fillMaxWidth: 12dp plus 4dp gives a 16dp inset on each
    // side, with 8dp above and 6dp below.
    Card(
        modifier = Modifier
            .padding(start = 12.dp, end = 12.dp, top = 8.dp)
            .fillMaxWidth()
            .padding(start = 4.dp, end = 4.dp, bottom = 6.dp),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = Color.White,
        elevation = 0.dp
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Header row of the permit type section
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(3.dp)
                    .height(50.dp)
                    .background(color_F6F6F6)
                    .noRippleClickable(onClick = {}),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier.padding(start = 13.dp),
                    text = stringResource(R.string.apply_pod_permit_type_section_title),
                    color = RtaOneTheme.colors.pureBlackColor,
                    textAlign = TextAlign.Center,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 14.sp,
                    )
                )
            }

            // Permit type selection
                Column (
                    modifier = Modifier
                        .padding(16.dp)
                ) {
                    // The picker below shows selectedPermit, or an empty string, and opens the
                    // PermitType sheet only when permitTypeData has entries, so an empty type list
                    // makes a tap do nothing.
                    Text(
                        modifier = Modifier.padding(top = 0.dp),
                        text = stringResource(R.string.apply_pod_permit_type_dropdown),
                        color = color_53565A,
                        fontSize = 14.sp,
                        style = RtaOneTheme.typography.bodyRegular
                    )
                    // SelectList 1
                    SelectListComponent(
                        text = stringResource(id = com.cysaria.common.R.string.common_select),
                        bottomSheetScreen = CommonBottomSheetScreen.PermitType,
                        openSheet = {
                            if(uiState.permitTypeData!!.isNotEmpty())
                                openSheet(CommonBottomSheetScreen.PermitType)
                        },
                        data = SelectPickerData(
                            textData = SelectPickerDataTextData(
                                text = uiState?.selectedPermit ?: "",
                                textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp, textAlign = TextAlign.Start, platformStyle = PlatformTextStyle(includeFontPadding = false))
                            ),
                            containerHeight = 52.dp
                        ))

                    // Inside Column, after SelectList 1
                    AnimatedVisibility(
                        visible = uiState.haveMultipleDuation
                    ) {
                        // Receives the State object rather than its value, along with openSheet,
                        // and the returned content is invoked with this AnimatedVisibility scope.
                        PermitTypeAndDurationContent(viewModel.uiState.collectAsState(), openSheet)(this)
                    }
                }
        }
    }
}

/**
 * Renders the sheet body for the current route, building the display strings from the state passed
 * in on each recomposition.
 */
@Composable
fun PODSheetContent(
    currentScreen: CommonBottomSheetScreen,
    closeSheet: () -> Unit,
    viewState: PodTermsConditionState,
    events: (CommonEvent) -> Unit = {}
) {
    // Entries with a null description are skipped, so positions can shift: for data [A, null, C]
    // the list is [A, C], and position 1 shows the third entry.
    val permitTypeList = arrayListOf<String>()
    viewState.permitTypeData?.forEach {
        it.customerTypeDesc?.let { it1 -> permitTypeList.add(it1) }
    }
    // Built the same way from permitDuration, with null descriptions dropped; a null list gives an
    // empty one.
    val permitDuration = arrayListOf<String>()
    viewState.permitDuration?.forEach {
        it.durationDesc?.let { it1 -> permitDuration.add(it1) }
    }
    // Any route not matched below renders nothing, leaving only the sheet's minimum height
    // visible.
    when (currentScreen) {
        is CommonBottomSheetScreen.PermitType -> {
            // A pick is reported through events under the SELECT_PERMIT_TYPE key name; closeSheet
            // is passed positionally, as the sixth argument.
            StringListBottomSheet(
                title = stringResource(id = R.string.apply_pod_permit_type_dropdown),
                list = permitTypeList,
                event = events,
                eventName = BottomSheetEventKeys.SELECT_PERMIT_TYPE.name,
                closeSheet
            )
        }

        is CommonBottomSheetScreen.PermitDuration -> {
            // Same list sheet for durations, reported under the SELECT_PERMIT_DURATION key name.
            StringListBottomSheet(
                title = stringResource(id = R.string.apply_pod_permit_duration_dropdown),
                list = permitDuration,
                event = events,
                eventName = BottomSheetEventKeys.SELECT_PERMIT_DURATION.name,
                closeSheet = closeSheet
            )
        }

        is CommonBottomSheetScreen.ErrorSheet -> {
            // The message shown comes from the current state rather than from the string stored in
            // the ErrorSheet route.
            AlertErrorMessage(
                isError = true,
                titleAlert = stringResource(com.cysaria.common.R.string.common_something_wrong),
                messageAlert = viewState.remoteErrorMessage
            )
        }

        is CommonBottomSheetScreen.EligibilityFailedSheet -> {
            // Uses the not-eligible title with the state's remote message, which may be null here
            // because no fallback is applied.
            AlertErrorMessage(
                isError = true,
                titleAlert = stringResource(R.string.alert_title_not_eligible),
                messageAlert = viewState.remoteErrorMessage
            )
        }

        else -> {}
    }
}
