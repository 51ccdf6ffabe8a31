/*
 * Turns a key function over (index, item) into a key lookup by index into the items list.
 */
package com.cysaria.common.payment.paymentMethods

private class PaymentMethodItemKey(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
