/*
 * Single-argument callable that passes the chosen plate, which may be null, to
 * setOwnedReservedDesign on the view model; null is forwarded unchanged and is not filtered out.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.chooseDesing

import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS

private class ChooseDesignOwnedReservedDesignAction(
    private val viewModel: ChooseDesignViewModel,
) : (PlateInfoDataForPMS?) -> Unit {
    override fun invoke(plate: PlateInfoDataForPMS?) {
        viewModel.setOwnedReservedDesign(plate)
    }
}
