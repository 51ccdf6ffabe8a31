/*
 * Holds shared composable lambdas for a screen: a color_171C8F spinner for AnimatedVisibility
 * content and a gray 11sp label showing the common_enter_password string.
 */
package com.cysaria.uaepass

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_gray

object `ComposableSingletons$LinkUaeByUsernameKt` {
  @JvmField
  internal var lambda_1: @Composable AnimatedVisibilityScope.() -> Unit =
      @Composable
      { CircularProgressIndicator(color = color_171C8F) }

  @JvmField
  internal var lambda_2: @Composable () -> Unit =
      @Composable
      {
        // stringResource reads from the common module's resources at composition time, so the
        // label follows the current locale. The explicit 11.sp overrides bodyRegular's size.
        Text(
            text =
                androidx.compose.ui.res.stringResource(
                    com.cysaria.common.R.string.common_enter_password
                ),
            color = color_gray,
            fontSize = 11.sp,
            style = RtaOneTheme.typography.bodyRegular,
        )
      }
}
