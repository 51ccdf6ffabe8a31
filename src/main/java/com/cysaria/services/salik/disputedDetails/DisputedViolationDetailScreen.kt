/*
 * Shows the details of one dispute. A SearchByDisputeNumberResponse is read from the previous back
 * stack entry's savedStateHandle under "bundleArgument" and handed, with the NavController, to a
 * Hilt view model. The screen then draws whatever uiState that view model emits. DisputedContent
 * lays out a header card with the dispute number, refund method, status, creation date and a fixed
 * summary message, followed by one collapsible card per non-null disputed violation. Tapping a
 * card's arrow sends the negated isExpanded flag and the ticket number to onChangedExpandedStatus,
 * and the card shows its detail rows only while the violation in state is expanded.
 */
package com.cysaria.services.salik.disputedDetails

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.components.GenericTopBar
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_red_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.convertToDubaiTime
import com.cysaria.services.R
import com.cysaria.services.dao.violation.DisputedViolation
import com.cysaria.services.dao.violation.SearchByDisputeNumberResponse
import com.cysaria.services.salik.violations.InfoRow
import com.cysaria.services.salik.violations.TollViolationDisputeSheets

@Composable
fun DisputedViolationDetailScreen(navController: NavController) {
    // The view model comes from Hilt through hiltViewModel, so it lives as long as the owning
    // ViewModelStoreOwner rather than this composition. A recomposition therefore does not lose
    // the state set up below.
    val viewModel: DisputedViolationDetailVM = hiltViewModel()
    // Delegating through collectAsState makes every new uiState emission recompose this screen,
    // and state always holds the latest value.
    val state by viewModel.uiState.collectAsState()
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = false,
    )
    // The argument lookup and setController run inside LaunchedEffectOneTime with the keys Unit
    // and true, not directly in the composable body.
    LaunchedEffectOneTime(Unit, true) {
        // If there is no previous entry, or nothing was saved under "bundleArgument", this is null
        // and null is what setController receives.
        val searchByDisputeNumberResponse = navController.previousBackStackEntry?.savedStateHandle?.get<SearchByDisputeNumberResponse>(key = "bundleArgument")
        viewModel.setController(navController, searchByDisputeNumberResponse)
    }
    // The sheet content depends on this value, which starts as null.
    val currentBottomSheet by remember { mutableStateOf<TollViolationDisputeSheets?>(null) }
    ModalBottomSheetLayout(
        sheetState = bottomSheetState,
        sheetContent = {
            if (currentBottomSheet != null) {
                // While a sheet is selected, the sheet holds an empty Box padded for the
                // navigation bars and the keyboard.
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .navigationBarsPadding()
                        .imePadding()
                )
            }
        },
        sheetShape = RoundedCornerShape(
            topStart = 20.dp,
            topEnd = 20.dp,
            bottomEnd = 0.dp,
            bottomStart = 0.dp
        )
    ) {
        // The top bar's back action pops this destination straight off the back stack.
        Scaffold(topBar = {
            GenericTopBar(title = stringResource(R.string.sv_disputed_details), bottomBorder = false) {
                navController.popBackStack()
            }
        },
            containerColor = color_F6F6F6,
            content = { paddingValues ->
                Box(
                    modifier = Modifier
                        .padding(paddingValues)
                        .navigationBarsPadding()
                ) {
                    // Passing the view model method as a reference sends every expand toggle from
                    // a violation card to the view model. The card itself keeps no local state.
                    DisputedContent(state, viewModel::onChangedExpandedStatus)
                }
            }
        )
    }
}

/**
 * The callback is nullable so previews can draw the content without a view model. With null, taps
 * on the arrows do nothing.
 */
