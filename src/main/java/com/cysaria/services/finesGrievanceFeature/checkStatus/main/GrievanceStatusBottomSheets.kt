package com.cysaria.services.finesGrievanceFeature.checkStatus.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.components.buttons.BottomActionsColumnLayout
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.services.dao.grievance.FineDetail
import com.cysaria.services.salik.violations.InfoRow

/**
 * The status filter of the grievance list: one status at a time (tapping the chosen one again
 * clears it); Reset shows every grievance, Apply keeps those of the chosen status.
 */
@Composable
internal fun FilterByStatusBottomSheet(
    onDismissRequest: () -> Unit,
    isVisible: Boolean,
    grievanceStatus: FilterGrievanceStatus?,
    onSelectedFilter: (FilterGrievanceStatus?) -> Unit,
    onClickReset: () -> Unit,
    onClickApply: () -> Unit,
) {
    CommonModalBottomSheet(onDismissRequest = onDismissRequest, isSheetVisible = isVisible) {
        Text(
            text = stringResource(R.string.transaction_filter_by_status_heading),
            modifier = Modifier.padding(FineDetailsBottomSheetDimens.contentPadding),
            style = RtaOneTheme.typography.semiBoldHeading.copy(color = pure_black_color, fontSize = 16.sp),
        )
        FilterGrievanceStatus.entries.forEach { status ->
            val selected = status == grievanceStatus
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSelectedFilter(if (selected) null else status) }
                    .padding(horizontal = FineDetailsBottomSheetDimens.contentPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = selected, onClick = { onSelectedFilter(if (selected) null else status) })
                Text(text = stringResource(status.titleResourceId), color = status.color)
            }
        }
        BottomActionsColumnLayout(
            positiveButtonTitle = stringResource(R.string.apply_button_title),
            negativeButtonTitle = stringResource(R.string.action_reset),
            onClickPositiveButton = onClickApply,
            onClickNegativeButton = onClickReset,
        )
    }
}

/**
 * One grievance's details: its reference, fine number, fine type, amount, date applied and status
 * (in the status's colour).
 */
@Composable
internal fun ShowFineDetailsBottomSheet(
    fineDetail: FineDetail,
    isVisible: Boolean,
    onDismissRequest: () -> Unit,
) {
    val context = LocalContext.current
    val status = FilterGrievanceStatus.fromBackendStatus(fineDetail.status)
    val rows = listOf(
        GrievanceFineInfoItem(R.string.grievance_reference_title, fineDetail.refId.orEmpty()),
        GrievanceFineInfoItem(R.string.fine_number_title, fineDetail.fineNumber.orEmpty()),
        GrievanceFineInfoItem(R.string.fine_type_title, FineTypeGrievanceStatus.getLocalizedTitle(context, fineDetail.fineType ?: "")),
        GrievanceFineInfoItem(R.string.fine_amount_title, fineDetail.fineAmount?.toString().orEmpty()),
        GrievanceFineInfoItem(R.string.common_issue_date, fineDetail.formattedTime),
        GrievanceFineInfoItem(
            R.string.transaction_status_title,
            status?.let { context.getString(it.titleResourceId) } ?: fineDetail.status.orEmpty(),
            status?.color
        ),
    )
    CommonModalBottomSheet(onDismissRequest = onDismissRequest, isSheetVisible = isVisible) {
        Column(modifier = Modifier.padding(FineDetailsBottomSheetDimens.contentPadding)) {
            rows.forEach { row ->
                InfoRow(
                    title = stringResource(row.titleRes),
                    value = row.value,
                    valueColor = row.valueColor ?: pure_black_color,
                )
                Spacer(modifier = Modifier.height(FineDetailsBottomSheetDimens.spacerSmall))
            }
        }
    }
}
