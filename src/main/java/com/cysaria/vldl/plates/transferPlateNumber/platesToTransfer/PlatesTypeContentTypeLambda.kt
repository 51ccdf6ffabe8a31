/*
 * Index-to-content-type lookup: calls contentType on items[index], and throws if the index is out
 * of range.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

class PlatesTypeContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
