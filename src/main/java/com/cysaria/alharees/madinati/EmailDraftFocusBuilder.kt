/*
 * Applies an email-field focus change to the draft form's state builder, taking the surname from
 * MadinatiMainScreenViewModel.selectedDraft and not from the builder. Gaining focus clears the
 * surname and first-name focus flags, sets the email draft border to color_171C8F and checks the
 * draft surname again, so its border and validity are updated at that moment. Losing focus only
 * sets the email draft border to color_D3D4D4.
 */
package com.cysaria.alharees.madinati

import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.utils.isValidName

class EmailDraftFocusBuilder(private val focused: Boolean): (MadinatiMainScreenState.Builder) -> Unit {
    override fun invoke(builder: MadinatiMainScreenState.Builder) {
        builder.emailFocused = focused
        if (focused) {
            builder.surNameFocused = false
            builder.firstnameFocused = false
            builder.emailDraftBorder = color_171C8F
            if (MadinatiMainScreenViewModel.selectedDraft.lastName.isNotEmpty()) {
                if (!MadinatiMainScreenViewModel.selectedDraft.lastName.isValidName()) {
                    builder.surnameDraftBorder = color_E71425
                    builder.validDraftSurname = false
                } else {
                    builder.surnameDraftBorder = color_53565A
                    builder.validDraftSurname = true
                }
            } else {
                // An empty draft surname is treated like one that fails isValidName: it gets the
                // invalid colour and validDraftSurname is false.
                builder.surnameDraftBorder = color_E71425
                builder.validDraftSurname = false
            }
        } else builder.emailDraftBorder =
            color_D3D4D4
    }
}
