/*
 * Holds display state for one witness entry: its label, plus and minus dropdown icon ids, a
 * visibility flag, per-field event keys and its WitnessType slot.
 */
package com.cysaria.alharees.data

import com.cysaria.common.R

/**
 * Only name and isVisible can change after construction, and every event key defaults to an empty
 * string.
 */
data class WitnessModel(
    val id:String="",
    var name:String,
    val dropDownPlusIcon:Int = R.drawable.dropdown_plus,
    val dropDownMinIcon:Int= R.drawable.dropdown_min,
    var isVisible:Boolean = true,
    val onChangeFullNameEventKey: String = "",
    val onFocusedFullNameEventKey: String = "",
    val onChangeJobTitleEventKey: String = "",
    val onFocusedJobTitleEventKey: String = "",
    val onChangePhoneNumberEventKey: String = "",
    val onFocusedPhoneNumberEventKey: String = "",
    val countryCodeChanged: String = "",
    val witnessType: WitnessType = WitnessType.First
)
