/*
 * Returns null for every plate, giving items no explicit key.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.singleCategory

import com.cysaria.common.dao.platesFeature.PlateNumber

object NullItemKey : (PlateNumber) -> Nothing? {
    override fun invoke(plate: PlateNumber): Nothing? {
        return null
    }
}
