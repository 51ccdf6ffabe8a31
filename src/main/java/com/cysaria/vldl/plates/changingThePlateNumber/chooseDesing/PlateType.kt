/*
 * Lists the three plate kinds a PlateSectionData section can describe.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.chooseDesing

enum class PlateType {
    LOGO_ORIGINAL,
    FRONT_PLATE_SIZE,
    BACK_PLATE_SIZE
}
