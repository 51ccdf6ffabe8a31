/*
 * Option-selection callback that ignores the given ReasonOption and does nothing when invoked.
 */
package com.cysaria.vldl.vehicleregistration.profileverification

import com.cysaria.vldl.vehicleregistration.utils.ReasonOption

private object PreviewOptionSelectNoOp : (ReasonOption) -> Unit {
    override fun invoke(it: ReasonOption) = Unit
}
