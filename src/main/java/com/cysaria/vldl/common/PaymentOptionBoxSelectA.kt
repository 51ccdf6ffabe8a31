/*
 * Function object that forwards each invoke to the onSelected callback passed in.
 */
package com.cysaria.vldl.common

class PaymentOptionBoxSelectA(private val onSelected: () -> Unit) : () -> Unit {
    override fun invoke() = onSelected()

}
