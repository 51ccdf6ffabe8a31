/*
 * Renders a bold 14 sp label for a button row, reading the shared UaePassState at composition time
 * so the label's color reflects whether the form is valid.
 */
package com.cysaria.uaepass

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.cysaria.authentication.R
import com.cysaria.common.ui.theme.color_gray_fonc

class LinkUaeButtonLabel(
    private val state: State<UaePassState>
) {
    @Composable
    operator fun RowScope.invoke() {
        val text = stringResource(R.string.link_login_uaepass_btn_label)
        // Reading state.value here makes the label recompose when isValidForm changes: white when
        // the form is valid, color_gray_fonc otherwise.
        val color = if (state.value.isValidForm) Color.White else color_gray_fonc
        Text(
            text,
            color = color,
            fontSize = 14.sp,
            fontWeight = FontWeight(700)
        )
    }
}
