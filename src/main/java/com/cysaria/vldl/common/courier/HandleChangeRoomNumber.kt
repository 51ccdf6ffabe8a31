/*
 * Stores the room number and flags it when the model's number check rejects it, switching the
 * border between red and color_171C8F.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.vldl.common.courier.CourierDriverState.Builder

internal class HandleChangeRoomNumber(
    private val value: String,
    private val model: CourierViewModel
) : (Builder) -> Unit {
    override fun invoke(it: Builder) {
        it.roomNumber = value
        it.showRoomNumberError = !model.isNumberValid(it.roomNumber)
        it.borderRN = if (it.showRoomNumberError) color_E71425 else color_171C8F
    }
}
