/*
 * Lists courier types for cancelling a registration, with POSSESSION_CERTIFICATE as the single
 * value.
 */
package com.cysaria.vldl.cancel_vehicle_registration.plateReturnMethod

enum class CancelRegistrationCourierType {
    POSSESSION_CERTIFICATE
}
