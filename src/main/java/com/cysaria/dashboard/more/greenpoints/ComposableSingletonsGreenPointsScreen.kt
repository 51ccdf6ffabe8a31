/*
 * Keeps five composable lambdas as fields of one object, so each use shares the same instance.
 * They are a progress spinner for animated-visibility content, two row-scoped text labels and two
 * 50 dp icons. None takes data from its caller; all text, colors and sizes are fixed here.
 */
package com.cysaria.dashboard.more.greenpoints

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.ui.theme.color_171C8F

/**
 * Single-instance static composable lambdas used by the green points screen.
 */

@Suppress("ClassName")

internal object `ComposableSingletons$GreenPointsScreenKt` {
  /**
   * The AnimatedVisibilityScope receiver lets this be passed as AnimatedVisibility content; with
   * no progress value given, the indicator spins without end.
   */
  internal val lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = @Composable
  { 
    CircularProgressIndicator(color = color_171C8F)
  }
  
  internal val lambda_2: @Composable RowScope.() -> Unit = @Composable
  { 
    // Uses the same color as the spinner, written here with its full package path, while the Login
    // label below uses white.
    Text(
      text = "Register",
      color = com.cysaria.common.ui.theme.color_171C8F,
      fontSize = 18.sp
    )
  }
  
  internal val lambda_3: @Composable RowScope.() -> Unit = @Composable
  { 
    Text(
      text = "Login",
      color = Color.White,
      fontSize = 18.sp
    )
  }
  
  internal val lambda_4: @Composable () -> Unit = @Composable
  { 
    Image(
      painter = painterResource(R.drawable.i_icon),
      contentDescription = "content description",
      modifier = Modifier.size(50.dp)
    )
  }
  
  internal val lambda_5: @Composable () -> Unit = @Composable
  { 
    Image(
      painter = painterResource(R.drawable.share_icon),
      contentDescription = "content description",
      modifier = Modifier.size(50.dp)
    )
  }
}
