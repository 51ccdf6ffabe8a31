/*
 * Picks the bottom sheet body for the current BottomSheetScreen and passes the caller's closeSheet
 * and event callbacks down to it. Country code and nationality share one country picker and differ
 * only in the key string inside CountryPickerData. Every other handled screen builds a fixed
 * option list and hands it to a list composable along with its own key string. Code that reacts to
 * these selections has to use the same key strings.
 */
package com.cysaria.common.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cysaria.common.R
import com.cysaria.common.components.LazyColumnItem
import com.cysaria.common.components.LazyColumnLanguageItem
import com.cysaria.common.components.countrypicker.BottomSheetContent
import com.cysaria.common.components.data.CountryPickerData
import com.cysaria.common.components.data.SearchBarData
import com.cysaria.common.events.CommonEvent

/**
 * confirmClick and searchBarData reach only the two country picker branches, and the list screens
 * ignore them.
 */
@Composable
fun SheetContent(
    currentScreen: BottomSheetScreen,
    closeSheet: () -> Unit,
    confirmClick: () -> Unit,
    searchBarData: SearchBarData = SearchBarData(),
    event: (CommonEvent) -> Unit,
) {

    // Any screen without a branch here falls through to else and renders nothing.
    when (currentScreen) {
        is BottomSheetScreen.CountryCode -> BottomSheetContent(
            closeSheet = closeSheet,
            confirmClick = confirmClick,
            searchBarData = searchBarData,
            event = event,
            countryPickerData = CountryPickerData(false, "SELECTED_COUNTRY")
        )

        is BottomSheetScreen.Nationality -> BottomSheetContent(
            closeSheet = closeSheet,
            confirmClick = confirmClick,
            searchBarData = searchBarData,
            event = event,
            countryPickerData = CountryPickerData(false, "SELECTED_NATIONALITY")
        )

        is BottomSheetScreen.Title -> {
            // The titles come from string resources, so they follow the current locale, unlike the
            // emirate and vehicle lists below.
            val titleList = arrayListOf<String>(
                stringResource(R.string.common_mr_title),
                stringResource(R.string.common_mrs_title),
                stringResource(R.string.common_miss_title),
                stringResource(R.string.common_dr_title),
            )
            LazyColumnItem(
                list = titleList,
                closeSheet = closeSheet,
                event = event,
                onEventKey = "SELECTED_TITLE"
            )
        }

        is BottomSheetScreen.SelectLanguage -> {
            // Only English and Arabic are offered, and each language name is itself a localized
            // resource.
            val languageList = arrayListOf<String>(
                stringResource(R.string.common_english),
                stringResource(R.string.common_arabic),
            )
            // This branch uses the language-specific list composable rather than LazyColumnItem,
            // with its own key.
            LazyColumnLanguageItem(
                list = languageList,
                closeSheet = closeSheet,
                event = event,
                onEventKey = "SELECTED_LANGUAGE"
            )
        }
        is BottomSheetScreen.EmirateList -> {
            // The emirate names are literal English strings and are not translated.
            val emirateList = arrayListOf<String>(
                "Abu Dhabi",
                "Dubai",
                "Sharjah",
                "Ajman",
                "Umm Al Quwain",
                "Ras Al Khaimah",
                "Fujairah"
            )
            LazyColumnItem(
                list = emirateList,
                closeSheet = closeSheet,
                event = event,
                onEventKey = "SELECTED_EMIRATE"
            )
        }

        is BottomSheetScreen.VehicleCategory -> {
            val vehicleCategory = arrayListOf<String>(
                "Private",
                "Classical",
                "AD1",
                "AD2"
            )
            LazyColumnItem(
                list = vehicleCategory,
                closeSheet = closeSheet,
                event = event,
                onEventKey = "SELECTED_VEHICLE_CATEGORY"
            )
        }

        is BottomSheetScreen.PlateCode -> {
            // Only four plate codes are listed, and the trailing comma before the closing
            // parenthesis is legal Kotlin.
            val plateCode = arrayListOf<String>(
                "A",
                "B",
                "C",
                "X",

                )
            // The key says VEHICLE_PLATE although the screen is PlateCode, so listeners must match
            // this exact string.
            LazyColumnItem(
                list = plateCode,
                closeSheet = closeSheet,
                event = event,
                onEventKey = "SELECTED_VEHICLE_PLATE"
            )
        }

        else -> {}
    }
}
