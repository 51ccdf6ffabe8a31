/*
 * Callable with an empty body that returns Unit whenever it is invoked.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.chooseDesing

private object ReviewChangePlateNumberPreviewNoOp3 : () -> Unit {
    override fun invoke() = Unit
}
