/*
 * Sets the room-number border when the field's focus changes. The error flag is re-checked only on
 * gaining focus, so focusing an empty room number turns the error on, and losing focus keeps any
 * earlier error.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425

class FocusedRoomNumberUpdate(private val value : Boolean) : (CourierDriverState.Builder) -> Unit
{
    override fun invoke(builder: CourierDriverState.Builder)
    {
        if (value)
        {
            builder.showRoomNumberError = builder.roomNumber.isEmpty()
            builder.borderRN = if (builder.showRoomNumberError ) color_E71425 else color_171C8F
        }
        else
        {
            // Unfocused and without an error, the border falls back to color_D3D4D4 rather than
            // the focused color_171C8F.
            builder.borderRN = if (builder.showRoomNumberError ) color_E71425 else color_D3D4D4
        }
    }
}
