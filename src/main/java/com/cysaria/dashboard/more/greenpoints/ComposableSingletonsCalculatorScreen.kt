/*
 * Keeps two composable lambdas as fields of one object, so each use refers to the same lambda
 * instance; both only draw images from shared drawable resources.
 */
package com.cysaria.dashboard.more.greenpoints

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.cysaria.common.R

/**
 * Single-instance static composable lambdas used by the calculator screen.
 */

@Suppress("ClassName")

internal object `ComposableSingletons$CalculatorScreenKt` {
  internal val lambda_1: @Composable () -> Unit = @Composable {
    Image(
      painter = painterResource(R.drawable.i_icon),
      contentDescription = "content description",
      modifier = Modifier.size(40.dp)
    )
  }
  
  /**
   * Takes a SliderState but never reads it, so the image looks the same for any slider value;
   * having no size modifier, it is drawn at the painter's own size.
   */
  internal val lambda_2: @Composable (SliderState) -> Unit = @Composable
  { it: SliderState -> 
    Image(
      painter = painterResource(R.drawable.progress_circle),
      contentDescription = "contentDescription"
    )
  }
}
