/*
 * Holds one shared composable row label whose text comes from a string resource, drawn in white at
 * 14 sp with weight 500, which is the medium weight.
 */
package com.cysaria.common.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.cysaria.common.R

@Suppress("unused")
object ComposableSingletonsPlateDesignsKt {
  @JvmField
  val lambda_1: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.dashboard_link_tfn_btn), color = Color.White,
        fontSize = 14.sp, fontWeight = FontWeight(500))
  }
}
