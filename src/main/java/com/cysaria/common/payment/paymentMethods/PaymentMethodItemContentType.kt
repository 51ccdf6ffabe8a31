package com.cysaria.common.payment.paymentMethods

// Items carry no content type.
private class PaymentMethodItemContentType(private val items: List<Any>) : (Int) -> Any? {
    /**
     * Every index yields null, so all rows share one content type.
     */
    override fun invoke(index: Int): Any? = when (items[index]) {
        else -> null
    }
}
