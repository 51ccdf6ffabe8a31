/*
 * Match kind codes; each string value repeats its constant name.
 */
package com.cysaria.vldl.plates.constants.purchaseServiceConstants

object MatchTypeCode {
    const val START_WITH = "START_WITH"
    const val END_WITH = "END_WITH"
    const val CONTAINS = "CONTAINS"
    const val EXACT_MATCH = "EXACT_MATCH"
}
