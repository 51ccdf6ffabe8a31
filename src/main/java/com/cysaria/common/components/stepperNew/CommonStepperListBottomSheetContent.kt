/*
 * Bottom-sheet content laid out in the caller's ColumnScope. This lets the scrolling area take a
 * weight while the proceed button stays below it. The step card and the secondary content scroll
 * together, and the button never scrolls.
 */
package com.cysaria.common.components.stepperNew

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.cards.RtaCardWithTitle
import com.cysaria.common.components.buttons.RtaPrimaryButtonLayout

/**
 * Bottom sheet body listing what the user must do before proceeding: the steps in a titled card,
 * then the optional secondary content, both scrolling above a proceed button.
 */
@Composable
fun ColumnScope.CommonStepperListBottomSheetContent(
    uiSteps: List<Step>,
    secondaryContent: (@Composable () -> Unit)? = null,
    proceedWithText: String = stringResource(R.string.common_proceed),
    proceedEnabled: Boolean = true,
    onProceedClick: () -> Unit,
) {
    // With weight(1f, fill = false) the area stays as short as its content when that fits. When
    // the content is taller, the area is capped at the space left after the button and scrolls, so
    // the button is never pushed off.
    Column(
        modifier = Modifier
            .weight(1f, fill = false)
            .verticalScroll(rememberScrollState())
    ) {
        // An empty steps list shows no card; only the secondary content, if any, appears above the
        // button.
        if (uiSteps.isNotEmpty()) {
            RtaCardWithTitle(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
                title = stringResource(R.string.to_proceed_you_need_to)
            ) {
                Stepper(steps = uiSteps)
            }
        }
        secondaryContent?.invoke()
    }
    // Outside the scrolling column, so it is always visible; when proceedEnabled is false it is
    // shown but disabled.
    RtaPrimaryButtonLayout(
        onClicked = onProceedClick,
        isEnable = proceedEnabled,
        text = proceedWithText
    )
}