@Composable
internal fun DisputedContent(
    state: DisputedViolationDetailState,
    onCheckedChangeViolation: ((checked: Boolean, position: Int) -> Unit)?
) {
    // The whole list sits in one vertically scrolling Column. Every violation card is composed at
    // once; none is created lazily.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        Spacer(Modifier.height(16.dp))
        // Until the state holds a response, only the two 16.dp spacers are drawn.
        state.searchByDisputeNumResponse?.let { DisputeContainer(it, onCheckedChangeViolation) }
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Both parameters have defaults, so the preview can call this with an empty response and no
 * callback.
 */
@Composable
private fun DisputeContainer(
    searchByDisputeNumberResponse: SearchByDisputeNumberResponse = SearchByDisputeNumberResponse(),
    onCheckedChangeViolation: ((checked: Boolean, position: Int) -> Unit)? = null
) {
    Card(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = RtaOneTheme.colors.pureWhiteColor,
        contentColor = RtaOneTheme.colors.pureWhiteColor,
    ) {
        Column(modifier = Modifier.padding(top = 4.dp)) {
            Box(modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(50.dp)
                .clip(
                    RoundedCornerShape(
                        topStart = 6.dp,
                        topEnd = 6.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    )
                )
                .background(color_F6F6F6),
                contentAlignment = Alignment.CenterStart) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Plain string concatenation is used, so a null disputeNumber appears as the
                    // text "null" after the label.
                    val valueType = stringResource(id = R.string.sv_dispute_no) + " " + searchByDisputeNumberResponse.disputeNumber
                    Text(
                        text = valueType,
                        modifier = Modifier.padding(start = 12.dp),
                        color = RtaOneTheme.colors.pureBlackColor,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                    )
                }
            }
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp)) {
                // The value is left blank when the field is null, empty, or the literal text
                // "null" in any letter case, since equals is called with ignoreCase true. For
                // example, "NULL" gives "" and "Card" is shown as is.
                InfoRow(
                    title = stringResource(R.string.sv_refund_method),
                    value = if (searchByDisputeNumberResponse.preferredRefundMethod.isNullOrEmpty() || searchByDisputeNumberResponse.preferredRefundMethod.equals(
                            "null",
                            true
                        )
                    ) "" else searchByDisputeNumberResponse.preferredRefundMethod
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The status uses the same blank rule as the refund method and is drawn in
                // pure_red_color whatever its value.
                InfoRow(
                    title = stringResource(R.string.sv_dispute_status),
                    value = if (searchByDisputeNumberResponse.disputeStatus.isNullOrEmpty() || searchByDisputeNumberResponse.disputeStatus.equals(
                            "null",
                            true
                        )
                    ) "" else searchByDisputeNumberResponse.disputeStatus,
                    valueColor = pure_red_color
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The date gets the same blank check before it is passed to convertToDubaiTime.
                // The pattern "dd MMM yyyy hh:mm:ss a" gives a 12-hour time followed by an AM/PM
                // marker.
                InfoRow(
                    title = stringResource(R.string.sv_dispute_dreate_date),
                    value = if (searchByDisputeNumberResponse.disputeDate.isNullOrEmpty() || searchByDisputeNumberResponse.disputeDate.equals(
                            "null",
                            true
                        )
                    ) "" else convertToDubaiTime(searchByDisputeNumberResponse.disputeDate, "dd MMM yyyy hh:mm:ss a"),
                    valueColor = pure_black_color
                )

                // The summary title and the message below it come from fixed string resources.
                // Neither depends on disputeStatus.
                Text(
                    text = stringResource(id = R.string.sv_dispute_summary),
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(top = 16.dp),
                    color = pure_black_color,
                    textAlign = TextAlign.Start,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 12.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )
                Text(
                    text = stringResource(id = R.string.sv_dispute_accepted_msg),
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(top = 8.dp, bottom = 12.dp),
                    color = pure_black_color,
                    textAlign = TextAlign.Start,
                    style = RtaOneTheme.typography.semiBoldHeading.copy(
                        fontSize = 12.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )
            }
            // Below the info block, the header card holds the violation cards, each separated by a
            // 16.dp spacer.
            Spacer(modifier = Modifier.height(16.dp))
            val disputedViolationList = searchByDisputeNumberResponse.disputedViolationList
            // A null or empty list draws no violation cards. filterNotNull then skips any null
            // entries inside a non-empty list.
            if (!disputedViolationList.isNullOrEmpty()) {
                for (disputedViolation in disputedViolationList.filterNotNull()) {
                    Column {
                        ViolationDetail(disputedViolation) {
                            // The callback receives the opposite of the current isExpanded value
                            // together with the ticket number, or 0 when the ticket number is
                            // null. For example, a collapsed violation with ticket 1234 sends
                            // (true, 1234). Two violations without ticket numbers would therefore
                            // both report 0.
                            onCheckedChangeViolation?.invoke(
                                !disputedViolation.isExpanded,
                                disputedViolation.ticketNumber ?: 0
                            )
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }
        }
    }
}

/**
 * This draws the empty content state and then a container built from a default response with no
 * callback.
 */
@Composable
private fun PreviewDisputedContent() {
    DisputedContent(DisputedViolationDetailState(), null)
    DisputeContainer()
}

/**
 * The header row with the ticket number and the arrow is always drawn. The detail rows are drawn
 * only while violation.isExpanded is true.
 */
@Composable
private fun ViolationDetail(
    violation: DisputedViolation,
    onClick: () -> Unit = {},
) {
    Card(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = RtaOneTheme.colors.pureWhiteColor,
        contentColor = RtaOneTheme.colors.pureWhiteColor,
    ) {
        Column(modifier = Modifier.padding(top = 4.dp)) {
            Box(modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(50.dp)
                .clip(
                    RoundedCornerShape(
                        topStart = 6.dp,
                        topEnd = 6.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    )
                )
                .background(color_F6F6F6),
                contentAlignment = Alignment.CenterStart) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // As in the dispute header, a null ticketNumber is concatenated as the text
                    // "null".
                    val valueType = stringResource(id = R.string.sv_number) + " " + violation.ticketNumber
                    Text(
                        text = valueType,
                        modifier = Modifier.padding(start = 12.dp),
                        color = RtaOneTheme.colors.pureBlackColor,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                    )
                    // The weighted spacer takes up the free width, which pushes the arrow to the
                    // end of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    // Only the arrow image handles clicks, not the whole header row. The image has
                    // no content description.
                    Image(
                        painter = painterResource(id = com.cysaria.common.R.drawable.ic_arrow_drop_down),
                        contentDescription = null,
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(end = 12.dp)
                            .clickable { onClick() },
                        contentScale = ContentScale.Fit
                    )
                }
            }
            // The expanded flag is read from the violation passed in. A tap changes the card only
            // after the state holding this violation is replaced with one that has a new
            // isExpanded value.
            if (violation.isExpanded) {
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp)) {
                    // violationStatus falls back to an empty string when null and is always drawn
                    // in Color.Red.
                    InfoRow(
                        title = stringResource(R.string.sv_status),
                        value = violation.violationStatus.orEmpty(),
                        valueColor = Color.Red
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // The amount follows the currency label from the common resources, separated
                    // by a space. It is interpolated directly, so a null amount would read as
                    // "null".
                    InfoRow(
                        title = stringResource(R.string.sv_amount),
                        value = "${stringResource(id = com.cysaria.common.R.string.common_aed)} ${violation.amount}",
                        valueColor = pure_black_color
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // The plate goes through plateInfoWithoutImage with an empty value, built as
                    // the plate color, a space, and the plate number.
                    InfoRow(
                        title = stringResource(R.string.sv_plate),
                        value = "",
                        plateInfoWithoutImage = "${violation.plateColor} ${violation.plateNumber}"
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // The gate is shown as the source with a trailing trips icon, or blank when
                    // null.
                    InfoRow(
                        title = stringResource(R.string.sv_source),
                        value = violation.gate.orEmpty(),
                        trailingIcon = com.cysaria.common.R.drawable.salik_trips_item_icon
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    InfoRow(
                        title = stringResource(R.string.sv_directions),
                        value = violation.direction.orEmpty(),
                        valueColor = pure_black_color
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // The trip time is blank only when violationDate is null or empty. Unlike the
                    // header date, the literal text "null" is not checked here and is passed on to
                    // convertToDubaiTime.
                    InfoRow(
                        title = stringResource(R.string.sv_trip_time),
                        value = if (violation.violationDate.isNullOrEmpty()) "" else convertToDubaiTime(violation.violationDate, "dd MMM yyyy hh:mm:ss a"),
                        valueColor = pure_black_color
                    )
                    // A 24.dp bottom spacer closes the expanded section, more than the 16.dp gap
                    // between rows.
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }
    }
}

@Preview
@Composable
private fun PreviewViolationDetail() {
    // The preview draws one card from a default DisputedViolation with the default no-op click
    // handler.
    ViolationDetail(
        violation = DisputedViolation()
    )
}
