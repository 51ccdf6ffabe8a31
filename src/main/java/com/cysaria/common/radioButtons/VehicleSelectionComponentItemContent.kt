/*
 * Renders one row of a lazy vehicle list. It casts the item at the given index to a vehicle
 * response and marks it selected when its nickname equals the selected option's. Its radio button
 * reports that vehicle through the selection callback, and an 8 dp gap follows.
 */
package com.cysaria.common.radioButtons

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.dao.GetUserVehicleResponse
import com.cysaria.common.ui.theme.color_A9AAAC
import com.cysaria.common.ui.theme.pure_blue_color

class VehicleSelectionComponentItemContent(
    private val items: List<Any>,
    private val selectedOption: GetUserVehicleResponse?,
    private val onOptionSelected: (GetUserVehicleResponse) -> Unit,

) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An element of another type makes this cast throw ClassCastException.
        val item = items[index] as GetUserVehicleResponse
        val vehicleNotSelected = item.nickName == selectedOption?.nickName
        VehicleSelectionItem(
            selected = vehicleNotSelected,
            title = item.nickName,
            actionRadioButton = remember(onOptionSelected, item) {
                // Remembered per callback and item, so recomposition reuses the same action.
                VehicleSelectionComponentOptionAction(onOptionSelected, item)
            },
            vehicle = item,
            vehicleNotSelected = selectedOption,
            radioButtonColor = pure_blue_color,
            radioIsNotClickableColor = color_A9AAAC
        )

        Spacer(modifier = Modifier.height(8.dp))
    }
}
