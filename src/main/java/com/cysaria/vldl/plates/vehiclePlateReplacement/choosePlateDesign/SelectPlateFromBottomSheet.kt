/*
 * Binds a view model into a lambda that passes each plate info it receives to the view model's
 * onSelectPlateFromBottomSheet method.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.choosePlateDesign

import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS

private val SelectPlateFromBottomSheet =
    {
            viewModel: ChooseNewPlateDesignViewModel,
    ->
        { pms: PlateInfoDataForPMS ->
            viewModel.onSelectPlateFromBottomSheet(pms)
        }
    }
