/*
 * Draws the learning permit dashboard: the permit card, download links, renew and modify buttons,
 * the required driving test phases with their status and booking actions, and a button that issues
 * the driving license. The entry composable reads state from a Hilt view model and runs its setup
 * once. It wraps view model calls and navigation callbacks into a params object and passes that to
 * a stateless content composable, which the preview also drives with fixed data. Phase rows appear
 * only for phases whose booking status is REQUIRED. A smart yard result sheet sits beside the
 * content and opens or closes through a mutable flag held in the UI state.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.components.RtaOnePrimaryButton
import com.cysaria.common.components.RtaOneSecondaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.SubHeadBoldTitleTextView
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.buttons.RtaPrimaryButtonLayout
import com.cysaria.common.components.stepperNew.circularBorderWithPadding
import com.cysaria.common.components.tinySecondaryButton
import com.cysaria.common.components.vldl.LearningPermitBoxInfoComponent
import com.cysaria.common.components.vldl.LearningPermitData
import com.cysaria.common.components.vldl.plates.BlueInfoBoxWithRightActionSection
import com.cysaria.common.dao.vldl.GetCheckEligibilityResponse
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_A7D7AE
import com.cysaria.common.ui.theme.color_EDF7EF
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.common.utils.roundedCornerBackgroundWithBorder
import com.cysaria.vldl.dao.drivingTestScheduling.DrivingTestAppointmentPhase
import com.cysaria.vldl.dao.drivingTestScheduling.DrivingTestAppointmentStatus
import com.cysaria.vldl.drivingLicenseNew.newLicense.common.NewDriverLicenseCommonScreen
import com.cysaria.vldl.drivingTestScheduling.common.DrivingTestComposableHelpers
import com.cysaria.vldl.drivingTestScheduling.main.DrivingTestAppointmentPhaseData
import com.cysaria.vldl.drivingTestScheduling.main.SmartYardResultBottomSheet
import com.cysaria.vldl.drivingTestScheduling.main.isKnowledgeTestPhase
import com.cysaria.vldl.navigation.drivingTestScheduling.BookTheoryTestScreenExtra

/** The booking status of a phase that the applicant still has to pass. */
private const val BOOKING_STATUS_REQUIRED = "REQUIRED"

/**
 * Wires the view model to the dashboard content: each click lambda built here runs a view model
 * call or a navigation callback. The issue-license callback runs only after the view model's
 * submit call invokes its completion block.
 */
@Composable
fun LearningPermitDashboardScreen(
    navController: NavController,
    extra: LearningPermitDashboardScreenExtra,
    onClickBackButton: () -> Unit,
    onClickNextButton: (String) -> Unit,
    onClickPracticeTestButton: () -> Unit,
    onClickBookingScheduleButton: (BookTheoryTestScreenExtra) -> Unit,
) {
    // Scoped by Hilt to the current navigation entry, so the same instance survives recomposition
    // and holds the dashboard state.
    val viewModel: LearningPermitDashboardViewModel = hiltViewModel()

    // Delegated through the collected State, so each read of uiState, including reads inside the
    // lambdas below, returns the latest emitted value.
    val uiState by viewModel.uiState.collectAsState()

    // Runs once rather than on every recomposition, so the setup and its loading happen only once
    // for this screen instance.
    LaunchedEffectOneTime {
        // Gets the navigation controller and both values from the screen extra; the later journey
        // checks use the same guest auth.
        viewModel.initialSetup(
            navController,
            extra.guestLicensingAuth,
            extra.appReferenceNoForOpenEvaluationFile
        )
    }

    // Issuing is enabled only when no required phase is left unpassed
    val params = DrivingLicenseLearningPermitInfoScreenParams.create(
        uiState, viewModel, onClickBackButton, {
            // The reference number is read when the submit completes, not when the lambda is
            // built. A missing number becomes an empty string.
            viewModel.callIssueLicenseSubmit(extra.guestLicensingAuth) {
                onClickNextButton(uiState.appReferenceNo ?: "")
            }
        }, onClickPracticeTestButton, {
            // The booking screen's extra is built at click time from the view model's current
            // state, so it reflects the phase list shown.
            onClickBookingScheduleButton(viewModel.getBookTheoryTestScreenExtra(extra.guestLicensingAuth))
        }, {
            // The view model gets the navigation controller so it can open the renew journey
            // itself once its active-journey check allows it.
            viewModel.checkRenewLearningPermitActiveJourneyAndProceed(
                navController,
                extra.guestLicensingAuth
            )
        }, {
            // Mirrors the renew path, but runs the modify-permit journey check.
            viewModel.checkModifyLearningPermitActiveJourneyAndProceed(
                navController,
                extra.guestLicensingAuth
            )
        }, uiState.drivingTestAppointmentPhaseDataList?.run { all { it.appointmentStatus == DrivingTestAppointmentStatus.PASSED || it.bookingStatus != BOOKING_STATUS_REQUIRED } }, extra.guestLicensingAuth
    )
    // Stateless content; everything it shows or triggers comes through params.
    DrivingLicenseLearningPermitInfoScreenContent(params)

    // Rendered outside the content composable, so the sheet overlays the dashboard and is not part
    // of its scrolling column.
    val smartYardResults = uiState.smartYardResultsList
    // showSmartYardResult is a mutable state object held in uiState. Reading .value here
    // recomposes this screen when the flag flips.
    val showSmartYardResult = uiState.showSmartYardResult.value
    // The dismiss handler writes false straight into the shared flag. The params'
    // showSmartYardResult callback is what sets it to true.
    SmartYardResultBottomSheet(smartYardParkingAssessmentResultsList = smartYardResults,
        onDismissRequest = { uiState.showSmartYardResult.value = false },
        isSheetVisible = showSmartYardResult
    )
}

