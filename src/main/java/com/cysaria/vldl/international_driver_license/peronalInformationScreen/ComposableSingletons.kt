/*
 * Holds two composable lambdas that serve as lazy-list item content for a start screen. They are
 * built once as object properties, so they are not recreated on every recomposition.
 */
package com.cysaria.vldl.international_driver_license.peronalInformationScreen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.components.RtaOneStepsProgressBar

/**
 * Groups the lambdas by the screen file they serve.
 */
internal object ComposableSingletons {

    internal object InternationalDrivingLicenseStartScreenKt {

        /**
         * Shows a progress bar with padding and full width, using fixed step values and a title
         * from the shared common resources.
         */
        internal val lambda1: @Composable LazyItemScope.() -> Unit = {

            RtaOneStepsProgressBar(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                currentStep = 5,
                numberOfSteps = 1,
                nextStepTitle = stringResource(id = R.string.step_delivery_method_title)
            )
        }

        /**
         * Adds a 16 dp vertical gap between the items around it in the list.
         */
        internal val lambda2: @Composable LazyItemScope.() -> Unit = {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
