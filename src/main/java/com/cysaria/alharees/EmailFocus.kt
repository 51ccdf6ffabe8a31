/*
 * Handles focus of the reported email field: focusing it clears the full name and phone focus
 * flags, sets the email border, and re-checks the reported full name to set its border and
 * validFullName.
 */
package com.cysaria.alharees

import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.utils.isValidName

class EmailFocus(
    private val focused: Boolean
) : (AlHareesState.Builder) -> Unit {
    override fun invoke(setState: AlHareesState.Builder) {
        with(setState) {
            emailFocused = focused
            if(focused) {
                fullNameFocused = false
                phoneNumberFocused = false
                emailReportedBorder = color_171C8F
                // An empty name counts as invalid without calling isValidName, while a non-empty
                // name is checked; for example, a name that fails the check gets color_E71425 and
                // validFullName false.
                if(fullNameReported.isNotEmpty()) {
                    validFullName = if(!isValidName(fullNameReported)) {
                        fullNameReportedBorder = color_E71425
                        false
                    } else {
                        fullNameReportedBorder = color_53565A
                        true
                    }
                } else {
                    fullNameReportedBorder = color_E71425
                    validFullName = false
                }
            } else {
                emailReportedBorder = color_D3D4D4
            }
        }
    }
}
