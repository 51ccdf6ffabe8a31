/*
 * Pairs a code with a name; both nullable, defaulting to empty.
 */
package com.cysaria.vldl.plates.constants.purchaseServiceConstants

data class MatchType(val code : String? = "", val name : String? = "")
