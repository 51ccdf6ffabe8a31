/*
 * Zero-argument function object whose invoke does nothing and returns Unit.
 */
package com.cysaria.vldl.common

class PaymentOptionBoxNoOp : () -> Unit {
    override fun invoke() {
        // No operation

    }

}
