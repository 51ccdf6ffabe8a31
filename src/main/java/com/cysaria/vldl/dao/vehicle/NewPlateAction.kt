/*
 * Two choices for a new plate: FREE_PLATE or PRESERVED.
 */
package com.cysaria.vldl.dao.vehicle

enum class NewPlateAction {
    FREE_PLATE,
    PRESERVED,

}
