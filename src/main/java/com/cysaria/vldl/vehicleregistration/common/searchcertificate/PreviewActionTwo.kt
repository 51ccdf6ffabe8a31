/*
 * Empty no-argument action; invoking it any number of times changes nothing.
 */
package com.cysaria.vldl.vehicleregistration.common.searchcertificate

object PreviewActionTwo : () -> Unit {
    override fun invoke() {
    }
}
