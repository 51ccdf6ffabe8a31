/*
 * String arguments for requests: two party types, a lookup mode and a fixed code.
 */
package com.cysaria.common.utils.constants.plateFeature

object RequestArgument {
    const val INDIVIDUAL = "INDIVIDUAL"
    const val CORPORATE = "CORPORATE"
    const val EID_AND_MOBILE = "EID_AND_MOBILE"
    const val CODE = "971"
}
