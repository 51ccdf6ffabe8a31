/*
 * Shows a list of violations under a filter header, with a checkbox on each item, tap-to-details
 * and a load-more hook. ViolationMainComponent owns the lazy list state, starts observeListEnd
 * with loadMoreViolations, and passes its callbacks unchanged to one ViolationItem per violation.
 * Selection is not stored here: each checkbox reads violation.isSelected and reports changes
 * through onCheckedChangeViolation, so the caller must supply updated violations before a box
 * changes. An empty list shows a no-records message, but only when isLoading is false.
 */
package com.cysaria.services.salik.violations

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_A9AAAC
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.ui.theme.purple_checkbox_color
import com.cysaria.common.utils.TextWithStyle
import com.cysaria.common.utils.textMultiStyle
import com.cysaria.services.R
import com.cysaria.services.dao.violation.Violation
import com.cysaria.services.dao.violation.dummyViolation
import com.cysaria.services.salik.trips.TripsFilterComponent

import kotlinx.coroutines.launch

/**
 * Every parameter has a default, so the preview can call this with no arguments and get an empty,
 * non-loading screen.
 */
@Composable
fun ViolationMainComponent(
    onClickFilter: () -> Unit = {},
    loadMoreViolations: () -> Unit = { },
    violationList: List<Violation> = listOf(),
    showDetails: (violation: Violation) -> Unit = {},
    onCheckedChangeViolation: ((Boolean, Violation) -> Unit)? = null,
    isLoading: Boolean = false,
    isBadgeVisible: Boolean = false
) {

    // This one remembered state is shared by the LazyColumn and the list-end observer, so both
    // work on the same scroll position.
    val lazyState = rememberLazyListState()

    val scope = rememberCoroutineScope()

    // Keyed on lazyState, which is remembered and so stays the same object, meaning the effect
    // starts once when this composable enters the composition.
    LaunchedEffect(key1 = lazyState) {
        // The observer runs on the remembered scope rather than the effect's own scope, so its job
        // lasts until ViolationMainComponent leaves the composition.
        scope.launch {
            lazyState.observeListEnd(loadMoreViolations)
        }
    }

    Column(modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        // This header comes from the trips package; both bold segments are passed empty, so only
        // the info string and the badge flag vary here.
        TripsFilterComponent(
            onClick = onClickFilter,
            text = stringResource(R.string.sv_info_text),
            boldText1 = "",
            boldText2 = "",
            isBadgeVisible = isBadgeVisible
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The LazyColumn, and so lazyState, is attached only while there is at least one
        // violation.
        if (violationList.isNotEmpty()) {
            LazyColumn(
                modifier = Modifier,
                state = lazyState,
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 0.dp),
            ) {
                // Each item gets the same two callbacks; showDetails is never null on this path.
                itemsIndexed(violationList) { index, item ->
                    ViolationItem(
                        violation = item,
                        showDetails = showDetails,
                        onCheckedChangeViolation = onCheckedChangeViolation
                    )
                }
            }
        } else {
            // An empty list during loading shows nothing below the header, which keeps the
            // no-records message from flashing before the first page arrives.
            if(!isLoading) {NoRecordFoundSection(stringResource(R.string.sv_no_violations))}
        }
    }
}

/**
 * Lays out one card: a checkbox on the left, then a column of three rows (ticket and amount, plate
 * and time, reason and status). Both callbacks may be null, and then the matching interaction does
 * nothing.
 */
