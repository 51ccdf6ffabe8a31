/*
 * Wraps an onSelected callback, so invoking this object simply calls that callback.
 */
package com.cysaria.vldl.common

class PaymentOptionBoxSelectB(private val onSelected: () -> Unit) : () -> Unit {
    override fun invoke() = onSelected()

}
