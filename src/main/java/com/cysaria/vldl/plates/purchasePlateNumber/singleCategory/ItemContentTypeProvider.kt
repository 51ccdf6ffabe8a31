/*
 * Looks up the plate at a grid index and returns contentType's result for it.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.singleCategory

import com.cysaria.common.dao.platesFeature.PlateNumber

public class ItemContentTypeProvider(
    private val contentType: (Any?) -> Any?,
    private val items: List<PlateNumber>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
