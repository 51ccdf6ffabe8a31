/*
 * Wraps the supplied top-right icon callback as a Function0, forwarding each invocation to it
 * unchanged.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod.aramex

class ReplacementAramexTopRightIconClick constructor(val onClickTopRightIcon: () -> Unit) :
    Function0<Unit> {
    override operator fun invoke() {
        this.onClickTopRightIcon()
    }
}