/**
 * Puts the dashboard body inside the common license screen, which owns the title bar, the back
 * action and the error bottom sheet driven by commonUiState.
 */
@Composable
private fun DrivingLicenseLearningPermitInfoScreenContent(
    params: DrivingLicenseLearningPermitInfoScreenParams,
) {

    NewDriverLicenseCommonScreen(
        title = stringResource(R.string.apply_driving_license_title),
        titleHeading = stringResource(R.string.title_driving_learning_permit),
        onClickBackButton = params.onClickBackButton,
        state = params.uiState.commonUiState,
        onResetIsShowErrorBottomSheet = params.onResetIsShowErrorBottomSheet,
    ) {
        // Until the permit data arrives the common screen shows its frame with an empty body, so
        // downloads, phases and the issue button stay hidden.
        params.uiState.learningPermitData?.let {
            // Eligibility from checkEligibilityResponse is passed through as nullable. A null
            // response or field hides the contract download.
            ContentScreen(
                data = it,
                onContractClick = params.onContractClick,
                onHandbookClick = params.onHandbookClick,
                onClickNextButton = params.onClickNextButton,
                onLearningPermitClick = params.onLearningPermitClick,
                onClickPracticeTestButton = params.onClickPracticeTestButton,
                onClickBookingScheduleButton = params.onClickBookingScheduleButton,
                onShowSmartYardResult = params.showSmartYardResult,
                drivingTestAppointmentPhaseDataList = params.drivingTestAppointmentPhaseDataList,
                enableIssueDrivingLicenseButton = params.enableIssueDrivingLicenseButton,
                onRenewPermitClicked = params.onRenewPermitClicked,
                onModifyPermitClicked = params.onModifyPermitClicked,
                isLearningPermitExpired = params.uiState.isLearningPermitExpired,
                isAmend = params.uiState.isAmend,
                modificationPermitEligibility = params.uiState.modificationPermitEligibility,
                downloadContractEligibility = params.uiState.checkEligibilityResponse?.downloadContractEligibility
            )
        }
    }
}

