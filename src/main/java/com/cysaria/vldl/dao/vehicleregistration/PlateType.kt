/*
 * Two plate kinds: one already owned and one reserved.
 */
package com.cysaria.vldl.dao.vehicleregistration

enum class PlateType {
    OWNED, RESERVE
}
