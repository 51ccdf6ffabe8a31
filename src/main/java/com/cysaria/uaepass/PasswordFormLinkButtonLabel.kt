/*
 * Supplies the link button's label as a RowScope composable lambda: a bold 14sp text whose colour
 * follows the form's validity in the shared UaePassState.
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
import com.cysaria.common.ui.theme.getColor_gray_fonc

class PasswordFormLinkButtonLabel(private val stateDelegate: State<UaePassState>) : @Composable RowScope.() -> Unit {
    @Composable
    override fun RowScope.invoke() {
        // White when isValidForm is true, otherwise the theme's dark gray, re-read on each
        // recomposition.
        Text(
            text = stringResource(id = R.string.link_login_uaepass_btn_label),
            color = if (stateDelegate.value.isValidForm) Color.White else getColor_gray_fonc(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
