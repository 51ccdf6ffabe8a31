/*
 * Holds a composable lambda for the media attachment picker sheet that draws the bold cancel label
 * in color_0277B4.
 */
package com.cysaria.common.components.document

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_0277B4

internal object ComposableSingletons_MediaAttachmentPickerSheetKt {
  val lambda_1: @Composable RowScope.() -> Unit = @Composable {
      // The explicit 14.sp fontSize takes precedence over the 12.sp in the copied style, because
      // Text applies its own parameters over the style.
      Text(
          text = stringResource(R.string.common_cancel),
          color = color_0277B4,
          fontWeight = FontWeight.Bold,
          fontSize = 14.sp,
          style = RtaOneTheme.typography.bodyRegular.copy(
              fontSize = 12.sp
          )
      )
  }
}
