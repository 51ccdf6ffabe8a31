/*
 * Builds the driving-test appointment screen from a view model's state: an account card, an
 * optional practice-test prompt, one card per test phase, and a bottom action area.
 * ActiveTheoryTestPhaseScreen reads the view model's ui state and hands plain values and
 * view-model method references down to ActiveTheoryTestPhaseContent. The state drives every branch
 * below: which phase card shows which icon and status text, whether the practice prompt appears,
 * and which booking buttons the bottom area offers. The smart-yard results and error bottom sheets
 * sit outside the content column. Several branches throw when they get a status they do not
 * handle, so the list must only carry the statuses those branches accept.
 */
package com.cysaria.vldl.drivingTestScheduling.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.clickableWithRipple
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.tinySecondaryButton
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_EDF7EF
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_FFF8EA
import com.cysaria.common.ui.theme.color_A7D7AE
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.common.utils.roundedCornerBackgroundWithBorder
import com.cysaria.navigation.DashboardDirection
import com.cysaria.navigation.bookOrChangeDrivingTest.ActiveTheoryTestPhaseMainExtra
import com.cysaria.vldl.dao.drivingTestScheduling.DrivingTestAppointmentPhase
import com.cysaria.vldl.dao.drivingTestScheduling.DrivingTestAppointmentStatus
import com.cysaria.vldl.drivingTestScheduling.common.DrivingTestComposableHelpers
import com.cysaria.vldl.drivingTestScheduling.common.GeneralErrorBottomSheet

/**
 * Entry composable. It gets a Hilt-scoped view model, passes it the nav controller and extra once,
 * and feeds the view model's state into the content, the results sheet and the error sheet.
 */
@Composable
fun ActiveTheoryTestPhaseScreen(
    navController: NavController,
    extra: ActiveTheoryTestPhaseMainExtra,
) {
    // The view model's state fields are read through .value below, so this composable picks up
    // whatever those fields hold on each recomposition.
    val model = hiltViewModel<ActiveTheoryTestPhaseViewModel>()
    val uiState = model.uiState

    // Runs setController a single time rather than on every recomposition, so the view model gets
    // the nav controller and extra before it acts on navigation.
    LaunchedEffectOneTime(isOneTime = true) { model.setController(navController, extra) }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Back and practice-test navigation are handled here with the nav controller directly.
        // Booking, change-booking and yard-history actions go through view-model methods instead.
        ActiveTheoryTestPhaseContent(
            list = uiState.drivingTestAppointmentPhaseDataList.value,
            onShowSmartYardResult = model::getDrivingTestYardAppointmentHistory,
            onActionChangeBooking = model::navigateToChangeBooking,
            onActionBookTest = model::navigateToBookAppointment,
            isLoading = uiState.isLoading.value,
            trafficFileNo = uiState.trafficFileNo.value,
            onBackAction = {
                navController.navigateUp()
            },
            onActionPracticeTheoryTest = {
                val directions = DashboardDirection.theoryTest
                navController.navigate(directions.destination)
            },
            isAmend = uiState.isAmend.value,
        )
    }
    // Always composed, with a null results list replaced by an empty one. Whether it shows is left
    // to the showSmartYardResult flag, and the reset method is passed as its dismiss callback.
    SmartYardResultBottomSheet(uiState.smartYardResultsList.value ?: emptyList(),
        model::resetSmartYardResultSheetStatus,
        uiState.showSmartYardResult.value)
    // The error sheet is only composed while the flag is set. A missing error entity gives an
    // empty message and a null code.
    if (model.uiState.isShowErrorMessage.value) {
        GeneralErrorBottomSheet(
            model.uiState.errorEntity.value?.errorMessage.orEmpty(),
            model::resetIsShowErrorBottomSheet,
            code = model.uiState.errorEntity.value?.errorHttpCode,
        )
    }
}

/**
 * Lays out the screen body under a top app bar. The upper column takes 0.8 of the height and the
 * bottom action takes 0.2, and a full-screen loader overlays both while isLoading is true.
 */
