/*
 * Applies a first-name focus change to the draft form, using the case description of
 * MadinatiMainScreenViewModel.selectedDraft. Gaining focus clears the surname and email focus
 * flags, sets firstNameDraftBorder to color_171C8F and colours the issue description draft border
 * by whether that description is empty.
 */
package com.cysaria.alharees.madinati

import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425

class FirstNameDraftFocusBuilder(private val focused: Boolean): (MadinatiMainScreenState.Builder) -> Unit {
    override fun invoke(builder: MadinatiMainScreenState.Builder) {
        builder.firstnameFocused = focused
        // This runs on both gain and loss of focus, while the description border is set only on
        // gain.
        builder.validIssueDraftDescription = MadinatiMainScreenViewModel.selectedDraft.caseDescription.isNotEmpty()
        if (focused) {
            builder.surNameFocused = false
            builder.emailFocused = false
            builder.firstNameDraftBorder = color_171C8F
            builder.issueDescriptionDraftBorder =
                if (MadinatiMainScreenViewModel.selectedDraft.caseDescription.isNotEmpty()) color_53565A else color_E71425
        } else builder.firstNameDraftBorder =
            color_D3D4D4

    }
}
