/*
 * Holds two shared composable icons, drawn from drawable resources, for a user top bar. The second
 * runs inside a BoxScope and is inset 25 dp from the start.
 */
package com.cysaria.common.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.R

@Suppress("unused")
object ComposableSingletonsGenericUserTopBarKt {
  /**
   * Color.Unspecified leaves the drawable's own colors untinted, and a null content description
   * marks the icon as decorative.
   */
  @JvmField
  val lambda_1: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.smile_icon_dashboard),
        contentDescription = null,
        tint = Color.Unspecified)
  }

  @JvmField
  val lambda_2: @Composable BoxScope.() -> Unit = {
      Icon(painter = painterResource(id = R.drawable.notification_icon_dashboard),
          contentDescription = null,
          modifier = Modifier.padding(start = 25.dp),
          tint = Color.Unspecified)
  }
}
