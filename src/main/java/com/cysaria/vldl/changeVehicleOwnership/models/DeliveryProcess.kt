/*
 * Enum with one constant, DELIVERY_FLOW, and no other members.
 */
package com.cysaria.vldl.changeVehicleOwnership.models

enum class DeliveryProcess{
    DELIVERY_FLOW
}
