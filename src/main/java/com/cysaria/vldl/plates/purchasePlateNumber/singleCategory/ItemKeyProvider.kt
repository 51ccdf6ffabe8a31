package com.cysaria.vldl.plates.purchasePlateNumber.singleCategory

import com.cysaria.common.dao.platesFeature.PlateNumber

/**
 * Provide the stable key for the item at the given [index].
 */
public class ItemKeyProvider(
    private val key: (Any?) -> Any?,
    private val items: List<PlateNumber>,
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException when index is outside items; the index must come from the
     * same list.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
