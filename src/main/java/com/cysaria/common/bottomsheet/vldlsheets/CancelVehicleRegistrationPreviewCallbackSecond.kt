/*
 * Stateless singleton () -> Unit whose invocation does nothing.
 */
package com.cysaria.common.bottomsheet.vldlsheets

object CancelVehicleRegistrationPreviewCallbackSecond : () -> Unit {
    override fun invoke() {
    }
}
