/*
 * Draws the confirm-password icon from a drawable resource id, tinted according to whether the
 * current password is valid.
 */
package com.cysaria.createAccount

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.painterResource
import com.cysaria.common.ui.theme.Color_171C8F
import com.cysaria.common.ui.theme.Color_D9D9D9

internal class ConfirmPasswordIcon(
    private val image: Int,
    private val state: State<CreateAccountState>
) {

    @Composable
    operator fun invoke() {
        // A null contentDescription marks the icon as decorative; the tint is read from state on
        // each recomposition, so it changes as soon as isValidPassword flips.
        Icon(
            painter = painterResource(id = image), contentDescription = null,
            tint = if (state.value.isValidPassword) {
                Color_171C8F
            } else {
                Color_D9D9D9
            }
        )
    }
}
