/*
 * A confirmation sheet whose visibility belongs entirely to the caller. Because this composable
 * holds no state, onHideBottomSheet must lead to showBottomSheet becoming false.
 */
package com.cysaria.common.components.vldl

import androidx.compose.material3.Text
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AppModalBottomSheet
import com.cysaria.common.components.buttons.BottomActionsColumnLayout
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * Asks the user to confirm cancelling the application. Confirming hides the sheet, runs
 * [onCancelApplication] (the cancel request) and then [cancelApplication]; going back only hides it.
 */
@Composable
fun CommonCancelApplicationBottomSheet(
    showBottomSheet: Boolean,
    onHideBottomSheet: () -> Unit,
    onCancelApplication: () -> Unit,
    cancelApplication: () -> Unit,
) {
    // onDismissRequest receives onHideBottomSheet, so any dismissal that AppModalBottomSheet
    // reports only hides the sheet, like the back button. Neither cancel callback runs then; all
    // three positive-button calls happen in the same click.
    AppModalBottomSheet(
        isVisible = showBottomSheet,
        onDismissRequest = onHideBottomSheet,
        sheetContent = {
            Text(
                text = stringResource(id = R.string.label_cancel_application_request),
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                style = RtaOneTheme.typography.subheadBold
            )
            BottomActionsColumnLayout(
                positiveButtonTitle = stringResource(id = R.string.spr_cancel_application),
                isPositiveButtonEnabled = true,
                negativeButtonTitle = stringResource(id = R.string.common_back),
                onClickPositiveButton = {
                    onHideBottomSheet()
                    onCancelApplication()
                    cancelApplication()
                },
                onClickNegativeButton = onHideBottomSheet
            )
        }
    )
}
