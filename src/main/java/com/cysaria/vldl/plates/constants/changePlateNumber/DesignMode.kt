package com.cysaria.vldl.plates.constants.changePlateNumber

/** Whose plate a design is chosen for: the vehicle's current plate or an owned/reserved one. */
enum class DesignMode {
    CURRENT,
    RESERVED_OWNED
}
