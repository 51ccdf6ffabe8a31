/*
 * Stateless singleton () -> Unit whose invocation does nothing.
 */
package com.cysaria.common.bottomsheet.vldlsheets

object CancelVehicleRegistrationPreviewCallbackFirst : () -> Unit {
    override fun invoke() {

    }
}
