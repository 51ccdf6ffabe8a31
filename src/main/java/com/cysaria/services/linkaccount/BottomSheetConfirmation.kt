/*
 * Closed set of bottom-sheet kinds; showBottomSheet records which one is current.
 */
package com.cysaria.services.linkaccount

sealed class BottomSheetConfirmation {
    object MobileMismatche : BottomSheetConfirmation()
    object SuceessModifiy : BottomSheetConfirmation()
}
