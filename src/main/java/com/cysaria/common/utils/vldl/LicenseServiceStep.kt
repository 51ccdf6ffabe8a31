/*
 * Numbers the licence service steps from 0, vehicle list through payment.
 */
package com.cysaria.common.utils.vldl

enum class LicenseServiceStep(val step: Int) {
    VehicleList(step = 0),
    IdentityVerification(step = 1),
    DeliveryMethod(step = 2),
    Payment(step = 3),
}
