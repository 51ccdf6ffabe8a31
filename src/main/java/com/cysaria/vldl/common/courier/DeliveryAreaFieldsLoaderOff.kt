/*
 * Stops the fields loader; DeliveryAreaDatesCollector applies it before handling each result.
 */
package com.cysaria.vldl.common.courier

internal object DeliveryAreaFieldsLoaderOff : (CourierDriverState.Builder) -> Unit {
    override fun invoke(builder: CourierDriverState.Builder) {
        builder.fieldsLoader = false
    }
}
