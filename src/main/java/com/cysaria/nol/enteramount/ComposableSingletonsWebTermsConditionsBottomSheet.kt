package com.cysaria.nol.enteramount

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Shared label content for the cancel text button of the terms and conditions bottom sheet.
 */
internal object `ComposableSingletons$WebTermsConditionsBottomSheetKt` {
  /**
   * Kept as a single shared instance so recomposition reuses it. White bold 14sp text, taking its
   * label from the common module's cancel string.
   */
  internal val `lambda-1`: @Composable RowScope.() -> Unit = {
      Text(
              text = stringResource(id =
              com.cysaria.common.R.string.common_cancel),
              color = Color.White,
              fontSize = (14).sp,
              fontWeight = FontWeight.Bold
      )
  }
}