@Composable
fun ViolationItem(
    violation: Violation = dummyViolation,
    showDetails: ((violation: Violation) -> Unit)? = null,
    onCheckedChangeViolation: ((Boolean, Violation) -> Unit)? = null,
) {


    // Used both for the vertical gaps between rows and for the horizontal gap before the time.
    val spacingBetweenFoot = 8.dp


    // Order matters: the first bottom padding sits outside the white background and makes the gap
    // between cards. The inner padding is inside it, and because noRippleClickable comes after
    // that inner padding, its hit area is only the padded content region.
    Column(
        modifier = Modifier
            .padding(bottom = 16.dp)
            .fillMaxWidth()
            .background(pure_white_color)
            .padding(horizontal = 12.dp, vertical = 16.dp)
            .noRippleClickable {
                // With a null showDetails a tap is ignored.
                showDetails?.invoke(violation)
            }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {

        Row(
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
        ) {

            // Controlled checkbox: onCheckedChange only forwards the requested value with its
            // violation, and nothing local changes. Both checked and unchecked states use the same
            // purple.
            Checkbox(
                checked = violation.isSelected,
                onCheckedChange = {
                    onCheckedChangeViolation?.invoke(it, violation)
                },
                modifier = Modifier
                    .size(22.dp)
                    .absoluteOffset(x = 0.dp, y = (-1).dp)
                    .padding(start = 1.dp),
                enabled = true,
                colors = CheckboxDefaults.colors(
                    checkedColor = purple_checkbox_color,
                    uncheckedColor = purple_checkbox_color,
                    checkmarkColor = Color.White
                )
            )

            Column(
                modifier = Modifier.padding(start = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {

                    Text(
                        text = stringResource(R.string.sv_number) + " : " + violation.ticketNumber,
                        color = pure_black_color,
                        style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 12.sp)
                    )

                    // The amount is joined as-is after the currency label from the common module's
                    // resources, so no number formatting is applied here.
                    Text(
                        text = stringResource(com.cysaria.common.R.string.common_aed) + " " + violation.amount,
                        color = color_171C8F,
                        style = RtaOneTheme.typography.semiBoldHeading.copy(
                            fontSize = 12.sp, platformStyle = PlatformTextStyle(includeFontPadding = false)
                        )
                    )
                }

                Spacer(modifier = Modifier.height(spacingBetweenFoot))


                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // A bordered white chip for the plate; with SpaceBetween it sits at the start
                    // of the row, opposite the time.
                    Card(
                        modifier = Modifier.padding(end = 0.dp),
                        shape = RoundedCornerShape(6.dp),
                        colors = CardDefaults.cardColors(Color.White),
                        border = BorderStroke(1.dp, color_A9AAAC)
                    ) {
                        // Plate color and number joined by a space and cut to one ellipsized line;
                        // an empty plateColor leaves a leading space.
                        Text(
                            text = violation.plateColor + " " + violation.plateNumber,
                            modifier = Modifier.padding(8.dp),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 11.sp, color = pure_black_color)
                        )
                    }

                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Spacer(modifier = Modifier.width(spacingBetweenFoot))

                        // Forces left-to-right layout for the time text so the formatted time
                        // keeps its order in an RTL locale.
                        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {

                            // An empty creationDate skips formatTime and shows an empty string
                            // instead.
                            val formattedTime = if(violation.creationDate.isEmpty()) "" else violation.formatTime(violation.creationDate)
                            val violationTime = formattedTime
                            Text(
                                text = violationTime,
                                color = color_53565A,
                                style = RtaOneTheme.typography.bodyRegular.copy(
                                    fontSize = 12.sp,
                                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                                )
                            )
                        }

                    }

                }

                Spacer(modifier = Modifier.height(spacingBetweenFoot))

                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Text(
                        text = stringResource(R.string.sv_reason) + ": " + violation.violationType,
                        color = color_53565A,
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 12.sp, platformStyle = PlatformTextStyle(includeFontPadding = false)
                        )
                    )

                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        val violationStatus = violation.violationStatus

                        // Checked in order, so a paid match wins first. The first two checks
                        // compare with the localized strings, ignoring case; "Failed" is a
                        // case-sensitive English substring check. For example, if sv_paid resolves
                        // to "Paid", the status "PAID" gets color_4FAE5E. "Payment Failed" gets
                        // color_E71425, while "payment failed" matches neither and falls to
                        // color_black.
                        val statusColor = when {
                            violationStatus.equals(stringResource(R.string.sv_paid), ignoreCase = true) -> color_4FAE5E
                            violationStatus.equals(stringResource(R.string.sv_not_paid), ignoreCase = true) || violationStatus.contains("Failed") -> color_E71425
                            else -> color_black
                        }

                        Spacer(modifier = Modifier.width(4.dp))

                        // The whole "label: status" string is passed with a separately styled
                        // segment for the status value carrying statusColor, while the base style
                        // colors the rest with color_53565A.
                        Text(
                            text = textMultiStyle(
                                stringResource(R.string.sv_status_list) + ": " + violationStatus,
                                listOf(TextWithStyle(violationStatus, RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp, platformStyle = PlatformTextStyle(includeFontPadding = false), color = statusColor)))
                            ),
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                fontSize = 12.sp, platformStyle = PlatformTextStyle(includeFontPadding = false), color = color_53565A
                            )
                        )

                    }
                }
            }

        }

    }
}

@Composable
@PreviewLightDark
private fun PreviewViolationItem() {
    // Renders a single item in light and dark themes using dummyViolation.
    ViolationItem(violation = dummyViolation)
}

@Composable
@PreviewLightDark
private fun PreviewViolationMainComponent() {
    // With the default empty list and isLoading false, this preview shows the header and the
    // no-violations message.
    ViolationMainComponent()
}
