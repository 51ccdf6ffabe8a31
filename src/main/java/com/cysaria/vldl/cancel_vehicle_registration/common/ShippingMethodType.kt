/*
 * Two ways the vehicle is moved: through a shipping agent or by driving it.
 */
package com.cysaria.vldl.cancel_vehicle_registration.common

enum class ShippingMethodType {
    SHIPPING_AGENT,
    DRIVER_THE_VEHICLE
}
