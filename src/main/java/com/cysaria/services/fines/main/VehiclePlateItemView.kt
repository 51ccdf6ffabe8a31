/*
 * Renders a fine's plate as a white-backed emirate plate with a thin divider beneath, stacked in a
 * centered column.
 */
package com.cysaria.services.fines.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.DisplayEmirateSpecificPlate
import com.cysaria.services.dao.salik.Fine

// Draws one vehicle plate entry for a fine, and nothing when its plate info is missing.
@Composable
internal fun VehiclePlateItemView(finesModel: Fine) {
    // Only this flag is checked, and the plate fields below stay nullable, so each one still needs
    // its own fallback.
    if (finesModel.isPlateInfoAvailable) {
        // spacedBy puts 8 dp between the plate box and the divider.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(modifier = Modifier.background(Color.White), contentAlignment = Alignment.TopStart) {
                // A null category, number or code becomes an empty string, so the plate is drawn
                // with that part blank.
                DisplayEmirateSpecificPlate(
                    finesModel.plateCategory.orEmpty(),
                    plateNumber = finesModel.plateNo ?: "",
                    plateCode = finesModel.plateCode ?: ""
                )
            }
            // This sets only the divider's layout height to 1 dp; its line thickness keeps the
            // Material default.
            HorizontalDivider(modifier = Modifier.height(1.dp))
        }
    }
}
