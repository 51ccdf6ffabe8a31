/*
 * Shows a modal bottom sheet that tells the user an eye test is needed, with a one-step warning
 * stepper, a button to view authorized hospitals and a proceed button. The public composable wraps
 * the private content in the shared modal sheet and binds the hospitals callback to the current
 * Context. The preview renders the same content under a drag handle, without the modal.
 */
package com.cysaria.common.components.vldl

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cysaria.common.AppConstants
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.custom.CommonBottomSheetDragHandle
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.cards.RtaCardWithTitle
import com.cysaria.common.components.RtaOneSecondaryButton
import com.cysaria.common.components.buttons.RtaPrimaryButtonLayout
import com.cysaria.common.components.stepperNew.Step
import com.cysaria.common.components.stepperNew.StepState
import com.cysaria.common.components.stepperNew.Stepper
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.loadWebPage

/**
 * By default the hospitals click closes the sheet through onDismissRequest first, then opens the
 * authorized hospitals URL with loadWebPage.
 */
@Composable
fun CommonEyeTestViolationCardBottomSheet(
    isSheetVisible: Boolean,
    onDismissRequest: () -> Unit,
    viewAuthorizedHospitalsClick: (Context) -> Unit = { context ->
        onDismissRequest()
        context.loadWebPage(AppConstants.AUTHORIZED_HOSPITALS_LOCATION_URL)
    }
) {
    CommonModalBottomSheet(
        isSheetVisible = isSheetVisible, onDismissRequest = onDismissRequest
    ) {
        // The Context is read inside the sheet's content lambda, so the callback gets the Context
        // of the place where the sheet content is composed.
        val context = LocalContext.current
        SheetContent(onViewAuthorizedHospitalsClick = { viewAuthorizedHospitalsClick(context) })
    }
}

@Composable
private fun ColumnScope.SheetContent(onViewAuthorizedHospitalsClick: () -> Unit) {
    RtaCardWithTitle(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp), title = stringResource(R.string.to_proceed_you_need_to)
    ) {
        // There is only one step, and its WARNING state marks the eye test as still outstanding.
        Stepper(
            steps = listOf(
                Step(
                    title = stringResource(R.string.title_eye_test),
                    state = StepState.WARNING,
                    content = {
                        Text(
                            text = stringResource(R.string.label_take_eye_test_at_authorized_hospitals),
                            style = RtaOneTheme.typography.caption1RegularGray
                        )
                        RtaOneSecondaryButton(
                            text = stringResource(R.string.action_view_authorized_hospitals),
                            onClick = onViewAuthorizedHospitalsClick
                        )
                    },
                )
            )
        )
    }
    // Proceed is always disabled and its click does nothing.
    RtaPrimaryButtonLayout(
        onClicked = {},
        isEnable = false,
        text = stringResource(R.string.common_proceed)
    )
}

@Preview
@Composable
private fun SheetContent_Preview() {
    // The Column provides the ColumnScope that SheetContent needs outside the modal sheet.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CommonBottomSheetDragHandle()
        SheetContent(onViewAuthorizedHospitalsClick = {})
    }
}
