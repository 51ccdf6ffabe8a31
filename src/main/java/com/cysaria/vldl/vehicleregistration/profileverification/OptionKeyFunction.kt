/*
 * Turns a key function of index and ReasonOption into an index-only key lookup over items.
 */
package com.cysaria.vldl.vehicleregistration.profileverification

import com.cysaria.vldl.vehicleregistration.utils.ReasonOption

class OptionKeyFunction(
    private val key: (Int, ReasonOption) -> Any,
    private val items: List<ReasonOption>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
