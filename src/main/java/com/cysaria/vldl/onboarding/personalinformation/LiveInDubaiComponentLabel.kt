/*
 * Composable lambda that turns a LivingInDubaiOptionEjari into text by loading its label string
 * resource through the current composition's Android context.
 */
package com.cysaria.vldl.onboarding.personalinformation

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.cysaria.vldl.onboarding.common.LivingInDubaiOptionEjari

internal val LiveInDubaiComponentLabel:
        @Composable (LivingInDubaiOptionEjari) -> String = {
          LocalContext.current.getString(it.label)
        }
