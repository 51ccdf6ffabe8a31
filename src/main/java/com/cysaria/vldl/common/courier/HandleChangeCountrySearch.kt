/*
 * Stores the country search text as given, without any validation, error flag or border update.
 */
package com.cysaria.vldl.common.courier

internal class HandleChangeCountrySearch(
    private val value: String
) : (CourierDriverState.Builder) -> Unit {
    override fun invoke(reduce: CourierDriverState.Builder) {
        reduce.searchCountry = value
    }
}
