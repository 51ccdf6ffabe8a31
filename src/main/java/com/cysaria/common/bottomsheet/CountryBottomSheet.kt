/*
 * Shows a country picker sheet with a handle, a title, a search bar and a country list. The search
 * text comes in through state. Typing goes out through searchEvent, while picks from the list go
 * through event, closeSheet and onDismiss. The list comes either from the getRemoteCountriesList
 * passed in or from the app's XML resources, depending on isShowRemote. The state text then
 * filters it before LazyColumnCountryItem shows it.
 */
package com.cysaria.common.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.components.GenericSearchBar
import com.cysaria.common.components.countrypicker.CountryData
import com.cysaria.common.components.countrypicker.LazyColumnCountryItem
import com.cysaria.common.components.data.CountryPickerData
import com.cysaria.common.components.data.SearchBarData
import com.cysaria.common.dao.CodeDescriptionModel
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import java.util.Locale

/**
 * Every parameter has a default. searchEvent falls back to event, so both the search bar and the
 * list report to one handler unless the caller splits them.
 */
@Composable
fun CountryBottomSheet(
    isCodeVisible: Boolean = false,
    state: String = "",
    type: String = "report",
    event: (CommonEvent) -> Unit = {},
    closeSheet: () -> Unit = {},
    isVisibleFromModelSheet: Boolean = false,
    onDismiss: () -> Unit = {},
    getRemoteCountriesList: ArrayList<CodeDescriptionModel> = arrayListOf(),
    isShowRemote: Boolean = false,
    searchEvent: (CommonEvent) -> Unit = event,
    searchBarKey: String = "",
    countryPickerKey: String = "",
    sheetTitle: String =
        if (isCodeVisible) {
            // The title default follows isCodeVisible: the country label when codes are shown, the
            // nationality text when not.
            stringResource(R.string.common_select_your_country_label)
        } else {
            stringResource(R.string.select_your_nationality_text)
        },
) {
    HideSoftKeyboardKeyboard()

    // Only the types "report" and "draft" pass isCodeVisible and a key on. For example, type
    // "draft" with an empty countryPickerKey gives the key "SELECTED_COUNTRY_DRAFT". Any other
    // type gets a CountryPickerData built with its own defaults.
    val countryPickerData =
        when (type) {
            "report" -> {
                val key = countryPickerKey.ifEmpty { "SELECTED_COUNTRY" }
                CountryPickerData(isCodeVisible, key)
            }
            "draft" -> {
                val key = countryPickerKey.ifEmpty { "SELECTED_COUNTRY_DRAFT" }
                CountryPickerData(isCodeVisible, key)
            }
            else -> CountryPickerData()
        }

    // An empty searchBarKey falls back to "COUNTRY_CODE_SEARCH". This key goes into SearchBarData
    // as onEventKey.
    val key = searchBarKey.ifEmpty { "COUNTRY_CODE_SEARCH" }
    // The bar's value is the state parameter. The filter below reads the text the caller passes
    // in, not text held inside this sheet.
    val searchData: SearchBarData =
        SearchBarData(
            value = state,
            placeHolderStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp),
            onEventKey = key,
            backgroundColor = RtaOneTheme.colors.grayColor10
        )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = Color.White),
        contentAlignment = Alignment.TopStart,
    ) {

        Column(modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {

            //1.Slider Bar
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
                // A short 32 by 3 dp grey bar, centred by its Row, that serves as the sheet's drag
                // handle.
                Divider(modifier = Modifier
                    .height(3.dp)
                    .width(32.dp), color = RtaOneTheme.colors.grayColor70)
            }

            //Header Title
            Spacer(modifier = Modifier.height(24.dp))
            Text(text = sheetTitle, modifier = Modifier.padding(start = 8.dp), color = RtaOneTheme.colors.pureBlackColor, style = RtaOneTheme.typography.subTitleBold)
            Spacer(modifier = Modifier.height(8.dp))

            //2.Search Bar
            GenericSearchBar(data = searchData, event = searchEvent)

            //3.Country List
            Spacer(modifier = Modifier.height(20.dp))
            // A new CountryData is created on each recomposition, and the chosen source is loaded
            // again each time.
            val countryData = CountryData()
            // Full list from the API or from XML, used as the search source
            val allCountries =
                if (isShowRemote) {
                    countryData.loadCountriesFromRemote(getRemoteCountriesList)
                } else {
                    countryData.loadDataFromXML(
                        LocalContext.current,
                    )
                }
            // A query that is empty or only whitespace counts as blank and shows the full list,
            // loaded again from the same source as allCountries.
            val filteredCountries =
                // No search typed: reload from the API or from XML
                if (searchData.value.isBlank()) {
                    if (isShowRemote) {
                        countryData.loadCountriesFromRemote(getRemoteCountriesList)
                    } else {
                        countryData.loadDataFromXML(
                            LocalContext.current,
                        )
                    }
                }
                // Search typed: filter by name or phone code
                else {
                    allCountries
                        .filter {
                            // Names are matched without regard to case, using the default locale.
                            // Phone codes are matched against the raw query. For example, "ind"
                            // matches a name containing "India", and "97" matches any phone code
                            // containing "97". The query is not trimmed, so "ind " with a trailing
                            // space matches only names that contain that space.
                            it.name.lowercase(Locale.getDefault()).contains(searchData.value.lowercase(Locale.getDefault())) || it.phoneCode.contains(searchData.value)
                        }
                        .toMutableList()
                }

            // The filtered list goes to the list composable together with the callbacks and
            // countryPickerData, which carries the selection key.
            LazyColumnCountryItem(filteredCountries, closeSheet, event, countryPickerData, isVisibleFromModelSheet, onDismiss)
        }
    }
}
