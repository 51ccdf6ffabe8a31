/*
 * Two choices for an old plate: RETURN_TO_RTA or RESERVE.
 */
package com.cysaria.vldl.dao.vehicle

enum class OldPlateAction {
    RETURN_TO_RTA,
    RESERVE
}
