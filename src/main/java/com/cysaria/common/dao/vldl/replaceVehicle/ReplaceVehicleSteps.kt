/*
 * Each replace-vehicle step holds a step number plus string resources for its own title and the
 * next step's title. Alternative screens at the same stage share one number.
 */
package com.cysaria.common.dao.vldl.replaceVehicle

import com.cysaria.common.R

enum class ReplaceVehicleSteps(
    val step: Int,
    val title: Int,
    val nextStepTitle: Int
) {
    IdentityVerification(1, R.string.spr_identity_verification, R.string.step_delivery_method_title),
    VehicleList(1, R.string.vl_step_vehicle_info_title, R.string.step_delivery_method_title),
    DeliveryMethod(
        2,
        R.string.step_delivery_method_title,
        R.string.title_payment_summary
    ),
    AramexDeliveryMethod(
        2,
        R.string.deliver_by_courier,
        R.string.title_payment_summary
    ),
    /**
     * The last step points to its own title as the next one, because no step follows it.
     */
    PAYMENT_SUMMARY(3, R.string.title_payment_summary, R.string.title_payment_summary)
}
