/*
 * Lists the two ways a registration result can be handed over, each pairing a string code with
 * title and subtitle resources for display.
 */
package com.cysaria.vldl.vehicleregistration.utils

import com.cysaria.vldl.R

enum class DeliveryType(val code: String, val title: Int, val subtitle: Int) {

    SERVICE_CENTER(
        code = "SERVICE_CENTER",
        title = R.string.vr_collect_from_centers_title,
        subtitle = R.string.vr_collect_from_centers_description,
    ),
    PDS(
        code = "PDS",
        title = R.string.vr_deliver_by_courier_title,
        subtitle = R.string.vr_deliver_by_courier_description
    )
}
