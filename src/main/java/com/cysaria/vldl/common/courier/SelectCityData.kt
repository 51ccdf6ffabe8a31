/*
 * Builds a City from the current emirate, passed as all three constructor arguments, and hands it
 * back through the ref.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.dao.courier.City
import kotlin.jvm.internal.Ref

internal class SelectCityData(
    private val cityData: Ref.ObjectRef<City?>,
) : (CourierDriverState.Builder) -> Unit {
    override fun invoke(builder: CourierDriverState.Builder) {
        cityData.element = City(builder.emirate, builder.emirate, builder.emirate)
    }
}
