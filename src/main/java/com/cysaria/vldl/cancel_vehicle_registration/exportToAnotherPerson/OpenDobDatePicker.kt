/*
 * Calls openDatePicker with the view model, the fixed key "dob" and the stored Context each time
 * it runs.
 */
package com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson

import android.content.Context

private class OpenDobDatePicker(
    private val viewModel: ExportToAnotherPersonVM,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        openDatePicker(viewModel, "dob", context)
    }
}
