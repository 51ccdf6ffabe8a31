/*
 * Index-to-key lookup: calls key on items[index], and throws if the index is out of range.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

class PlatesTypeItemKeyLambda(
    private val key: (Any?) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
