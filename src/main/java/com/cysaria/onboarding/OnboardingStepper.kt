/*
 * Draws the footer of an onboarding pager as Compose UI. It shows the current and total step
 * numbers on either side of an animated progress bar. Below the bar it shows a "next" text link,
 * or a full-width start button once the last step is reached. The caller owns the step state: it
 * passes the current step in, and this code only reports taps through the two lambdas. The current
 * step goes to StepperBox as its passed-step count, so the bar grows with each step.
 */
package com.cysaria.onboarding

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.components.buttons.RtaPrimaryButtonLayout
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_A9AAAC
import com.cysaria.common.ui.theme.gray_color_100
import com.cysaria.common.utils.color_A7A9A9

@Composable
fun OnboardingStepper(
    currentPagerStep: Int, stepsLength: Int, onNextClicked: () -> Unit, onStartClicked: () -> Unit
) {
    // A "0" is always prepended, so step 3 reads "03" but step 12 reads "012". Keying remember on
    // the step rebuilds the string only when the step changes.
    val currentStepNumber = remember(currentPagerStep) {
        "0$currentPagerStep"
    }

    val allStepsNumber = remember(stepsLength) {
        "0$stepsLength"
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {

        Row(
            modifier = Modifier.padding(top = 79.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = currentStepNumber,
                style = RtaOneTheme.typography.body1Bold,
                fontSize = 20.sp,
                lineHeight =  24.sp,

            )

            StepperBox(currentPagerStep, stepsLength)

            Text(
                text = allStepsNumber,
                style = RtaOneTheme.typography.body1Bold,
                fontSize = 14.sp,
                lineHeight = 16.8.sp,
                color = color_A9AAAC
            )
        }

        // With stepsLength 4, steps 1 to 3 show the next link, and step 4 (or any higher value)
        // shows the start button instead.
        if (currentPagerStep < stepsLength) {
            val nextString = stringResource(id = R.string.common_next)

            Text(
                text = nextString,
                modifier = Modifier
                    .padding(top = 16.dp)
                    .noRippleClickable(onClick = onNextClicked),
                style = RtaOneTheme.typography.headingTwoRegular.copy(
                    color = gray_color_100,
                    fontSize = 20.sp,
                    lineHeight = 24.sp
                )
            )
        } else {
            // The weighted spacer takes the column's leftover height, which pushes the start
            // button to the bottom edge.
            Spacer(modifier = Modifier.weight(1f).fillMaxWidth())

            BottomStartButton(onStartClicked)
        }

    }
}

@Composable
private fun BottomStartButton(onStartClicked: () -> Unit) {
    // The arguments are positional, so their order must match RtaPrimaryButtonLayout's parameter
    // order.
    RtaPrimaryButtonLayout(
        Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
        onStartClicked,
        true,
        stringResource(id = R.string.common_start)
    )
}


/**
 * stepsLength must be nonzero, because the integer division below throws on zero.
 */
@Composable
fun StepperBox(
    passedSteps: Int,
    stepsLength: Int,
) {
    // Width of one step on the 146dp track, multiplied by the steps already passed
    val step = (146 / stepsLength) + 1
    // For example, with 4 steps each step is 146 / 4 + 1 = 37dp, so step 2 fills 74dp and step 4
    // fills 148dp.
    val filledWidth = step * passedSteps

    // When filledWidth changes, the bar animates from its previous width to the new one, so it
    // slides between steps rather than jumping.
    val animatingWidth = animateDpAsState(targetValue = filledWidth.dp, label = "")
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .width(146.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        // Box stacks its children in order, so the thin grey track is drawn first and the thicker
        // filled bar is drawn over it. Both are start-aligned.
        Box(
            Modifier
                .width(150.dp)
                .height(1.dp)
                .clip(RoundedCornerShape(1.dp))
                .background(color_A7A9A9)
        )
        Box(
            Modifier
                .width(animatingWidth.value)
                .height(3.dp)
                .clip(RoundedCornerShape(3.dp))
                .background(color_171C8F)
        )

    }
}
