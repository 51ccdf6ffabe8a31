package com.cysaria.vldl.plates.constants.changePlateNumber

import com.cysaria.common.moshi.SafeEnumJson

/** What becomes of a plate in a change/replace journey; the JSON name is the constant's name. */
enum class OldPlateAction(override val enumJsonName: String) : SafeEnumJson {
    RETURN_TO_RTA("RETURN_TO_RTA"),
    RESERVE("RESERVE"),
    PRESERVED("PRESERVED"),
    CHANGE_DESIGN("CHANGE_DESIGN"),
    FREE_PLATE("FREE_PLATE"),
    OWNED("OWNED")
}
