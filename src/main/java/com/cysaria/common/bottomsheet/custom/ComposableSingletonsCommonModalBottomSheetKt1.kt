/*
 * Holds row content that shows the fixed label "Close Sheet Manually", for use inside a button.
 */
package com.cysaria.common.bottomsheet.custom

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val closeSheetManuallyButtonContent: @Composable RowScope.() -> Unit =
  { Text(text = "Close Sheet Manually") }
