/*
 * Shows the plate design picker in a padded column that wraps its height, inside an
 * animated-visibility scope. The state, the optional renewal data and the sheet-opening callback
 * pass unchanged to PlatesDesignComponent, which decides what to render. Opening a sheet is left
 * to the caller through that callback.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.changePlates

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra

internal class ReplaceOptionsAnimatedContent(
    private val uiState: ChangePlateState,
    private val renewVehicleExtra: RenewVehicleExtra?,
    private val openSheet: (ChangePlateSheetType) -> Unit,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The arguments are positional, so their order must match the parameter order of
            // PlatesDesignComponent.
            PlatesDesignComponent(
                uiState,
                renewVehicleExtra,
                openSheet
            )

        }
    }

}
