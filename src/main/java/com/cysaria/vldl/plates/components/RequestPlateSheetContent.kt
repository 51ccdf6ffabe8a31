/*
 * Lays out the request sheet's content as a stateless column. The checked flag, the amount
 * visibility and the formatted amount all come from the caller, and every interaction only fires a
 * callback. The caller must therefore update its own state for the checkbox, the amount row and
 * the Request button to change. This composable doesn't host a sheet; the caller places it in one.
 */
package com.cysaria.vldl.plates.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.vldl.plates.PlateNumberSection
import com.cysaria.common.dao.platesFeature.PlateNumber
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.vldl.R

/**
 * The request-a-plate sheet: the requested plate, the terms checkbox (its text opens the terms),
 * the deposit to pay once the terms are checked (isTotalAmountVisible), and the request and cancel
 * buttons. Request stays disabled until the terms are checked.
 */
@Composable
fun RequestPlateSheetContent(
    request: PlateNumber,
    isTermsAndConditionsChecked: Boolean,
    onTermsCheckBoxChecked: () -> Unit,
    onTermsClick: () -> Unit,
    onRequestClick: () -> Unit,
    onDismissDialog: () -> Unit,
    depositAmount: String,
    isTotalAmountVisible: Boolean,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The heading reuses the same string as the Request button.
        Text(
            text = stringResource(R.string.purchase_special_plate_request_plate),
            style = RtaOneTheme.typography.bodyBold,
        )
        // The plate is drawn by the shared PlateNumberSection, which is also used by the
        // certificate list.
        PlateNumberSection(cardDetail = request)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The new checked value passed by Checkbox is ignored, and the caller is only told to
            // toggle; if the caller doesn't flip isTermsAndConditionsChecked, the box stays as it
            // was.
            Checkbox(checked = isTermsAndConditionsChecked, onCheckedChange = { onTermsCheckBoxChecked() })
            // The trailing space separates the agreement text from the terms link that follows on
            // the same line.
            Text(
                text = stringResource(R.string.common_hereby_agree_to) + " ",
                style = RtaOneTheme.typography.body1,
            )
            // Only this underlined text opens the terms; tapping it doesn't tick the checkbox.
            Text(
                modifier = Modifier.clickable(onClick = onTermsClick),
                text = stringResource(R.string.purchase_special_plate_terms_deposit),
                style = RtaOneTheme.typography.body1.copy(textDecoration = TextDecoration.Underline),
            )
        }
        // depositAmount is shown exactly as passed, so any currency formatting happens in the
        // caller.
        if (isTotalAmountVisible) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(text = stringResource(R.string.common_total_amount_topay), style = RtaOneTheme.typography.body1)
                Text(text = depositAmount, style = RtaOneTheme.typography.bodyBold)
            }
        }
        // Request is enabled only while the terms are checked.
        RtaOneTextButton(
            data = PrimaryButton(
                onClick = onRequestClick,
                enabled = isTermsAndConditionsChecked,
                text = stringResource(R.string.purchase_special_plate_request_plate),
            )
        )
        // Cancel is a plain clickable text, centred on its own inside the start-aligned column.
        Text(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .clickable(onClick = onDismissDialog),
            text = stringResource(R.string.common_cancel),
            style = RtaOneTheme.typography.bodyBold,
        )
    }
}
