/*
 * Do-nothing no-argument callback that satisfies a () -> Unit parameter without side effects.
 */
package com.cysaria.vldl.vehicleregistration.common.searchcertificate

object PreviewActionThree : () -> Unit {
    override fun invoke() {
    }
}