@Composable
private fun ActiveTheoryTestPhaseContent(
    list: List<DrivingTestAppointmentPhaseData>? = null,
    onShowSmartYardResult: () -> Unit,
    onActionChangeBooking: () -> Unit,
    onActionBookTest: () -> Unit,
    isLoading: Boolean = false,
    trafficFileNo: String,
    onBackAction: () -> Unit = {},
    onActionPracticeTheoryTest: () -> Unit = {},
    isAmend: Boolean = false,
) {
    Scaffold(topBar = {
        RTATopAppbarWithLeftIcon(
            title = stringResource(R.string.dta_book_title),
            onNavigationUp = onBackAction,
        )
    }, containerColor = color_F6F6F6) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            // The weights here and in BottomAction share the parent column's height. If
            // BottomAction draws nothing, this column still only gets its own weighted share.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.8f)
            ) {

                AccountInfoSection(trafficFileNo)

                // Show the practice test info card when the current phase is KNOWLEDGE TEST
                if (isKnowledgeTestPhase(list)) {
                    // Shown only when isKnowledgeTestPhase finds the active phase to be the
                    // knowledge test. A null list therefore never shows it.
                    PracticeTestInfoCard(onActionPracticeTheoryTest)
                }

                // show current phase
                if (list != null) {
                    // A null list skips the phase cards entirely. An empty list composes an empty
                    // scrolling column.
                    DrivingTestPhaseSection(list, onShowSmartYardResult)
                }
            }
            // BottomAction is a ColumnScope extension so it can apply weight(0.2f) inside this
            // column.
            BottomAction(onActionBookTest, onActionChangeBooking, list, isAmend,)
        }
        // Placed after the column inside the Scaffold content, so it is drawn on top of the screen
        // body.
        AppLoaderLayout(isFullScreen = true, isLoading = isLoading)
    }
}

/**
 * Info box with a right-aligned "practice theory test" link that calls the given callback.
 */
@Composable
private fun PracticeTestInfoCard(onClickPracticeTest: () -> Unit) {
    GenericInfoBoxComponent(
        alertText = stringResource(R.string.dta_practice_test_info),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .semantics(mergeDescendants = true) {
                // Merges the box's children into one accessibility node announced as a button.
                // Only the inner row, though, has the click handler.
                role = Role.Button
            },
    ) {
        // The click target is limited to the text-and-arrow row, which is aligned to the end of
        // the box.
        Row(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.End)
                .clickableWithRipple(onClickPracticeTest),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.dta_practice_theory_test),
                style = RtaOneTheme.typography.caption1Regular
                    .copy(color = RtaOneTheme.colors.primary)
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = "Arrow Right",
                tint = RtaOneTheme.colors.primary
            )
        }
    }
}

/**
 * Card showing the traffic-file heading and the passed number in large text. A null number shows
 * as empty text.
 */
@Composable
private fun AccountInfoSection(tollAccountNumber: String? = null,) {

    Card(
        colors = CardDefaults.cardColors(containerColor = color_E8E8F4),
        shape = RoundedCornerShape(8.dp),
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
        ) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                InfoSectionHeadingText(stringResource(com.cysaria.vldl.R.string.dl_step_iv_by_traffic_file_number_tab))
            }

            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
            ) {
                // The null check here and orEmpty inside ProminentLargeValueText both turn null
                // into an empty string.
                ProminentLargeValueText(tollAccountNumber ?: "")
            }
        }
    }
}

/**
 * Scrollable column with one card per entry, in list order. A 16dp spacer follows every card,
 * including the last.
 */
