/*
 * Lists onboarding phases and implements SafeEnumJson by supplying enumJsonName for each one;
 * every name here equals the constant's own name.
 */
package com.cysaria.common.dao.vldl.onboarding

import com.cysaria.common.moshi.SafeEnumJson

enum class OnboardingPhases(override val enumJsonName: String) : SafeEnumJson {
    CHANGE_MOBILE("CHANGE_MOBILE"),
    VERIFY_MOBILE("VERIFY_MOBILE"),
    VERIFY_IDENTITY("VERIFY_IDENTITY"),
    VERIFY_PRODUCT("VERIFY_PRODUCT"),
    DASHBOARD ("DASHBOARD"),
    CONFIRM_SUMMARY ("CONFIRM_SUMMARY"),
    CHANGE_EMAIL  ("CHANGE_EMAIL"),
    VERIFY_EMAIL ("VERIFY_EMAIL"),
    COMPLETED("COMPLETED"),
    RETURN_TO_CUSTOMER("RETURN_TO_CUSTOMER")
}
