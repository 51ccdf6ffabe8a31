/*
 * Shows a modal bottom sheet that offers to resume an application already active in a service or
 * to start a new one. The public composable passes its callbacks through rememberUpdatedState and
 * hands them to AppModalBottomSheet. The sheet's content is a private ColumnScope extension that
 * stacks a title, an optional caller-supplied body and a pair of action buttons. The two previews
 * render that content directly inside a Column, without the modal.
 */
package com.cysaria.common.components.vldl

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AppModalBottomSheet
import com.cysaria.common.bottomsheet.custom.CommonBottomSheetDragHandle
import com.cysaria.common.components.buttons.BottomActionsColumnLayout
import com.cysaria.common.ui.theme.RtaOneTheme

@Composable
fun ServiceActiveJourneyCheckBottomSheet(
    isSheetVisible: Boolean,
    onDismissRequest: () -> Unit,
    onClickNegativeButton: () -> Unit,
    onClickPositiveButton: () -> Unit,
    contentBody: (@Composable ColumnScope.() -> Unit)? = null,
) {
    // Each callback is held in state that is refreshed on every recomposition, so reading the
    // delegated value gives the lambda from the latest call.
    val currentOnDismissRequest by rememberUpdatedState(onDismissRequest)
    val currentOnClickNegativeButton by rememberUpdatedState(onClickNegativeButton)
    val currentOnClickPositiveButton by rememberUpdatedState(onClickPositiveButton)
    AppModalBottomSheet(
        isVisible = isSheetVisible,
        onDismissRequest = currentOnDismissRequest,
        sheetContent = {
            ServiceActiveJourneyCheckBottomSheetContent(
                contentBody = contentBody,
                onClickNegativeButton = currentOnClickNegativeButton,
                onClickPositiveButton = currentOnClickPositiveButton
            )
        }
    )
}

@Composable
private fun ColumnScope.ServiceActiveJourneyCheckBottomSheetContent(
    contentBody: (@Composable ColumnScope.() -> Unit)?,
    onClickNegativeButton: () -> Unit,
    onClickPositiveButton: () -> Unit,
) {
    // Only in inspection mode, as in the previews below that call this content without
    // AppModalBottomSheet, is a drag handle added here so the preview shows one.
    if (LocalInspectionMode.current) {
        CommonBottomSheetDragHandle()
    }
    Text(
        text = stringResource(id = R.string.title_you_have_active_application_in_service),
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        style = RtaOneTheme.typography.subheadBold
    )
    // The body runs with this ColumnScope as receiver, so its children stack between the title and
    // the buttons; a null body is skipped, as in the first preview.
    contentBody?.invoke(this)
    // The positive button, labelled as resuming, is always enabled; the negative one is labelled
    // as starting a new application.
    BottomActionsColumnLayout(
        positiveButtonTitle = stringResource(id = R.string.action_resume_application),
        isPositiveButtonEnabled = true,
        negativeButtonTitle = stringResource(id = R.string.action_start_new_application),
        onClickPositiveButton = onClickPositiveButton,
        onClickNegativeButton = onClickNegativeButton
    )
}

@Preview
@Composable
private fun ServiceActiveJourneyCheckBottomSheet_Preview() {
    // Column supplies the ColumnScope receiver that the content function needs.
    Column {
        ServiceActiveJourneyCheckBottomSheetContent(
            contentBody = null,
            onClickNegativeButton = {},
            onClickPositiveButton = {}
        )
    }
}

@Preview
@Composable
private fun ServiceActiveJourneyCheckBottomSheet_withContent_Preview() {
    Column {
        ServiceActiveJourneyCheckBottomSheetContent(
            contentBody = {
                Text(
                    text = "This Application has already been submitted, You can change the details by resuming your previous application or you can start a new application which will remove all previous application details"
                )
            },
            onClickNegativeButton = {},
            onClickPositiveButton = {}
        )
    }
}
