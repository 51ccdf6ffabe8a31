/*
 * Enumerates delivery location kinds, and CENTERS is the only constant.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

enum class DeliveryLocationType {
    CENTERS,
}
