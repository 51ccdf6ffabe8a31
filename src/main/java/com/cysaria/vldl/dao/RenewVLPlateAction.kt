/*
 * Lists plate actions. NULL is an ordinary constant, not Kotlin null.
 */
package com.cysaria.vldl.dao

enum class RenewVLPlateAction {
    CHANGE_PLATE,
    LOST_FRONT_PLATE,
    LOST_BACK_PLATE,
    REPLACE_PLATES,
    NULL
}