/**
 * Scrolling column: permit card, download links, permit buttons, practice test hint, required
 * phase rows, then the issue button at the bottom.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ContentScreen(
    enableIssueDrivingLicenseButton: Boolean?,
    data: LearningPermitData,
    onContractClick: () -> Unit,
    onHandbookClick: () -> Unit,
    onClickPracticeTestButton: () -> Unit,
    onLearningPermitClick: () -> Unit,
    onClickNextButton: () -> Unit,
    onClickBookingScheduleButton: () -> Unit,
    onShowSmartYardResult: () -> Unit,
    onRenewPermitClicked: () -> Unit,
    onModifyPermitClicked: () -> Unit,
    drivingTestAppointmentPhaseDataList: List<DrivingTestAppointmentPhaseData>?,
    isAmend: Boolean,
    isLearningPermitExpired: Boolean,
    modificationPermitEligibility: Boolean,
    downloadContractEligibility: Boolean?
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 8.dp)
            .verticalScroll(rememberScrollState())
    ) {
        // Only this inner block gets horizontal padding; the issue button below is laid out at the
        // outer column's full width.
        Column(modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 16.dp)) {
            LearningPermitBoxInfoComponent(learningPermitData = data)
            Spacer(modifier = Modifier.height(10.dp))
            // FlowRow wraps the download links to a new line when they don't fit, spacing each
            // line evenly.
            FlowRow(modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalArrangement = Arrangement.Center) {
                // Compared with true so that null eligibility hides the contract link, the same as
                // false.
                if (downloadContractEligibility == true) {
                    DownloadButtonAction(stringResource(R.string.label_contract), onContractClick)
                }
                // The permit and handbook links are always shown, whatever the eligibility.
                DownloadButtonAction(stringResource(R.string.label_learning_permit), onLearningPermitClick)
                DownloadButtonAction(stringResource(R.string.label_handbook), onHandbookClick)

            }
            Spacer(modifier = Modifier.height(10.dp))
            // Renew appears only for an expired permit; modify depends on the eligibility flag
            // from the view model state.
            PermitButtons(
                renewLearningPermit = onRenewPermitClicked,
                modifyLearningPermit = onModifyPermitClicked,
                showModifyPermit = modificationPermitEligibility,
                showRenewPermit = isLearningPermitExpired
            )
            Spacer(modifier = Modifier.height(10.dp))
            SubHeadBoldTitleTextView(
                title = stringResource(R.string.label_to_issue_driving_license),
                modifier = Modifier.fillMaxWidth()
            )
            // The practice-test hint shows only when the shared helper classes the phase list as
            // being in the knowledge test phase.
            if (isKnowledgeTestPhase(drivingTestAppointmentPhaseDataList)) {
                BlueInfoBoxWithRightActionSection(
                    actionText = stringResource(R.string.dta_practice_theory_test),
                    alertText = stringResource(R.string.dta_practice_test_info),
                    onClickRightAction = onClickPracticeTestButton
                )
                Spacer(modifier = Modifier.height(6.dp))
            }

            // A null list hides the phase section. An empty list renders the section with no rows.
            if (drivingTestAppointmentPhaseDataList != null)
                DrivingTestPhaseSection(
                    phases = drivingTestAppointmentPhaseDataList,
                    onShowSmartYardResult = onShowSmartYardResult,
                    isAmend = isAmend,
                    onBookingClick = onClickBookingScheduleButton
                )
        }
        Spacer(modifier = Modifier.weight(1f))
        // A null enable flag (phase list not loaded) disables the button, just like false.
        RtaPrimaryButtonLayout(
            isEnable = enableIssueDrivingLicenseButton
                ?: false,
            text = stringResource(R.string.label_issue_driving_license),
            onClicked = onClickNextButton
        )
    }
}

/**
 * A download link: icon plus label in a white rounded box, clickable without a ripple. Callers
 * give the modifier no width, so each box wraps its own content.
 */
