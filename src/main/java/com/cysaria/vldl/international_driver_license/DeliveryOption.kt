/*
 * Declares two delivery choices and a shared role-name string constant.
 */
package com.cysaria.vldl.international_driver_license

enum class DeliveryOption {
    COURIER,
    RTA_CENTER
}

const val ROLE_VERIFIED = "ROLE_VERIFIED"
