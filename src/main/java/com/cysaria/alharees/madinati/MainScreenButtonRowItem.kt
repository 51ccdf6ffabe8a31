/*
 * Draws a row of two equal-width buttons: one saves the report as a draft, the other submits it.
 * Each click sends a ComponentClickedEvent through the events callback, named after a
 * MadinaTiEvents entry. The draft button also opens the draft-success sheet, or shows a toast
 * instead once three or more drafts are stored. The draft button is enabled by toValidateDraft().
 * The submit button needs toValidate() and no load in progress.
 */
package com.cysaria.alharees.madinati

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.MadinaTiEvents
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.color_white

/**
 * Keeps the screen state and callbacks so the row can be composed as a lazy list item through the
 * invoke operator; context is used only to show the toast.
 */
internal class MainScreenButtonRowItem(
    private val viewState: MadinatiMainScreenState,
    private val events: (CommonEvent) -> Unit,
    private val openSheet: (MadinaTiMainScreenBottomSheetScreen) -> Unit,
    private val context: Context
) {
    @Composable
    operator fun LazyItemScope.invoke() {

        // Both buttons take weight 1f and split the width evenly, so SpaceBetween adds no space.
        // The gap between them comes from the 8.dp end and start paddings.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            TextButton(
                modifier = Modifier
                    .weight(1f)
                    .height(46.dp)
                    .padding(end = 8.dp),
                onClick = {
                    // At most three drafts can be kept
                    if (viewState.draftListDb.count() < 3) {
                        // The event carries only the enum entry's name string, so renaming
                        // DraftOnclick changes what the handler receives.
                        events(
                            CommonEvent.ComponentClickedEvent(
                                MadinaTiEvents.DraftOnclick.name
                            )
                        )
                        // The sheet opens straight from the click and does not wait for anything
                        // from the event sent above.
                        openSheet(MadinaTiMainScreenBottomSheetScreen.DraftSuccessBottomSheet)
                    } else {
                        // Reached when count() is 3 or more. For example, with three stored drafts
                        // the click sends no event and opens no sheet, and only this long toast
                        // appears.
                        Toast.makeText(
                            context,
                            com.cysaria.common.R.string.toast_text_three_draft_allow,
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                },
                enabled = viewState.toValidateDraft(),
                shape = RoundedCornerShape(6.dp),
                border = BorderStroke(1.dp, color = color_171C8F),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = color_white,
                    disabledBackgroundColor = color_CACBCB,
                    disabledContentColor = color_gray_fonc
                ),
                content = { Text(stringResource(com.cysaria.common.R.string.draft_save_as)) }
            )
            // Submit only sends its event. It opens no sheet and has no draft-count check, and it
            // stays disabled while isLoading is true even when toValidate() passes.
            TextButton(
                modifier = Modifier
                    .weight(1f)
                    .height(46.dp)
                    .padding(start = 8.dp),
                onClick = {
                    events(
                        CommonEvent.ComponentClickedEvent(
                            MadinaTiEvents.SubmittedOnclick.name
                        )
                    )
                },
                enabled = viewState.toValidate() && !viewState.isLoading,
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = color_171C8F,
                    disabledBackgroundColor = color_CACBCB,
                    disabledContentColor = color_gray_fonc
                ),
                content = {
                    Text(
                        stringResource(com.cysaria.common.R.string.common_submit_report),
                        style = MaterialTheme.typography.button.copy(color_white)
                    )
                }
            )
        }
    }
}
