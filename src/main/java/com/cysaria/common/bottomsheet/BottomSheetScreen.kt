/*
 * Closed set of singleton sheet keys; a `when` over them needs no else branch once each object is
 * covered.
 */
package com.cysaria.common.bottomsheet

sealed class BottomSheetScreen {
    object Title : BottomSheetScreen()
    object CountryCode : BottomSheetScreen()
    object Nationality : BottomSheetScreen()
    object PlateCode : BottomSheetScreen()
    object VehicleCategory : BottomSheetScreen()
    object EmirateList : BottomSheetScreen()
    object SelectLanguage : BottomSheetScreen()
}
