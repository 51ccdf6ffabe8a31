/*
 * Lists profile statuses for SafeEnumJson, where each enumJsonName adds an "ONBOARDING." prefix,
 * so DRAFT_PROFILE maps to "ONBOARDING.DRAFT_PROFILE".
 */
package com.cysaria.common.dao.vldl.onboarding

import com.cysaria.common.moshi.SafeEnumJson

enum class ProfileStatus(override val enumJsonName: String) : SafeEnumJson {
    REMEDIATED_PROFILE("ONBOARDING.REMEDIATED_PROFILE"),
    DRAFT_PROFILE("ONBOARDING.DRAFT_PROFILE"),
    RE_BOARDING_PROFILE("ONBOARDING.RE_BOARDING_PROFILE"),
    ACTIVE_PROFILE("ONBOARDING.ACTIVE_PROFILE"),
    IDENTITY_VERIFICATION("ONBOARDING.IDENTITY_VERIFICATION")
}
