/*
 * Pairs each passport type's display string resource with its API value.
 */
package com.cysaria.common.components.passport.passportType

import com.cysaria.common.R

enum class PassportTypeEnum(val text: Int, val apiValue: String) {
    NORMAL(R.string.spr_passport_normal, "NORMAL"),
    DIPLOMATIC(R.string.spr_passport_diplomatic, "DIPLOMAT")
}
