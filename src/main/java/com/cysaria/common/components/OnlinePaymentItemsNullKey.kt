/*
 * Key function that returns null for every item it receives.
 */
package com.cysaria.common.components

object OnlinePaymentItemsNullKey : (Any?) -> Void? {
    override fun invoke(item: Any?): Void? = null
}
