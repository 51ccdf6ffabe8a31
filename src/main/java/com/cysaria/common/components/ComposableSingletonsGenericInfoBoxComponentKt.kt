/*
 * Holds composable lambdas for an info box, each built once in a singleton object and shared. They
 * supply an empty column body, a one-line row label, and a bulleted list of three fixed step
 * strings styled from the theme.
 */
package com.cysaria.common.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.cysaria.common.ui.theme.RtaOneTheme

@Suppress("unused")
object ComposableSingletonsGenericInfoBoxComponentKt {
  @JvmField
  val lambda_1: @Composable ColumnScope.() -> Unit = { Unit }

  @JvmField
  val lambda_2: @Composable RowScope.() -> Unit = {
    Text(text = "This is a custom Text View")
  }

  /**
   * The bullets are black and spaced 4 dp apart, the list sits 4 dp below whatever precedes it,
   * and the text uses the theme's caption1Regular style.
   */
  @JvmField
  val lambda_3: @Composable ColumnScope.() -> Unit = {
    BulletList(
      modifier = Modifier.padding(top = 4.dp),
      bulletColor = Color.Black,
      lineSpacing = 4.dp,
      style = RtaOneTheme.typography.caption1Regular,
      items = listOf(
      "Step 1, Please brig your document the RTA center",
      "Step 2, long text coming here, can you read it, long text here, can you read it",
      "Step 3, hand over game"
    )
    )
  }
}
