/*
 * Applies a phone-code focus change to the draft form, checking the email held in
 * MadinatiMainScreenViewModel.selectedDraft. validDraftEmail is recomputed on every call. Gaining
 * focus sets phoneCodeDraftBorder to color_171C8F and colours the email draft border; losing focus
 * only resets phoneCodeDraftBorder. Unlike the name and email steps, it leaves the other focus
 * flags unchanged.
 */
package com.cysaria.alharees.madinati

import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.utils.isValidEmail

class PhoneCodeDraftFocusBuilder(private val focused: Boolean): (MadinatiMainScreenState.Builder) -> Unit {
    override fun invoke(builder: MadinatiMainScreenState.Builder) {
        builder.phoneFocused = focused
        builder.validDraftEmail = MadinatiMainScreenViewModel.selectedDraft.email.isValidEmail()
        if (focused) {
            builder.phoneCodeDraftBorder = color_171C8F
            // An empty email gets the invalid colour without calling isValidEmail, while
            // validDraftEmail above does call it.
            if (MadinatiMainScreenViewModel.selectedDraft.email.isNotEmpty()) {
                if (!MadinatiMainScreenViewModel.selectedDraft.email.isValidEmail()) {
                    builder.emailDraftBorder = color_E71425
                } else {
                    builder.emailDraftBorder = color_53565A
                }
            } else {
                builder.emailDraftBorder = color_E71425
            }
        } else builder.phoneCodeDraftBorder =
            color_D3D4D4
    }
}
