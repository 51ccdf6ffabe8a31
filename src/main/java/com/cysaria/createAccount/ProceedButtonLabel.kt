/*
 * Draws the proceed button's bold label, white when the state says both passwords match and the
 * theme's dark gray otherwise.
 */
package com.cysaria.createAccount

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.ui.theme.color_gray_fonc

internal class ProceedButtonLabel (private val state: State<CreateAccountState>) {

  @Composable
  fun RowScope.Content() {

    // Only the colour depends on isSamePassword. The text, size and weight are fixed, so the label
    // is still shown, just dimmed, while the passwords differ.
    val mTextColor = if (state.value.isSamePassword) {
      Color.White
    } else {
      color_gray_fonc
    }

    Text(
      text = stringResource(R.string.common_proceed),
      color = mTextColor,
      fontSize = 14.sp,
      fontWeight = FontWeight(700)
    )

  }

}
