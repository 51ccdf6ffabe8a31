/*
 * Holds one reusable composable label as a property of a singleton object, so every caller gets
 * the same lambda instance and nothing is rebuilt per call.
 */
package com.cysaria.nol.enteramount

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.nol.R

/**
 * Shared label content for the card detail text button on the enter amount screen.
 */
internal object `ComposableSingletons$EnterAmountScreenKt` {
  /**
   * Draws the card detail title at 14sp, medium weight, in color_171C8F; the RowScope receiver
   * means it can only run inside a row-scoped slot.
   */
  internal val `lambda-1`: @Composable RowScope.() -> Unit = {
      Text(
              text = stringResource(id =
              R.string.card_detail_title),
              color = color_171C8F,
              fontSize = 14.sp,
              fontWeight = FontWeight.Medium
      )
  }
}
