/*
 * Accepts one TitleDescriptionOptionData argument, discards it and does nothing else when invoked,
 * returning Unit.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.numberPlateDetails

import com.cysaria.common.radioButtons.TitleDescriptionOptionData

private object PreviewPlateNumberDetailScreenContentEmptyLambda2: Function1<TitleDescriptionOptionData, Unit> {
    override fun invoke(it: TitleDescriptionOptionData) = Unit
}
