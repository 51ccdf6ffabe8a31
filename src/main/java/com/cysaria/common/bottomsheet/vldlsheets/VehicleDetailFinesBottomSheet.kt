/*
 * Shows a modal bottom sheet that lists fines, each with its date, issuing authority and amount.
 * The public composable passes visibility and dismissal straight to CommonModalBottomSheet and
 * fills it with a header label and a lazy list. The list composes one FineCard per entry and tells
 * each card whether it is the last, so dividers appear only between cards. No state is held here:
 * the caller owns isSheetVisible and the dismissal callback.
 */
package com.cysaria.common.bottomsheet.vldlsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.custom.HeaderLabelBox
import com.cysaria.common.payment.common.component.PayAmountTextView
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_87898B
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.pure_black_color

/**
 * Both isSheetVisible and onDismissRequest are forwarded unchanged. With the default empty
 * finesList, the sheet shows only the header.
 */
@Composable
fun VehicleDetailFinesBottomSheet(
    finesList: List<FinesBottomSheetDataImp> = listOf(),
    onDismissRequest: () -> Unit,
    isSheetVisible: Boolean
) {
    CommonModalBottomSheet(onDismissRequest = onDismissRequest, isSheetVisible = isSheetVisible,
        sheetContent = {
            Column(
                modifier = Modifier.wrapContentSize()
            ) {
                // The header is inset 12dp on each side. The cards end up at 16dp of list padding
                // plus 4dp of card padding, so their text sits 20dp in, 8dp deeper than the header
                // text.
                HeaderLabelBox(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, end = 12.dp, bottom = 16.dp),
                    text = stringResource(id = R.string.common_fines_label)
                )
                VehicleFinesBottomSheetContent(finesList = finesList)
            }
        }
    )
}

@Composable
private fun VehicleFinesBottomSheetContent(finesList: List<FinesBottomSheetDataImp>) {
    // Only visible rows are composed. The 8dp spacing is added between cards, on top of each
    // card's own 12dp vertical padding.
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        itemsIndexed(
            items = finesList,
            itemContent = { index, fine ->
                FineCard(fine = fine, isLastItem = (index == finesList.lastIndex))
            }
        )
    }
}

@Composable
internal fun FineCard(fine: FinesBottomSheetDataImp, isLastItem: Boolean) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp, horizontal = 4.dp),
    ) {
        // The date is shown exactly as the string it arrives in. No parsing or formatting happens
        // here.
        Text(
            text = fine.date,
            style = RtaOneTheme.typography.caption1Regular.copy(color = color_87898B),
        )
        // SpaceBetween pins the authority to the start of the row and the amount to the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = fine.authority,
                style = RtaOneTheme.typography.subheadRegular.copy(color = pure_black_color),
            )
            // The amount is passed on as a string, and its display is left to PayAmountTextView.
            PayAmountTextView(
                amount = fine.amount,
                style = RtaOneTheme.typography.body2SemiBold.copy(color = pure_black_color)
            )
        }

        // Skipping the divider on the last card keeps a trailing line from appearing under the
        // final fine.
        if (!isLastItem) {
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                thickness = 0.5.dp,
                color = color_D3D4D4
            )
        }
    }
}

/**
 * Renders the sheet as visible with four sample fines and a dismissal callback that does nothing.
 * This shows dividers between cards but not after the last one.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewVehicleFinesBottomSheet() {
    val list = listOf(
        FinesBottomSheetDataImp(
            date = "28 Dec, 2022",
            authority = "Dubai Police",
            amount = "600"
        ),
        FinesBottomSheetDataImp(
            date = "29 Dec, 2022",
            authority = "Dubai Police",
            amount = "500"
        ),
        FinesBottomSheetDataImp(
            date = "30 Dec, 2022",
            authority = "Dubai Police",
            amount = "300"
        ),
        FinesBottomSheetDataImp(
            date = "31 Dec, 2022",
            authority = "Dubai Police",
            amount = "1200"
        )
    )
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        VehicleDetailFinesBottomSheet(finesList = list, onDismissRequest = { }, isSheetVisible = true)
    }
}
