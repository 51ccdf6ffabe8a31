/*
 * Stores in the shared reference the country whose name equals the given value, taken from the
 * builder's initial countries list.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.dao.courier.DeliveryTypeCountriesResponse
import com.cysaria.vldl.common.courier.CourierDriverState.Builder
import kotlin.jvm.internal.Ref

internal class CountryDataSelector(
    private val countryData: Ref.ObjectRef<DeliveryTypeCountriesResponse>,
    private val value: String
) : (Builder) -> Unit {
    override fun invoke(it: Builder) {
        // find returns the first match, so a duplicated name resolves to its earliest entry. When
        // nothing matches, null is stored.
        countryData.element =
            it.initialCountriesList.find { country ->
                country.name == value
            }
    }
}
