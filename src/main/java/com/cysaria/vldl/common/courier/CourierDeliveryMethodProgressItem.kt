/*
 * Builds a lazy-list item lambda that draws a step progress bar for the given total and current
 * step, labelled with the payment summary string as the next step.
 */
package com.cysaria.vldl.common.courier

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.vldl.R

/**
 * The modifier adds 22dp top padding, fills the width, then pads 12dp on each side inside that
 * width; stringResource resolves during composition of the item.
 */
internal fun CourierDeliveryMethodProgressItem(totalSteps : Int, currentStep : Int): @Composable LazyItemScope.() -> Unit =
    {

        Modifier
            .padding(top = 22.dp)
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp)
            .let { modifier ->
                RtaOneStepsProgressBar(
                    modifier = modifier,
                    numberOfSteps = totalSteps,
                    currentStep = currentStep,
                    nextStepTitle = stringResource(R.string.payment_summary_text)
                )
            }
    }
