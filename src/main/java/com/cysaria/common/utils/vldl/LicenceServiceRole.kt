/*
 * Names the three roles a licence service can belong to.
 */
package com.cysaria.common.utils.vldl

enum class LicenceServiceRole {
    Driver,
    Vehicle,
    VehicleInspection
}