@Composable
private fun DrivingTestPhaseSection(
    list: List<DrivingTestAppointmentPhaseData>,
    onShowSmartYardResult: () -> Unit,
) {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxWidth()
            .padding(16.dp)

    ) {
        for (data in list) {
            DrivingTestPhaseItem(data, onShowSmartYardResult)
            // The spacer sits after each item, so the last card is also followed by a gap before
            // the column's padding.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * One phase card: a status icon, the phase label, an optional "show results" button, and a status
 * tile below.
 */
@Composable
private fun DrivingTestPhaseItem(
    data: DrivingTestAppointmentPhaseData,
    showSmartYardResult: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .padding(16.dp)
    ) {
        Column {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is green for PASSED and orange for FAILED or ACTIVE. Every other
                // status, such as PENDING, DRAFT or CLOSED, gets the disabled icon.
                val imgRes = remember {
                    when (data.appointmentStatus) {
                        DrivingTestAppointmentStatus.PASSED -> R.drawable.ic_valid
                        DrivingTestAppointmentStatus.FAILED,
                        DrivingTestAppointmentStatus.ACTIVE,
                        -> R.drawable.pending_orange_icon

                        else -> R.drawable.pending_disable_icon
                    }
                }

                // Only PENDING and DRAFT phases have their label greyed out. Every other status
                // uses black text.
                val phaseTextColor = remember {
                    when (data.appointmentStatus) {
                        DrivingTestAppointmentStatus.PENDING,
                        DrivingTestAppointmentStatus.DRAFT,
                        -> color_A7A9A9

                        else -> pure_black_color
                    }
                }
                // Tint is Color.Unspecified so the drawable keeps its own colours.
                androidx.compose.material.Icon(
                    painter = painterResource(imgRes),
                    contentDescription = null,
                    modifier = Modifier.wrapContentSize(),
                    tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(data.currentPhase.label),
                    style = DrivingTestComposableHelpers.bodyRegularStyle(14, phaseTextColor),
                )
                // The results button is offered only for the yard-test phase once it has an
                // outcome (FAILED or PASSED). A passed road test, for example, gets no button.
                val relevant = remember {
                    (data.appointmentStatus == DrivingTestAppointmentStatus.FAILED || data.appointmentStatus == DrivingTestAppointmentStatus.PASSED)
                            && data.currentPhase == DrivingTestAppointmentPhase.YARD_TEST
                }
                if (relevant) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // The weighted spacer takes the row's free width, which pushes the button
                        // to the right edge.
                        Spacer(modifier = Modifier.weight(1f))
                        RtaOneTextButton(
                            tinySecondaryButton(
                                showSmartYardResult,
                                true,
                                stringResource(R.string.dta_show_results)
                            )
                        )
                    }
                }
            }
            // A null formattedDate reaches StatusTile as an empty string, and StatusTile uses that
            // to choose between "ready to book" and "booked on".
            Spacer(modifier = Modifier.height(8.dp))

            // Status Tile
            StatusTile(data.appointmentStatus, data.formattedDate.orEmpty())
        }
    }
}

/**
 * Coloured pill that shows a status word followed by the booked date. The background, text colour,
 * label and border are each chosen from the status.
 */
@Composable
private fun StatusTile(
    status: DrivingTestAppointmentStatus,
    bookedDate: String,
) {
    // The first value of the pair is the background and the second is the text colour. PASSED and
    // CLOSED share the green background, FAILED and ACTIVE share the amber one, and PENDING and
    // DRAFT get no background and grey text.
    val colorSet: Pair<Color, Color> = remember {
        when (status) {
            DrivingTestAppointmentStatus.PASSED, DrivingTestAppointmentStatus.CLOSED,
            -> {
                color_EDF7EF to pure_black_color
            }

            DrivingTestAppointmentStatus.FAILED, DrivingTestAppointmentStatus.ACTIVE,
            -> {
                color_FFF8EA to pure_black_color
            }

            DrivingTestAppointmentStatus.PENDING, DrivingTestAppointmentStatus.DRAFT,
            -> {
                Color.Unspecified to color_A7A9A9
            }

            // A NONE status makes composition throw, so every item given to the phase section
            // needs a concrete status.
            DrivingTestAppointmentStatus.NONE -> throw Exception("unhandled Status Tile")
        }
    }

    // The label is the string resource id that is later appended with the date.
    val statusText: Int = remember {
        when (status) {
            DrivingTestAppointmentStatus.PASSED,
            DrivingTestAppointmentStatus.CLOSED,
            -> R.string.dta_passed

            // For FAILED or ACTIVE, a blank date gives the "ready to book" label. Any other date
            // gives "booked on", which the Text then follows with a space and the date.
            DrivingTestAppointmentStatus.FAILED,
            DrivingTestAppointmentStatus.ACTIVE,
            -> if (bookedDate.isBlank()) R.string.dta_ready_to_book
            else R.string.dta_booked_on

            DrivingTestAppointmentStatus.PENDING,
            DrivingTestAppointmentStatus.DRAFT,
            -> R.string.dta_pending

            else -> throw Exception("unhandled Status Tile")
        }
    }
    // Only PASSED gets the green border. CLOSED shares PASSED's background but has no border.
    val borderColor = remember {
        if (status == DrivingTestAppointmentStatus.PASSED) {
            color_A7D7AE
        } else {
            Color.Unspecified
        }
    }

    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(6.dp))
            .roundedCornerBackgroundWithBorder(backgroundColor = colorSet.first, borderColor = borderColor)
            .padding(horizontal = 12.dp, vertical = 6.dp)
    ) {
        // The date is always appended after a space, so with an empty date the text ends in a
        // trailing space.
        Text(
            text = stringResource(statusText) + " " + bookedDate,
            style = DrivingTestComposableHelpers.bodyRegularStyle(12, colorSet.second),
        )
    }
}

