/*
 * String codes for four ways of matching: start, end, contains or exact.
 */
package com.cysaria.common.utils.constants.plateFeature

object MatchTypeCode {
    const val START_WITH = "START_WITH"
    const val END_WITH = "END_WITH"
    const val CONTAINS = "CONTAINS"
    const val EXACT_MATCH = "EXACT_MATCH"
}
