/*
 * Wraps one column in CommonModalBottomSheet, passing the visibility flag, onDismiss and
 * skipPartiallyExpanded straight through. The column stacks the title, the text and the button
 * 16dp apart.
 */
package com.cysaria.common.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * A titled sheet with one block of text and one button. Visibility is driven only by
 * showBottomSheet: the button calls onNeedClose and a swipe or outside tap calls onDismiss, and
 * the caller clears the flag in them.
 */
@Composable
fun GenericSingleContentWithTitleBottomSheet(
    showBottomSheet: Boolean,
    onNeedClose: () -> Unit,
    onDismiss: () -> Unit,
    contentText: String,
    title: String,
    primaryButtonText: String,
    skipPartiallyExpanded: Boolean = true,
) {
    CommonModalBottomSheet(
        onDismissRequest = onDismiss,
        isSheetVisible = showBottomSheet,
        skipPartiallyExpanded = skipPartiallyExpanded,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The title carries its own 16dp side padding because the column adds none.
            SubHeadRegularTitleWithTopRoundedBackgroundTextView(
                title = title,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            // weight(1f, false) lets the text shrink to the height left once the title and button
            // are measured, without stretching when the text is short. The vertical scroll then
            // reaches the rest of a long text while the button stays on screen.
            Text(
                text = contentText,
                style = RtaOneTheme.typography.bodyRegular,
                modifier = Modifier
                    .weight(1f, false)
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState())
            )
            // enabled is fixed to true, so the button can always be pressed. It does not hide the
            // sheet itself.
            RtaOneTextButton(Modifier.fillMaxWidth().padding(16.dp), buttonData = {
                PrimaryButton(onClick = onNeedClose, enabled = true, text = primaryButtonText)
            })
        }
    }
}
