/*
 * Closed set of bottom sheet variants used as keys for which sheet to show. Most variants are
 * payload-free singletons compared by identity. ErrorSheet, ImagePickerBottomSheet,
 * EligibilityFailedSheet and DateRangePickerBottomSheet are data classes that carry the value the
 * sheet needs.
 */
package com.cysaria.common.bottomsheet

import androidx.compose.material3.DateRangePickerState

sealed class CommonBottomSheetScreen {
    object NationaliyBottomSheet : CommonBottomSheetScreen()


    object VehiclePlate : CommonBottomSheetScreen()
    object TitleBottomSheet : CommonBottomSheetScreen()




    object ErrorBottomSheet : CommonBottomSheetScreen()
    object LoginRequiredBottomSheet : CommonBottomSheetScreen()


    object DateDeliveryBottomSheet : CommonBottomSheetScreen()

    object Language : CommonBottomSheetScreen()


    object Emirate : CommonBottomSheetScreen()


    object PermitType : CommonBottomSheetScreen()

    object PermitDuration : CommonBottomSheetScreen()

    object CityBottomSheet : CommonBottomSheetScreen()


    object PassportTypeBottomSheet : CommonBottomSheetScreen()

    object Country : CommonBottomSheetScreen()

    object OtpVerificationBottomSheet : CommonBottomSheetScreen()

    object WebTermsConditionsBottomSheet : CommonBottomSheetScreen()

    /**
     * Separate from BottomSheetScreen.CountryCode: same simple name, different type, so imports
     * must pick one.
     */
    object CountryCode : CommonBottomSheetScreen()

    object ErrorWithMessageButton: CommonBottomSheetScreen()
    object Area : CommonBottomSheetScreen()

    /**
     * Data class equality uses the message, so two ErrorSheet values with the same text are equal.
     */
    data class ErrorSheet(val message: String): CommonBottomSheetScreen()

    object VehicleCategory : CommonBottomSheetScreen()

    object CardDetailsBottomSheet: CommonBottomSheetScreen()

    object FeedbackCategoryBottomSheet: CommonBottomSheetScreen()

    data class ImagePickerBottomSheet(val type: String): CommonBottomSheetScreen()

    data class EligibilityFailedSheet(val message: String): CommonBottomSheetScreen()

    /**
     * Opt-in is required because DateRangePickerState is an experimental Material 3 API; the sheet
     * holds the caller's state object.
     */
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    data class DateRangePickerBottomSheet(val state: DateRangePickerState): CommonBottomSheetScreen()
}
