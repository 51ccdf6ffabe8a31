/*
 * Stores the chosen phone code on the builder and clears the country-code search text.
 */
package com.cysaria.alharees.madinati

internal class BottomSheetPhoneCodeUpdate(
    val value: String
) : (MadinatiMainScreenState.Builder) -> Unit {
    override fun invoke(builder: MadinatiMainScreenState.Builder) {
        builder.phoneCode = value
        builder.searchCountryCode = ""
    }
}
