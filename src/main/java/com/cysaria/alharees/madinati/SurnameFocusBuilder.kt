/*
 * Applies a surname focus change to the main form's builder, checking builder.firstName. Gaining
 * focus clears the first-name and email focus flags, sets surnameBorder to color_171C8F and
 * re-validates the first name, keeping firstNameBorder and validFirstName in step. Losing focus
 * only resets surnameBorder.
 */
package com.cysaria.alharees.madinati

import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.utils.isValidName

class SurnameFocusBuilder(private val focused: Boolean): (MadinatiMainScreenState.Builder) -> Unit {
    override fun invoke(builder: MadinatiMainScreenState.Builder) {
        builder.surNameFocused = focused
        if (focused) {
            builder.firstnameFocused = false
            builder.emailFocused = false
            builder.surnameBorder = color_171C8F
            // A blank first name skips isValidName and is marked invalid.
            if (builder.firstName.isNotEmpty()) {
                if (!builder.firstName.isValidName()) {
                    builder.firstNameBorder = color_E71425
                    builder.validFirstName = false
                } else {
                    builder.firstNameBorder = color_53565A
                    builder.validFirstName = true
                }
            } else {
                builder.firstNameBorder = color_E71425
                builder.validFirstName = false
            }
        } else builder.surnameBorder =
            color_D3D4D4

    }
}
