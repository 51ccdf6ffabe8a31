/*
 * Applies an email-field focus change to the main form's builder, checking the surname already
 * held in the builder. Gaining focus clears the other two name focus flags, sets emailBorder to
 * color_171C8F and re-validates the surname, setting surnameBorder and validSurname together.
 * Losing focus only sets emailBorder to color_D3D4D4.
 */
package com.cysaria.alharees.madinati

import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.utils.isValidName

class EmailFocusBuilder(private val focused: Boolean): (MadinatiMainScreenState.Builder) -> Unit {
    override fun invoke(builder: MadinatiMainScreenState.Builder) {
        builder.emailFocused = focused
        if (focused) {
            builder.surNameFocused = false
            builder.firstnameFocused = false
            builder.emailBorder = color_171C8F
            // The empty check comes first, so a blank surname is always marked invalid without
            // calling isValidName.
            if (builder.surname.isNotEmpty()) {
                if (!builder.surname.isValidName()) {
                    builder.surnameBorder = color_E71425
                    builder.validSurname = false
                } else {
                    builder.surnameBorder = color_53565A
                    builder.validSurname = true
                }
            } else {
                builder.surnameBorder = color_E71425
                builder.validSurname = false
            }
        } else builder.emailBorder =
            color_D3D4D4
    }
}
