/*
 * Pairs the front and back vehicle views with image strings.
 */
package com.cysaria.docs.screens_docs

import unnamed.vehicleImg1
import unnamed.vehicleImg2

enum class VehicleImage(val image: String) {
    FrontImage(vehicleImg1),
    BackImage(vehicleImg2),
}
