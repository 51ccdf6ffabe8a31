/*
 * Orders the international license service's steps by zero-based step number.
 */
package com.cysaria.common.utils.vldl

enum class InternationalLicenseServiceStep(val step: Int) {
    IdentityVerification(step = 0),
    PersonalInformation(1)
}
