/*
 * Item-to-value function that ignores its argument and always returns null.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

object PlatesItemsNullLambda : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
