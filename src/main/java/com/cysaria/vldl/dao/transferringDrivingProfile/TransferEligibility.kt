/*
 * Lists transfer eligibility outcomes, each with an identical JSON name via SafeEnumJson.
 */
package com.cysaria.vldl.dao.transferringDrivingProfile

import com.cysaria.common.moshi.SafeEnumJson

enum class TransferEligibility(override val enumJsonName: String) : SafeEnumJson {
    PROCEED("PROCEED"),
    WITH_NOC("WITH_NOC"),
    WITHOUT_NOC("WITHOUT_NOC"),
    INVALID("INVALID"),
}
