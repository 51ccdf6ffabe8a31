/*
 * Draws the bold, 14sp label of the Next button, whose colour follows the shared create-account
 * state: white when isValidPersonalDetails is true, and color_gray_fonc otherwise.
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

internal class NextButtonLabel(private val stateDelegate: State<CreateAccountState>) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Reading value inside the composable subscribes it to the state, so the label recolours
        // whenever the validity of the personal details changes.
        val state = stateDelegate.value
        Text(
            text = stringResource(id = R.string.common_next),
            color = if (state.isValidPersonalDetails) Color.White
            else color_gray_fonc,
            fontSize = 14.sp,
            fontWeight = FontWeight(700)
        )
    }
}
