/*
 * Renders the bold caption of the next button, whose colour follows the form's validity: white
 * when the contact details are valid and a gray theme colour otherwise.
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

@Composable
fun RowScope.NextButtonLabel(state: State<CreateAccountState>) {
    // Reading state.value during composition makes the label recompose, and so recolour, whenever
    // isValidContactDetails changes.
    Text(
        text = stringResource(id = R.string.common_next),
        fontSize = 14.sp,
        fontWeight = FontWeight(700),
        color = if (state.value.isValidContactDetails) Color.White else color_gray_fonc
    )
}
