/*
 * Lists every bottom sheet this screen can show as a sealed hierarchy, so a when over a sheet can
 * be exhaustive.
 */
package com.cysaria.vldl.international_driver_license.peronalInformationScreen

sealed class InternationalDrivingBottomSheetScreen {

    /**
     * The name sheets carry starting selections, which default to an empty list.
     */
    data class FirstNameBottomSheet(
        val initialSelections: List<String> = emptyList()
    ) : InternationalDrivingBottomSheetScreen()

    data class SurnameBottomSheet(
        val initialSelections: List<String> = emptyList()
    ) : InternationalDrivingBottomSheetScreen()

    /**
     * A singleton with no data, so every use refers to the same instance.
     */
    object ErrorBottomSheet: InternationalDrivingBottomSheetScreen()

    /**
     * The country-code and nationality sheets each carry a string key instead of selections.
     */
    data class CountryCode(val key: String): InternationalDrivingBottomSheetScreen()

    data class NationalityBottomSheet(val key: String): InternationalDrivingBottomSheetScreen()


}
