/*
 * An enum of error kinds with one constant, SALIK_LINK_OTP_REQUIRED.
 */
package com.cysaria.services.utils

enum class SalikError {
    SALIK_LINK_OTP_REQUIRED,
}
