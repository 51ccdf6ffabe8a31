/*
 * Draws the body of a plate-options sheet as a callable object rather than a top-level composable
 * function. The plate state, the renewal extra data and the sheet-opening callback are fixed when
 * the object is built. Each call lays them out in one padded column and passes all three,
 * unchanged, to PlatesDesignComponent.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.changePlates

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra

internal class ReplaceOptionsSheetContent(
    private val uiState: ChangePlateState,
    private val renewVehicleExtra: RenewVehicleExtra,
    private val openSheet: (ChangePlateSheetType) -> Unit,
) {
    /**
     * Because this is an operator invoke, an instance is called like a function, for example
     * content(scope).
     */
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope
    ) {
        // Padding of 16 dp goes on the start, end and bottom edges only, so the top edge gets
        // none.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            PlatesDesignComponent(
                uiState,
                renewVehicleExtra,
                openSheet
            )
        }
    }
}
