/*
 * Applies a first-name focus change to the main form's builder, using builder.issueDescription.
 * Gaining focus clears the surname and email focus flags, sets firstNameBorder to color_171C8F and
 * colours issueDescriptionBorder by emptiness. Losing focus only resets firstNameBorder to
 * color_D3D4D4.
 */
package com.cysaria.alharees.madinati

import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425

class FirstNameFocusBuilder(private val focused: Boolean): (MadinatiMainScreenState.Builder) -> Unit {
    override fun invoke(builder: MadinatiMainScreenState.Builder) {
        builder.firstnameFocused = focused
        // Recomputed even when focus is lost, so the flag always matches the current text.
        builder.validIssueDescription = builder.issueDescription.isNotEmpty()
        if (focused) {
            builder.surNameFocused = false
            builder.emailFocused = false
            builder.firstNameBorder = color_171C8F
            builder.issueDescriptionBorder =
                if (builder.issueDescription.isNotEmpty()) color_53565A else color_E71425
        } else builder.firstNameBorder =
            color_D3D4D4

    }
}
