package com.cysaria.vldl.managevehicle.v2.select

import androidx.compose.runtime.Composable
import com.cysaria.common.components.DisplayEmirateSpecificPlate
import com.cysaria.common.dao.vldl.VehicleLicenseResponse

/**
 * The plate of a registered vehicle in the manage-vehicles list: category, code and number drawn
 * as the plate. The caller lays it out left to right; a vehicle without a plate summary draws
 * nothing.
 */
@Composable
internal fun ListItemDetailsLtr(response: VehicleLicenseResponse) {
    val plate = response.plateSummary?.plateNumberDetails ?: return
    DisplayEmirateSpecificPlate(
        selectedCategoryIdOrName = plate.plateCategory?.code.orEmpty(),
        plateNumber = plate.plateNumber.orEmpty(),
        plateCode = plate.plateCategory?.plateCode?.name.orEmpty()
    )
}
