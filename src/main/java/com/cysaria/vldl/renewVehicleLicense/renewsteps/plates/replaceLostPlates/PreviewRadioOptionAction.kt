/*
 * Singleton callback for TitleDescriptionOptionData selections; invoke accepts the chosen option,
 * ignores it and produces no effect.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates

import com.cysaria.common.radioButtons.TitleDescriptionOptionData

internal data object PreviewRadioOptionAction : Function1<TitleDescriptionOptionData, Unit> {
    override fun invoke(option: TitleDescriptionOptionData) {}
}
