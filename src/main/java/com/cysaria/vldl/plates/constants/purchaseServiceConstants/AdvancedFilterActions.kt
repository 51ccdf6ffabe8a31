/*
 * Each filter gesture is a data class under one marker interface, so a screen can send all its
 * callbacks to one handler, which can match on subtype and key.
 */
package com.cysaria.vldl.plates.constants.purchaseServiceConstants

/** What the plate filter screens send to their view models. */
interface AdvancedFilterActions {
    data class Checked(val key: AdvancedFilterKeys, val value: Boolean) : AdvancedFilterActions
    data class ValueChange(val key: AdvancedFilterKeys, val value: String) : AdvancedFilterActions
    data class Click(val key: AdvancedFilterKeys) : AdvancedFilterActions
    data class DigitSelectionChange(val selectedDigits: List<Int>) : AdvancedFilterActions
    data class MatchTypeChange(val matchType: MatchType) : AdvancedFilterActions
}
