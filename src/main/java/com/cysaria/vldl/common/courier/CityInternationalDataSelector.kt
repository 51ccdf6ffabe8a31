/*
 * Finds the city whose name equals the given value in the builder's initial city list and stores a
 * new City built from it in the shared reference.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.dao.courier.City
import com.cysaria.vldl.common.courier.CourierDriverState.Builder
import kotlin.jvm.internal.Ref

internal class CityInternationalDataSelector(
    private val cityData: Ref.ObjectRef<City>,
    private val value: String
) : (Builder) -> Unit {
    override fun invoke(it: Builder) {
        val data =
            it.initCitiesList.find { city -> city.name == value }
        // With no match, every argument is null. The found name is passed twice, and the code is
        // the first argument.
        cityData.element =
            City(data?.code, data?.name, data?.name)
    }
}
