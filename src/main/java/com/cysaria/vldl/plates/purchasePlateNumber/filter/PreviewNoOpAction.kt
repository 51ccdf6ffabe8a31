/*
 * A zero-argument callback that does nothing and simply returns Unit.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.filter

internal object PreviewNoOpAction : Function0<Unit> {
    override fun invoke(): Unit = Unit

}
