/*
 * Stateless singleton () -> Unit whose invocation does nothing.
 */
package com.cysaria.common.bottomsheet.vldlsheets

object VehicleInspectionUiCallback : () -> Unit {
    override fun invoke() {

    }
}
