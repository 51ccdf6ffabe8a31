/*
 * Request argument strings; three equal their names, while CODE holds digits as text.
 */
package com.cysaria.vldl.plates.constants.transferServiceConstants

object RequestArgument {
    const val CORPORATE = "CORPORATE"
    const val EID_AND_MOBILE = "EID_AND_MOBILE"
    const val INDIVIDUAL = "INDIVIDUAL"
    const val CODE = "971"
}
