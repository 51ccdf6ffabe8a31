/*
 * Draws a segmented progress bar for a multi-step flow, with a caption row beneath it.
 * RtaOneStepsProgressBar compares each step number in 1..numberOfSteps with currentStep and passes
 * the result to RtaOneHorizontalStep as two flags. RtaOneHorizontalStep turns those flags into the
 * color of a 3dp line. The caption shows a step counter and, unless currentStep equals
 * numberOfSteps, a label naming the next step.
 */
package com.cysaria.common.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_87898B
import com.cysaria.common.ui.theme.color_DDDDDE

@Composable
fun RtaOneStepsProgressBar(
    modifier: Modifier = Modifier,
    numberOfSteps: Int,
    currentStep: Int,
    nextStepTitle: String = "",
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Row containing all horizontal steps
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            (1..numberOfSteps).forEach {
                // Steps are 1-based: with numberOfSteps 4 and currentStep 2, step 1 is complete,
                // step 2 is current, and steps 3 and 4 are pending. Equal weights split the row
                // width evenly among the segments, and a currentStep of 0 leaves every segment
                // pending.
                RtaOneHorizontalStep(
                    modifier = Modifier.weight(1f),
                    isCompete = it < currentStep,
                    isCurrent = it == currentStep,
                )
                Spacer(modifier = Modifier.width(3.dp))
            }
        }
        Row(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            String.format(
                stringResource(id = R.string.header_greeting_text),
                UserManager.instance.firstName ?: "",
            )
            // The common_of resource receives currentStep and then numberOfSteps as its format
            // arguments. When the next label is hidden, this is the row's only weighted child, so
            // it takes the full width.
            Text(
                text = String.format(
                    stringResource(id = R.string.common_of),
                    currentStep,
                    numberOfSteps,
                ),
                modifier = Modifier.weight(1f),
                color = color_53565A,
                style = RtaOneTheme.typography.body2Bold.copy(fontSize = 12.sp),
            )
            // This is an exact equality test, so a currentStep beyond numberOfSteps still shows
            // the next label.
            if (currentStep != numberOfSteps) {
                // When nextStepTitle is left at its empty default, the label and ": " are still
                // drawn.
                Text(
                    text = stringResource(id = R.string.common_next) + ": " + nextStepTitle,
                    modifier = Modifier.weight(1f),
                    color = color_87898B,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                    textAlign = TextAlign.End,
                )
            }
        }
    }
}

@Composable
fun RtaOneHorizontalStep(
    modifier: Modifier = Modifier,
    isCompete: Boolean,
    isCurrent: Boolean,
) {
    // isCurrent is tested first, so the current color would win if both flags were true; the
    // progress bar never passes both as true.
    val color = when {
        isCurrent -> color_171C8F
        isCompete -> color_53565A
        else -> color_DDDDDE
    }
    val colorAfter = if (isCompete) color_171C8F else color_DDDDDE
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // A Divider fills the width of its box, so each segment's length is set by the weight
        // modifier the caller passes in.
        Divider(
            modifier = Modifier.align(Alignment.CenterStart),
            color = color,
            thickness = 3.dp,
        )
    }
}
