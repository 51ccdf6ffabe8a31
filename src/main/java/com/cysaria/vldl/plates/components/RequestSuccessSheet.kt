/*
 * Wraps a centred title, a subtitle and a close button in the shared modal bottom sheet. Every way
 * of closing the sheet ends in the caller's onDismissDialog.
 */
package com.cysaria.vldl.plates.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.vldl.R

/**
 * Shown once a plate request went through: the requested plate number (category code and number)
 * and a close button that dismisses the sheet.
 */
@Composable
fun RequestSuccessSheet(
    giftPlateNumber: String,
    onDismissDialog: () -> Unit,
) {
    // isSheetVisible is fixed to true, so whether the sheet shows depends on whether the caller
    // composes this at all; a swipe or outside tap calls onDismissDialog, just as the close button
    // does.
    CommonModalBottomSheet(
        isSheetVisible = true,
        onDismissRequest = onDismissDialog,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title and the close button use generic strings; only the subtitle names the
            // plate.
            Text(text = stringResource(R.string.request_success_title), style = RtaOneTheme.typography.bodyBold)
            // giftPlateNumber is inserted as the format argument of the subtitle string resource.
            Text(
                text = stringResource(R.string.plates_request_success_subtitle, giftPlateNumber),
                style = RtaOneTheme.typography.body1,
            )
            RtaOneTextButton(
                data = PrimaryButton(
                    onClick = onDismissDialog,
                    enabled = true,
                    text = stringResource(R.string.common_close),
                )
            )
        }
    }
}
