/*
 * Renders the bold 14 sp title of the new card outlined button. Its colour comes from
 * newCardTextColor in the shared top-up state.
 */
package com.cysaria.nol.topup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.cysaria.nol.R

/**
 * Label of the new card button, coloured from the current state.
 */
internal data class NewCardTitleText(
    val stateDelegate: State<TopupState>,
) {
    /**
     * Invoked as the button's row content; reading stateDelegate.value during composition
     * recolours the label whenever the state changes.
     */
    @Composable
    operator fun invoke(
        thisOutlinedButton: RowScope,
    ) {
        Text(
            text = stringResource(R.string.new_nol_card_title),
            color = stateDelegate.value.newCardTextColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.W700
        )
    }
}
