/*
 * Holds shared composable lambdas for one screen. The first is a spinner in color_171C8F that can
 * serve as AnimatedVisibility content. The other three are gray 11sp labels whose text comes from
 * the authentication module's string resources. Each field keeps one lambda instance that callers
 * pass in as slot content.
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

object `ComposableSingletons$LinkRtaToUaePassScreenKt` {
  /**
   * The AnimatedVisibilityScope receiver lets this lambda be passed straight in as
   * AnimatedVisibility content, so the spinner appears and disappears with that block's visibility
   * animation.
   */
  @JvmField
  internal var lambda_1: @Composable AnimatedVisibilityScope.() -> Unit =
      @Composable
      { CircularProgressIndicator(color = color_171C8F) }

  @JvmField
  internal var lambda_2: @Composable () -> Unit =
      @Composable
      {
        // The explicit 11.sp overrides the font size from bodyRegular, because Text parameters
        // take precedence over the style. The next two labels repeat this setup.
        Text(
            text =
                androidx.compose.ui.res.stringResource(
                    com.cysaria.authentication.R.string.create_username_label
                ),
            color = color_gray,
            fontSize = 11.sp,
            style = RtaOneTheme.typography.bodyRegular,
        )
      }

  @JvmField
  internal var lambda_3: @Composable () -> Unit =
      @Composable
      {
        Text(
            text =
                androidx.compose.ui.res.stringResource(
                    com.cysaria.authentication.R.string.create_password_pwd_placeholder
                ),
            color = color_gray,
            fontSize = 11.sp,
            style = RtaOneTheme.typography.bodyRegular,
        )
      }

  @JvmField
  internal var lambda_4: @Composable () -> Unit =
      @Composable
      {
        Text(
            text =
                androidx.compose.ui.res.stringResource(
                    com.cysaria.authentication.R.string.create_password_confirmpwd_placeholder
                ),
            color = color_gray,
            fontSize = 11.sp,
            style = RtaOneTheme.typography.bodyRegular,
        )
      }
}
