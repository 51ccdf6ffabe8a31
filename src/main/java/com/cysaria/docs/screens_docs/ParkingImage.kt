/*
 * Pairs the front and back parking sides with drawable resource ids from this module.
 */
package com.cysaria.docs.screens_docs

import com.cysaria.docs.R

enum class ParkingImage(val image: Int) {
    FrontImage(R.drawable.parking_img),
    BackImage(R.drawable.parking2)
}
