/*
 * Applies a surname focus change to the draft form, checking the first name from
 * MadinatiMainScreenViewModel.selectedDraft. Gaining focus clears the first-name and email focus
 * flags, sets surnameDraftBorder to color_171C8F and re-validates the draft first name, setting
 * its border and validFirstDraftName together. Losing focus only resets surnameDraftBorder to
 * color_D3D4D4.
 */
package com.cysaria.alharees.madinati

import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.utils.isValidName

class SurnameDraftFocusBuilder(private val focused: Boolean): (MadinatiMainScreenState.Builder) -> Unit {
    override fun invoke(builder: MadinatiMainScreenState.Builder) {
        builder.surNameFocused = focused
        if (focused) {
            builder.firstnameFocused = false
            builder.emailFocused = false
            builder.surnameDraftBorder = color_171C8F
            // An empty draft first name counts as invalid: it gets the color_E71425 border and
            // validFirstDraftName is false.
            if (MadinatiMainScreenViewModel.selectedDraft.firstName.isNotEmpty()) {
                if (!MadinatiMainScreenViewModel.selectedDraft.firstName.isValidName()) {
                    builder.firstNameDraftBorder = color_E71425
                    builder.validFirstDraftName = false
                } else {
                    builder.firstNameDraftBorder = color_53565A
                    builder.validFirstDraftName = true
                }
            } else {
                builder.firstNameDraftBorder = color_E71425
                builder.validFirstDraftName = false
            }
        } else builder.surnameDraftBorder =
            color_D3D4D4

    }
}
