/*
 * Stateless singleton () -> Unit whose invocation does nothing.
 */
package com.cysaria.common.bottomsheet.vldlsheets

object VehicleInsuranceUiCallback : () -> Unit {
    override fun invoke() {

    }
}
