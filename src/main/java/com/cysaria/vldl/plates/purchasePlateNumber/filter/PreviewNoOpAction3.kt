/*
 * Takes no arguments, changes nothing, and returns Unit on every call.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.filter

internal object PreviewNoOpAction3 : Function0<Unit> {
    override fun invoke(): Unit = Unit

}