@Composable
private fun DownloadButtonAction(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {

    Box(
        modifier = modifier
            .wrapContentWidth(Alignment.CenterHorizontally)
            .background(
                color = color_white,
                shape = RoundedCornerShape(
                    4.dp
                )
            )
            .noRippleClickable { onClick() }
            .padding(horizontal = 0.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The drawable keeps its own colors because tint is Unspecified. It has no content
            // description, so screen readers only hear the label.
            Icon(
                painter = painterResource(id = com.cysaria.vldl.R.drawable.download_receipt),
                contentDescription = null,
                tint = Color.Unspecified
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text, style = RtaOneTheme.typography.caption1Bold.copy(
                    color = color_171C8F
                )
            )
        }
    }

}

/**
 * Lays out the renew and modify buttons side by side in equal weighted shares.
 */
@Composable
private fun PermitButtons(
    renewLearningPermit: () -> Unit,
    modifyLearningPermit: () -> Unit,
    showRenewPermit: Boolean,
    showModifyPermit: Boolean,
) {
    // Share examples: both buttons shown gives two halves. Renew only fills the row. Modify only
    // takes half and the spacer the other half. With neither, the spacer fills the row.
    Row(
        Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        if (showRenewPermit) {
            RtaOneSecondaryButton(
                Modifier.weight(1f),
                text = stringResource(R.string.label_renew_learning_permit),
                onClick = { renewLearningPermit() },
                paddingValues = PaddingValues(horizontal = 4.dp, vertical = 8.dp)
            )
        }

        if (showModifyPermit) {
            RtaOneSecondaryButton(
                Modifier.weight(1f),
                text = stringResource(R.string.label_modify_learning_permit),
                onClick = { modifyLearningPermit() },
                paddingValues = PaddingValues(horizontal = 4.dp, vertical = 8.dp)
            )
        }

        // Without a renew button, a spacer takes its share of the row
        if (!showRenewPermit) {
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

@Composable
private fun DrivingTestPhaseSection(
    phases: List<DrivingTestAppointmentPhaseData>,
    onShowSmartYardResult: () -> Unit,
    onBookingClick: () -> Unit,
    isAmend: Boolean,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Only REQUIRED phases get a row; phases with any other booking status are never drawn.
        val requiredPhases =
            phases.filter { it.bookingStatus == BOOKING_STATUS_REQUIRED }
        // Each row gets the active phase of the first entry in the full list, not its own. That
        // shared value decides which single row can show the booking button.
        requiredPhases.forEach { data ->
            DrivingTestPhaseItem(
                data = data,
                onShowSmartYardResult = onShowSmartYardResult,
                onBookingClick = onBookingClick,
                phase = phases.firstOrNull()?.activePhase,
                isAmend = isAmend,
            )
            Spacer(modifier = Modifier.height(6.dp))
        }
    }
}


/**
 * One phase row: status icon, phase label, an optional smart yard results button, a status tile
 * and, on the active required phase only, the booking button.
 */
@Composable
private fun DrivingTestPhaseItem(
    data: DrivingTestAppointmentPhaseData,
    onShowSmartYardResult: () -> Unit,
    onBookingClick: () -> Unit,
    phase: DrivingTestAppointmentPhase?,
    isAmend: Boolean,
) {
    // remember has no keys, so the icon is worked out when the row first enters composition.
    // PASSED shows success; FAILED and ACTIVE show warning. Any other status, null included, shows
    // the pending icon.
    val iconRes =
        remember {
            when (data.appointmentStatus) {
                DrivingTestAppointmentStatus.PASSED -> R.drawable.ic_success_10dp
                DrivingTestAppointmentStatus.FAILED ,
                DrivingTestAppointmentStatus.ACTIVE -> R.drawable.ic_warning_yellow_10dp
                else ->
                    R.drawable.pending_disable_10dp
            }
        }
    // PENDING and DRAFT phases get grey text; all other statuses, null included, get black. Like
    // the icon, this is worked out once per row.
    val textColor =
        remember {
            when (data.appointmentStatus) {

                DrivingTestAppointmentStatus.PENDING , DrivingTestAppointmentStatus.DRAFT
                -> color_A7A9A9
                else -> pure_black_color
            }
        }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .padding(top = 10.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(verticalAlignment = Alignment.Top) {
            // This Icon comes from the material package, not material3 like the one in the
            // download link; its tint is Unspecified as well.
            androidx.compose.material.Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.circularBorderWithPadding().wrapContentSize(),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(8.dp))
            Column {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The label takes 0.6 of the row width. The results button, when shown, takes
                    // the other 0.4 aligned to the end, so the label keeps its width either way.
                    Text(
                        stringResource(data.currentPhase.label),
                        modifier = Modifier.weight(0.6f),
                        fontSize = 16.sp,
                        style =
                            DrivingTestComposableHelpers.bodyRegularStyle(fontSize = 14, color = textColor))
                    // True only for a yard test that is already FAILED or PASSED. Example: a
                    // YARD_TEST phase with PASSED shows the button; the same phase with ACTIVE
                    // does not.
                    val showSmartyardResultsButton = remember {
                        (data.appointmentStatus == DrivingTestAppointmentStatus.FAILED ||
                                data.appointmentStatus == DrivingTestAppointmentStatus.PASSED) &&
                                data.currentPhase == DrivingTestAppointmentPhase.YARD_TEST
                    }
                    if (showSmartyardResultsButton) {
                        Row(modifier = Modifier
                            .weight(0.4f)
                            .wrapContentWidth(Alignment.End),) {
                            // The button runs the callback that sets the shared sheet flag, so
                            // every row opens the same result sheet.
                            RtaOneTextButton(
                                tinySecondaryButton(
                                    onShowSmartYardResult, enabled = true, text =
                                        stringResource(R.string.dta_show_results)
                                ),

                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                // A missing formatted date becomes an empty string. For FAILED and ACTIVE that
                // picks the ready-to-book label in StatusTile.
                StatusTile(data.appointmentStatus, data.formattedDate ?: "", phase)
                Spacer(modifier = Modifier.height(8.dp))
                // Both checks must hold. Example: with activePhase YARD_TEST from the first entry,
                // only the REQUIRED YARD_TEST row gets the button, even though every row shown is
                // REQUIRED.
                if (phase == data.currentPhase &&
                    data.bookingStatus == BOOKING_STATUS_REQUIRED) {
                    DivingLicensePrimaryActionButton(onBookingClick, isAmend, data)
                }
            }
        }
    }

}





/**
 * Status pill under each phase label. Its label, colors and padding come from the appointment
 * status; the phase matters only for PENDING and DRAFT labels.
 */
@Composable
private fun StatusTile(
    result: DrivingTestAppointmentStatus?,
    headerDate: String,
    phase: DrivingTestAppointmentPhase?
) {
    // PASSED and CLOSED get 12dp side padding inside their filled pill; other statuses have no
    // fill and show text flush with the row.
    val horizontalPadding = remember {
                if (result == DrivingTestAppointmentStatus.PASSED || result == DrivingTestAppointmentStatus.CLOSED) 12.dp
                else 0.dp
            }
    // PASSED and CLOSED get a light green fill and black text; other statuses have no fill and use
    // the grey text color.
    val (backgroundColor, textColor) =
        remember {
            when (result) {
                DrivingTestAppointmentStatus.PASSED, DrivingTestAppointmentStatus.CLOSED -> color_EDF7EF to pure_black_color
                else -> Color.Unspecified to color_53565A
            }
        }
    // Keyed on result and phase but not on headerDate, so a date that changes while those two stay
    // the same keeps the earlier label.
    val labelRes = remember(result, phase) {
        // Any status outside the listed ones, and a null status, throws during composition, so the
        // list must cover every status that reaches a required row.
        when (result) {
            // Without a date the phase is ready to book; with one, the label reads as booked and
            // the date is appended below.
            DrivingTestAppointmentStatus.FAILED,
            DrivingTestAppointmentStatus.ACTIVE-> if (headerDate.isBlank()) R.string.dta_ready_to_book else  R.string.dta_booked_on

            DrivingTestAppointmentStatus.PASSED , DrivingTestAppointmentStatus.CLOSED -> R.string.label_passed_status

            // Pending phases name the test they wait for: theory for KNOWLEDGE_TEST, smart yard
            // for YARD_TEST, a general pending label otherwise.
            DrivingTestAppointmentStatus.PENDING , DrivingTestAppointmentStatus.DRAFT ->
                when (phase) {
                    DrivingTestAppointmentPhase.KNOWLEDGE_TEST -> R.string.label_pending_theory_test
                    DrivingTestAppointmentPhase.YARD_TEST -> R.string.label_pending_smart_yard_test
                    else -> R.string.dta_pending

                }

            else -> throw Exception("unhandled Status Tile")
            }

    }
    // Only PASSED gets a green border; CLOSED has the same fill but no visible border.
    val bgColor = remember {
        when (result) {
            DrivingTestAppointmentStatus.PASSED  -> color_A7D7AE
            else -> Color.Unspecified
        }
    }
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(6.dp))
                .roundedCornerBackgroundWithBorder(
                    borderColor =  bgColor,
                    backgroundColor = backgroundColor
                )
                .padding(
                    horizontal = horizontalPadding,
                    vertical = 6.dp,
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Passed and closed pills show the label alone. Other statuses append a space and the
            // date. Example: ACTIVE with date "" yields the ready-to-book label plus a trailing
            // space.
            Text(text = if (result == DrivingTestAppointmentStatus.PASSED || result == DrivingTestAppointmentStatus.CLOSED) stringResource(
                labelRes
            ) else "${
                stringResource(
                    labelRes
                )
            } $headerDate",
                style =  DrivingTestComposableHelpers.bodyRegularStyle(
                    color = textColor, fontSize = 12)
            )
        }

}

/**
 * Booking action under the active required phase. It reuses one click callback for both booking
 * and changing an appointment.
 */
@Composable
private fun DivingLicensePrimaryActionButton(
    onClick: () -> Unit,
    isAmend: Boolean,
    data: DrivingTestAppointmentPhaseData
) {
    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center
    ) {
        Column(verticalArrangement = Arrangement.Top) {
            // Only ACTIVE and FAILED phases get a button; every other status leaves the column
            // empty.
            when (data.appointmentStatus) {
                DrivingTestAppointmentStatus.ACTIVE,
                DrivingTestAppointmentStatus.FAILED -> {
                    // Without an amendment the filled book button shows. With an amendment, the
                    // outlined change button shows and runs the same callback.
                    if (!isAmend) {
                        RtaOnePrimaryButton(
                            text = stringResource(R.string.label_book_appointment),
                            onClick = { onClick() }
                        )
                    } else {
                        RtaOneSecondaryButton(
                            text = stringResource(R.string.label_change_appointment),
                            onClick = { onClick() }
                        )
                    }
                }

                else -> {}
            }

        }
    }
}

/**
 * Renders the content with fixed params, bypassing the view model. The enable flag is set
 * directly, not worked out from the phase list.
 */
@Preview(showBackground = true)
@Composable
private fun Screen_Preview() {
    // The first phase is ACTIVE and REQUIRED, so it shows the ready-to-book pill because its date
    // is empty. Its activePhase is NONE, which matches no row, so no booking button is drawn.
    DrivingLicenseLearningPermitInfoScreenContent(
        params = DrivingLicenseLearningPermitInfoScreenParams(
            uiState = LearningPermitDashboardUiState(
                checkEligibilityResponse = GetCheckEligibilityResponse(
                    applicationReferenceNo = null,
                    driverFullName = "Jane Sample",
                    drivingInstitute = "Northgate Motor Academy",
                    learningPermitExpiryDate = "2026-03-23",
                    learningPermitExpired = false,
                    trafficFileNumber = 447154151,
                    learningPermitNumber = 4076161,
                    driverPhoto = null
                )
            ),
            drivingTestAppointmentPhaseDataList = listOf(
                DrivingTestAppointmentPhaseData(
                    currentPhase = DrivingTestAppointmentPhase.KNOWLEDGE_TEST,
                    appointmentStatus = DrivingTestAppointmentStatus.ACTIVE,
                    bookingStatus = BOOKING_STATUS_REQUIRED,
                    activePhase = DrivingTestAppointmentPhase.NONE,
                    formattedDate = ""
                ),
                DrivingTestAppointmentPhaseData(
                    currentPhase = DrivingTestAppointmentPhase.YARD_TEST,
                    appointmentStatus = DrivingTestAppointmentStatus.PASSED,
                    activePhase = DrivingTestAppointmentPhase.NONE,
                    formattedDate = ""
                ),
                DrivingTestAppointmentPhaseData(
                    currentPhase = DrivingTestAppointmentPhase.ROAD_TEST,
                    appointmentStatus = DrivingTestAppointmentStatus.PASSED,
                    activePhase = DrivingTestAppointmentPhase.NONE,
                    formattedDate = ""
                ),
            ),
            onClickBackButton = {},
            onResetIsShowErrorBottomSheet = {},
            onContractClick = {},
            onHandbookClick = {},
            onLearningPermitClick = {},
            onClickNextButton = {},
            onClickPracticeTestButton = {},
            onClickBookingScheduleButton = {},
            enableIssueDrivingLicenseButton = true,
            showSmartYardResult = {},
            onModifyPermitClicked = {},
            onRenewPermitClicked = {}

        )
    )
}
