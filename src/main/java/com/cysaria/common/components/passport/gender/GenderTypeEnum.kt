/*
 * Lists the two selectable genders, each pairing a display string resource id with its apiValue.
 */
package com.cysaria.common.components.passport.gender

import com.cysaria.common.R

/**
 * Gender Type Enums
 */
enum class GenderTypeEnum(val text: Int, val apiValue: String) {

    MALE(R.string.spr_male, "MALE"),
    FEMALE(R.string.spr_female, "FEMALE")
}
