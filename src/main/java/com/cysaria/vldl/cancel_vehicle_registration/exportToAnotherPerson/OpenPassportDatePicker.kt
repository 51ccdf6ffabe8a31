/*
 * Works like OpenDobDatePicker, except that it passes the key "passport" to openDatePicker with
 * the view model and Context.
 */
package com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson

import android.content.Context

private class OpenPassportDatePicker(
    private val viewModel: ExportToAnotherPersonVM,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        openDatePicker(viewModel, "passport", context)
    }
}
