/*
 * Holds one shared composable that renders a full-width RowText on the theme background, with 16
 * dp horizontal and 10 dp vertical padding.
 */
package com.cysaria.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.forceLTR

@Suppress("unused")
object ComposableSingletonsRowTextKt {
  /**
   * The title is a fixed reference string passed through forceLTR, the value is a fixed Arabic
   * label, and SpaceBetween is passed as the row arrangement.
   */
  @JvmField
  val lambda_1: @Composable () -> Unit = {
    RowText(modifier = Modifier
        .fillMaxWidth()
        .background(RtaOneTheme.colors.background)
        .padding(horizontal = 16.dp, vertical = 10.dp), title = "813/C/804388".forceLTR(),
      value = "رقم وثيقة التأمين",rowArrangement = Arrangement.SpaceBetween)
  }
}
