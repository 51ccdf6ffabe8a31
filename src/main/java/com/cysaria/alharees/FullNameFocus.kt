/*
 * Handles focus of the reported full name field: focusing clears the email and phone focus flags,
 * sets the name border, and picks the description border from whether the complaint description is
 * filled.
 */
package com.cysaria.alharees

import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425

class FullNameFocus(
    private val focused: Boolean
) : (AlHareesState.Builder) -> Unit {
    override fun invoke(setState: AlHareesState.Builder) {
        with(setState) {
            fullNameFocused = focused
            if(focused) {
                emailFocused = false
                phoneNumberFocused = false
                fullNameReportedBorder = color_171C8F
                // An empty description gets the error border; a filled one gets the neutral border.
                if(complaintDescription.isNotEmpty()) {
                    complaintDescriptionBorder = color_D3D4D4
                } else {
                    complaintDescriptionBorder = color_E71425
                }
            } else {
                // On blur only the name border resets, and the other focus flags and the
                // description border keep their values.
                fullNameReportedBorder = color_D3D4D4
            }
        }
    }
}
