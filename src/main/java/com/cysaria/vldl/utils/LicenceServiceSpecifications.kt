/*
 * Bundles one LicenceServiceRole with one LicenceServiceType; as a data class, two instances are
 * equal only when both fields match.
 */
package com.cysaria.vldl.utils

import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType

data class LicenceServiceSpecifications(
    val role: LicenceServiceRole,
    val type: LicenceServiceType
)
