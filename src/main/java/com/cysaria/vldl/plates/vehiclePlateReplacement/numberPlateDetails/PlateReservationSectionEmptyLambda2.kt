package com.cysaria.vldl.plates.vehiclePlateReplacement.numberPlateDetails

import com.cysaria.common.radioButtons.TitleDescriptionOptionData

/**
 * No-op option callback used by PlateReservationSection.
 *
 * @suppress
 */
private object PlateReservationSectionEmptyLambda2: Function1<TitleDescriptionOptionData, Unit> {
    /**
     * Ignores the selected option, so taps in PlateReservationSection have no effect.
     */
    override fun invoke(it: TitleDescriptionOptionData) = Unit
}
