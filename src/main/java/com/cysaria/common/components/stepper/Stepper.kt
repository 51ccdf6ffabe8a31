/*
 * Lays out steps top to bottom with 20dp side padding and a 10dp gap above the first, passing each
 * Step to StepUi in list order together with its isInactive flag and the shared isContentVisible
 * value.
 */
package com.cysaria.common.components.stepper

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun Stepper(
    steps: List<Step>,
    isContentVisible: Boolean = false,
    isWarning: Boolean = false
) {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        for (index in steps.indices) {
            StepUi(
                step = steps[index],
                inactive = steps[index].isInactive,
                isLast = (index == steps.size - 1),
                isContentVisible = isContentVisible
            )
        }
    }
}
