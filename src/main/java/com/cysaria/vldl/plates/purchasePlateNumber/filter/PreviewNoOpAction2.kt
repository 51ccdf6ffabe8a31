/*
 * A zero-argument callback with no effect; every call just returns Unit.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.filter

internal object PreviewNoOpAction2 : Function0<Unit> {
    override fun invoke(): Unit = Unit

}
