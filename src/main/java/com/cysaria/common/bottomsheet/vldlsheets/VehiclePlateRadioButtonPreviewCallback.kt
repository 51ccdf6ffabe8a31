/*
 * Stateless singleton () -> Unit whose invocation does nothing.
 */
package com.cysaria.common.bottomsheet.vldlsheets

object VehiclePlateRadioButtonPreviewCallback : () -> Unit {
    override fun invoke() {

    }
}
