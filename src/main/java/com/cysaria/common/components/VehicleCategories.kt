/*
 * Gives four vehicle categories each a fixed numeric id.
 */
package com.cysaria.common.components

enum class VehicleCategories(val id: Int) {
    Private(1),
    Consulate(18),
    Classic(36),
    MotorCycle(9)
}
