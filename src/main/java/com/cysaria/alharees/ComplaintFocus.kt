/*
 * Updates the complaint field's focus flag and recomputes border colors from whether the complaint
 * text and submitted date are filled.
 */
package com.cysaria.alharees

import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.pure_blue_color

class ComplaintFocus(
    private val focused: Boolean
) : (AlHareesState.Builder) -> Unit {
    override fun invoke(setState: AlHareesState.Builder) {
        with(setState) {
            // When focused, a blank complaint (including whitespace only, such as "  ") gets
            // color_D3D4D4, and any other text gets pure_blue_color.
            if(focused) {
                complaintMadeBorder = if(complaintMade.isBlank()) color_D3D4D4 else pure_blue_color
            } else  {
                complaintMadeBorder = color_D3D4D4
            }
            complaintMadeFocused = focused
            // The submitted date border is recomputed only on focus, so losing focus leaves its
            // last color in place.
            if(focused) {
                complaintSubmittedDateBorder = if(complaintSubmittedDate.isNotEmpty()) color_53565A else color_E71425
            }
        }
    }
}
