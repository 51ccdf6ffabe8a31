/*
 * Resolves a flow type name to a title resource: "POD" gives the POD title, and any other string
 * gives the SE title.
 */
package com.cysaria.parking.utils

fun setTitle(flowType: String): Int {
    var titleRes = 0
    if (flowType == ApplyType.POD.name) {
        titleRes = ApplyType.POD.title
    } else if (flowType == ApplyType.SE.name) {
        titleRes = ApplyType.SE.title
    } else {
        titleRes = ApplyType.SE.title
    }
    return titleRes
}
