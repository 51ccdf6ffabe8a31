/*
 * Discards the plate given to onRequestSuccess, so only the collector's own state updates take
 * effect.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.shared

import com.cysaria.common.dao.platesFeature.PlateNumber

/** No-op `onRequestSuccess` callback. */
internal object RequestPlateIgnoreCallback : (PlateNumber) -> Unit {
    override fun invoke(it: PlateNumber) = Unit
}