/**
 * Large semi-bold black value text. A null value renders as empty.
 */
@Composable
private fun ProminentLargeValueText(
    str: String?
) {
    Text(
        text = str.orEmpty(),
        style = DrivingTestComposableHelpers.semiBoldStyle(22, pure_black_color),
    )
}

/**
 * Small regular black heading text. A null title renders as empty.
 */
@Composable
private fun InfoSectionHeadingText(
    title: String?
) {
    Text(
        text = title.orEmpty(),
        style = DrivingTestComposableHelpers.bodyRegularStyle(12, pure_black_color),
    )
}

/**
 * Bottom action area. It composes at most once, and only when the list has at least one entry
 * whose status is not PASSED. Its buttons depend on the first entry's activePhase and on the
 * status of the entry for that phase.
 */
@Composable
private fun ColumnScope.BottomAction(
    onActionBookTest: () -> Unit,
    onActionChangeBooking: () -> Unit,
    list: List<DrivingTestAppointmentPhaseData>?,
    isAmend: Boolean,
) {

    // With a null or empty list nothing is drawn, and the upper column keeps only its 0.8 weight
    // share.
    if (list != null && list.isNotEmpty()) {
        for (data in list) {
            // PASSED entries are skipped until a non-passed one is found. If every entry is
            // PASSED, the loop ends without drawing anything.
            if (data.appointmentStatus == DrivingTestAppointmentStatus.PASSED) continue
            // The phase and status used below come from the first entry and its matching phase,
            // not from the loop's current entry.
            val currentAppointment = list.firstOrNull()
            val activePhase = currentAppointment?.activePhase

            // get the current Ops
            val currentPhaseAppointment = list.firstOrNull { it.currentPhase == activePhase }

            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .background(pure_white_color)
                    .fillMaxWidth()
                    .weight(0.2f)
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp)
                ) {
                    val ops = currentPhaseAppointment?.appointmentStatus
                    // The status of the entry whose currentPhase equals the active phase decides
                    // the buttons. Only ACTIVE and FAILED are handled.
                    when (ops) {
                        DrivingTestAppointmentStatus.ACTIVE,
                        DrivingTestAppointmentStatus.FAILED,
                        -> {

                            // In amend mode there are two buttons. "View booking details" calls
                            // onActionBookTest, and "change booking" calls onActionChangeBooking.
                            if (isAmend) {
                                RtaOneTextButton(
                                    PrimaryButton(
                                        onClick = onActionBookTest,
                                        enabled = true,
                                        stringResource(R.string.dta_view_booking_details)
                                    )
                                )
                                Spacer(modifier = Modifier.height(8.dp))
                                RtaOneTextButton(
                                    PrimaryOutlineButton(
                                        onClick = onActionChangeBooking,
                                        enabled = true,
                                        stringResource(R.string.dta_changing_booking)
                                    )
                                )

                            } else {
                                // Outside amend mode, the single button's label follows the active
                                // phase: yard, knowledge or road test.
                                val btn1TxtRes = remember {
                                    when (activePhase) {
                                        DrivingTestAppointmentPhase.YARD_TEST -> R.string.dta_book_smart_yard_test
                                        DrivingTestAppointmentPhase.KNOWLEDGE_TEST -> R.string.dta_book_theory_test
                                        DrivingTestAppointmentPhase.ROAD_TEST -> R.string.dta_book_road_test
                                        else -> 0
                                    }
                                }

                                RtaOneTextButton(
                                    PrimaryButton(
                                        onClick = onActionChangeBooking,
                                        enabled = true,
                                        stringResource(btn1TxtRes)
                                    )
                                )

                            }


                        }

                        // Composition throws if no entry matches the active phase (null) or if
                        // that entry's status is anything other than ACTIVE or FAILED.
                        null,
                        DrivingTestAppointmentStatus.NONE,
                        DrivingTestAppointmentStatus.PENDING,
                        DrivingTestAppointmentStatus.PASSED,
                        DrivingTestAppointmentStatus.DRAFT,
                        DrivingTestAppointmentStatus.CLOSED,
                        -> throw Exception("unhandled Status for Bottom Actions")
                    }
                }
            }
            // Ends the loop after the first non-passed entry, so at most one bottom area is drawn.
            break
        }
    }
}

