package com.cysaria.vldl.plates.constants.transferServiceConstants

/** How much of a name, phone or ID applyMask hides. */
enum class MaskType {
    FIRST,
    MIDDLE,
    LASTNAME,
    ALL,
    NONE
}
