/*
 * Shows a modal bottom sheet with a driver's violations, and shows nothing when there is no
 * violations data or when its no-fines-and-blockers flag is set. The public composable wraps
 * CommonModalBottomSheet and hands its arguments to a private content builder. That builder stacks
 * an optional top slot, the violations card and a proceed button. Both previews go through one
 * helper that renders the content with test data.
 */
package com.cysaria.common.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.custom.CommonBottomSheetDragHandle
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.components.buttons.RtaPrimaryButtonLayout
import com.cysaria.common.dao.vldl.driverinfo.ViolationsInfo
import com.cysaria.common.dao.vldl.driverinfo.violationsInfoTestData

/* This is a common Violations info card bottom sheet */
@Composable
fun CommonViolationsInfoCardBottomSheet(
    isSheetVisible: Boolean,
    onDismissRequest: () -> Unit,
    violationsInfo: ViolationsInfo?,
    title: String = stringResource(R.string.to_proceed_you_need_to),
    onDeclareBlackPointsClick: () -> Unit,
    onPositiveButtonClicked: () -> Unit,
    topContent: @Composable (() -> Unit?)? = null
) {
    // Returning here means the sheet never composes, so isSheetVisible has no effect in these
    // cases.
    if (violationsInfo == null || violationsInfo.hasNoFinesAndBlockersViolations) return // We dont render in this case
    // The positive callback is wrapped so that onDismissRequest runs before the caller's
    // onPositiveButtonClicked, and skipPartiallyExpanded opens the sheet straight to full height.
    CommonModalBottomSheet(
        skipPartiallyExpanded = true,
        isSheetVisible = isSheetVisible,
        onDismissRequest = onDismissRequest,
        sheetContent = {
            SheetContent(
                info = violationsInfo,
                title = title,
                onDeclareBlackPointsClick = onDeclareBlackPointsClick,
                onPositiveButtonClicked = {
                    onDismissRequest()
                    onPositiveButtonClicked()
                },
                topContent = topContent
            )
        }
    )
}


@Composable
private fun ColumnScope.SheetContent(
    info: ViolationsInfo,
    title: String,
    onDeclareBlackPointsClick: () -> Unit,
    onPositiveButtonClicked: () -> Unit,
    topContent: @Composable (() -> Unit?)?
) {
    // When topContent is null nothing is drawn above the card.
    topContent?.invoke()
    ViolationsInfoCardComponent(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp),
        violationsInfo = info,
        title = title,
        onDeclareBlackPointsClick = onDeclareBlackPointsClick
    )
    // The button is enabled only while hasNoBlockersViolations is true. The declare-black-points
    // callback on the card is passed whatever the flag's value.
    RtaPrimaryButtonLayout(
        isEnable = info.hasNoBlockersViolations,
        text = stringResource(R.string.common_proceed),
        onClicked = onPositiveButtonClicked
    )
}


@Preview
@Composable
private fun SheetContent_Preview1() {
    TestContent()
}

@Preview
@Composable
private fun SheetContent_Preview2() {
    // Fills the top slot with a ZIPViolationsInfoCard holding fixed sample values, with 12 as the
    // total points.
    TestContent {
        ZIPViolationsInfoCard(
            title = stringResource(id = R.string.black_points_less_than_48),
            description = stringResource(id = R.string.total_blckp),
            totalPoints = 12,
            icon = R.drawable.ic_info_gray,
            subTitle = stringResource(id = R.string.total_number_of_blckp)
        )
    }
}

@Composable
private fun TestContent(topContent: @Composable (() -> Unit?)? = null) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The drag handle is drawn here because the previews render the content in a plain Column
        // rather than inside CommonModalBottomSheet.
        CommonBottomSheetDragHandle()
        // The test data asks for both fines and blockers, and the callbacks do nothing.
        SheetContent(
            info = violationsInfoTestData(
                hasFines = true,
                hasBlockers = true
            ),
            title = stringResource(R.string.to_proceed_you_need_to),
            onDeclareBlackPointsClick = {},
            onPositiveButtonClicked = {},
            topContent = topContent
        )
    }
}