/**
 * Returns whether the active phase is the knowledge test. The active phase is read from the first
 * entry, then the entry whose currentPhase matches it is looked up and its own activePhase is
 * checked. For example, if the first entry's activePhase is YARD_TEST and the matching YARD_TEST
 * entry also has activePhase YARD_TEST, the result is false.
 */
@Composable
internal fun isKnowledgeTestPhase(list: List<DrivingTestAppointmentPhaseData>?): Boolean {
    // Keyed on the list, so the lookup is redone only when a different list is passed in. A null
    // list yields null, which makes the function return false.
    val currentPhase = remember(list) {
        val currentAppointment = list?.firstOrNull()
        val activePhase = currentAppointment?.activePhase

        // get the current Ops
        list?.firstOrNull { it.currentPhase == activePhase }
    }

    // This also returns false when no entry's currentPhase matches the active phase.
    return currentPhase?.activePhase == DrivingTestAppointmentPhase.KNOWLEDGE_TEST
}


/**
 * Renders the phase section from a fixed three-entry list with ACTIVE, PASSED and PENDING statuses
 * and a no-op results callback.
 */
@Composable
private fun TestStatusScreen() {
    DrivingTestPhaseSection(
        listOf(
            DrivingTestAppointmentPhaseData(
                DrivingTestAppointmentPhase.KNOWLEDGE_TEST, DrivingTestAppointmentStatus.ACTIVE,
                DrivingTestAppointmentPhase.KNOWLEDGE_TEST, "23/5/2024"
            ),
            DrivingTestAppointmentPhaseData(
                DrivingTestAppointmentPhase.YARD_TEST, DrivingTestAppointmentStatus.PASSED,
                DrivingTestAppointmentPhase.KNOWLEDGE_TEST, ""
            ),
            DrivingTestAppointmentPhaseData(
                DrivingTestAppointmentPhase.ROAD_TEST, DrivingTestAppointmentStatus.PENDING,
                DrivingTestAppointmentPhase.KNOWLEDGE_TEST, ""
            )
        ), {},
    )
}

/**
 * Renders the content with a null list, so the practice card, phase cards and bottom actions are
 * all left out, and only the top bar, the account card and the loader slot remain.
 */
@Composable
private fun PreviewActiveTheoryTestPhaseScreen() {
    ActiveTheoryTestPhaseContent(
        list = null,
        onShowSmartYardResult = {},
        onActionChangeBooking = {},
        onActionBookTest = {},
        isLoading = false,
        trafficFileNo = "000000",
    )
}
