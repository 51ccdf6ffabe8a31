/*
 * Names the two guest request types, EMIRATES_ID and TRAFFIC_FILE.
 */
package com.cysaria.vldl.electric_scooter_license.model_classes

enum class GuestRequestType {
    EMIRATES_ID,
    TRAFFIC_FILE
}
