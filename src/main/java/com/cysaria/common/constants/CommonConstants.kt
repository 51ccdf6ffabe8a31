package com.cysaria.common.constants

/** Names of the device previews the screens are drawn in. */
object CommonConstants {
    const val NEXUS = "Nexus 5"
    const val PIXEL_6_PRO = "Pixel 6 Pro"
    const val PIXEL_TABLET = "Pixel Tablet"
    const val TABLET = "Tablet"
}
