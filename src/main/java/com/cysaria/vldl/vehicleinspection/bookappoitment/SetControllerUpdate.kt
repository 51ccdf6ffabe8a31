/*
 * Sets the selected verification type to the localized dl_step_iv_by_emirateid_tab string, so a
 * Context is needed to resolve it.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import android.content.Context
import com.cysaria.vldl.R

internal class SetControllerUpdate(
    private val context: Context
) : (BookAppointmentState.Builder) -> Unit {

    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.verifyTypeSelected =
            context.getString(R.string.dl_step_iv_by_emirateid_tab)
    }
}
