/*
 * Shows one small circular status icon for a stepper step, taking the drawable from the StepState
 * unless customIcon gives another resource id.
 */
package com.cysaria.common.components.stepperNew

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cysaria.common.ui.theme.color_DCDDDD

@Composable
fun StepIconIndicator(
    modifier: Modifier = Modifier.size(10.dp),
    state: StepState,
    showStepIcon: Boolean = true,
    customIcon: Int? = null
) {

    // The early return emits nothing, so a hidden icon takes no layout space.
    if (showStepIcon.not()) return

    // The caller's modifier comes after the 2dp padding, so the default 10dp size fits inside a
    // 14dp bordered circle; any passed modifier replaces that size.
    Image(
        painter = painterResource(id = customIcon ?: state.icon),
        contentDescription = "Step Image",
        modifier = Modifier
            .clip(CircleShape)
            .border(
                width = 1.dp,
                color = color_DCDDDD,
                shape = CircleShape
            )
            .padding(2.dp)
            .then(modifier)
    )
}

@Composable
@Preview
private fun StepImageIndicator_Preview() {
    StepIconIndicator(state = StepState.SUCCESS)
}
