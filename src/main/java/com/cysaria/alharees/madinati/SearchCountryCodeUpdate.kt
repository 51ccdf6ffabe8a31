/*
 * Sets the country-code search text, which is reset when a phone or country code is chosen.
 */
package com.cysaria.alharees.madinati

internal class SearchCountryCodeUpdate(
    val value: String
) : (MadinatiMainScreenState.Builder) -> Unit {
    override fun invoke(builder: MadinatiMainScreenState.Builder) {
        builder.searchCountryCode = value
    }
}
