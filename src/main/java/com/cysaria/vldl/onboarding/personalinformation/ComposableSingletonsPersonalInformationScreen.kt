/*
 * Holds three prebuilt composable lambdas that each draw a GenericInfoBoxComponent inside an
 * AnimatedVisibilityScope, a shape that fits the content slot of an animated visibility block. Two
 * draw success boxes using the SUCCESS colors and icon, and the third draws an INFO box. Each
 * lambda ignores its scope receiver. Each reads its message from string resources during
 * composition, so the text follows the current locale.
 */
package com.cysaria.vldl.onboarding.personalinformation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.snackbar.AlertSnackbarType
import com.cysaria.vldl.R

/**
 * Each lambda is built once when the object initializes and is shared by every caller, so it is
 * not rebuilt on recomposition.
 */
object `ComposableSingletons$PersonalInformationScreenKt` {
  /**
   * Shows the success box for the Ejari contract message, filling the parent's width with 12dp of
   * padding above and below.
   */
  internal val `lambda-1`: @Composable
    (AnimatedVisibilityScope.() -> Unit) =
    composableLambdaInstance(-404796382, false) @Composable { _: AnimatedVisibilityScope ->
        GenericInfoBoxComponent(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            backgroundColor = AlertSnackbarType.SUCCESS.backgroundColor,
            borderColor = AlertSnackbarType.SUCCESS.borderColor,
            iconRes = AlertSnackbarType.SUCCESS.icon,
            alertText = stringResource(R.string.onboarding_ejari_contract_success),
        )
    } as @Composable (AnimatedVisibilityScope.() -> Unit)
  
  /**
   * Uses the same layout and SUCCESS styling as lambda-1, differing only in the title deed
   * message.
   */
  internal val `lambda-2`: @Composable (AnimatedVisibilityScope.() -> Unit) =
     composableLambdaInstance(14559947, false) @Composable { _: AnimatedVisibilityScope ->
        GenericInfoBoxComponent(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            backgroundColor = AlertSnackbarType.SUCCESS.backgroundColor,
            borderColor = AlertSnackbarType.SUCCESS.borderColor,
            iconRes = AlertSnackbarType.SUCCESS.icon,
            alertText = stringResource(R.string.onboarding_title_deed_success),
        )
    } as @Composable (AnimatedVisibilityScope.() -> Unit)
  
  /**
   * Passes the INFO type instead of explicit colors and icon. It omits fillMaxWidth, so the box
   * takes the component's own width, with only 16dp of padding on top.
   */
  internal val `lambda-3`: @Composable (AnimatedVisibilityScope.() -> Unit) =
     composableLambdaInstance(-675271543, false) @Composable { _: AnimatedVisibilityScope ->
        GenericInfoBoxComponent(
            modifier = Modifier
                .padding(top = 16.dp),
            type = AlertSnackbarType.INFO,
            alertText = stringResource(R.string.onboarding_pod_toggle_info)
        )
    } as @Composable (AnimatedVisibilityScope.() -> Unit)
}
