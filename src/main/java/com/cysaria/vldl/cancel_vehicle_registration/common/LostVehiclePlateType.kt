/*
 * Two documents for a lost plate: a police NOC or another emirate's certificate.
 */
package com.cysaria.vldl.cancel_vehicle_registration.common

enum class LostVehiclePlateType {
    DUBAI_POLICE_NOC,
    OTHER_EMIRATES_CERTIFICATE
}
