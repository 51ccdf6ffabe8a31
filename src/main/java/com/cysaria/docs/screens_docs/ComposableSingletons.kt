/*
 * Keeps composable lambdas as fields of singleton objects, so each lambda is created once and the
 * same instance is passed wherever it is used, such as the button content in
 * accountNotLinkedContent.
 */
package com.cysaria.docs.screens_docs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object ComposableSingletons {

  object LicenceScreenKt {
    // Label of the button that links the traffic file
    val lambda1: @Composable RowScope.() -> Unit = {
      Text(
        text = stringResource(com.cysaria.common.R.string.dashboard_link_tfn_btn),
        color = Color.White,
        fontSize = 14.sp,
        fontWeight = FontWeight(500)
      )
    }
  }
}
