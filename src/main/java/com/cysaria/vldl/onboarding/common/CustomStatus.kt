/*
 * Maps ACTIVE and DRAFT statuses to identical JSON names.
 */
package com.cysaria.vldl.onboarding.common

import com.cysaria.common.moshi.SafeEnumJson

enum class CustomStatus(override val enumJsonName: String) : SafeEnumJson {
    ACTIVE ("ACTIVE"),
    DRAFT ("DRAFT")
}
