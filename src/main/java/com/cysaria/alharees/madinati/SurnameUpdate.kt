package com.cysaria.alharees.madinati

import com.cysaria.common.utils.isValidName

internal class SurnameUpdate(
    val value: String
) : (MadinatiMainScreenState.Builder) -> Unit {
    override fun invoke(builder: MadinatiMainScreenState.Builder) {
        builder.surname = value
        // The flag is true when the text is non-empty and passes isValidName. For example, "" gives
        // false.
        builder.validSurname = value.isNotEmpty() && value.isValidName()
    }
}
