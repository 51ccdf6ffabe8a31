/*
 * Shows a searchable list of countries for choosing a nationality inside a sheet.
 * NationalityBottomSheet loads countries either from the caller's remote list or from XML through
 * CountryData, filters them by the current query, and hands the result to
 * LazyColumnNationalityItem, which draws one CountryCodeItem per country. Tapping a row sends a
 * BottomSheetListSelected event keyed "SELECTED_NATIONALITY", hides the keyboard and then closes
 * the sheet. No query text is held here: the list only re-filters when the caller passes a new
 * `state`.
 */
package com.cysaria.common.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.components.GenericSearchBar
import com.cysaria.common.components.countrypicker.Country
import com.cysaria.common.components.countrypicker.CountryData
import com.cysaria.common.components.data.CountryPickerData
import com.cysaria.common.components.data.SearchBarData
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.CodeDescriptionModel
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import java.util.ArrayList
import java.util.Locale

/**
 * getRemoteCountriesList is read only when isShowRemote is true. isCodeVisible decides both what
 * each row shows and what value a selection sends.
 */
@Composable
fun NationalityBottomSheet(
    isCodeVisible: Boolean = false,
    state: String = "",
    event: (CommonEvent) -> Unit = {},
    closeSheet: () -> Unit = {},
    isVisibleFromModelSheet: Boolean = false,
    onDismiss: () -> Unit = {},
    getRemoteCountriesList: ArrayList<CodeDescriptionModel> = arrayListOf(),
    isShowRemote: Boolean = false,
) {
    // Each row receives this object, where isCodeVisible adds the phone-code column and makes the
    // selection event carry the phone code instead of the name.
    val countryPickerData =
        CountryPickerData(isCodeVisible = isCodeVisible, "SELECTED_NATIONALITY")

    //for search bar component start
    val searchBarData = SearchBarData(
        value = state,
        onEventKey = "NATIONALITY_SEARCH",
        placeHolderColor = RtaOneTheme.colors.grayColor10,
        textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
    )


    //for search bar component ends

    //layout
    Box(
        modifier = Modifier
           .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            modifier = Modifier
               .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 12.dp,
                    bottom = 12.dp
                )
               .wrapContentHeight(),

        ) {

            // Draws a short 32 by 3 dp bar centred at the top of the sheet, above the title.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                Divider(
                    modifier = Modifier
                       .height(3.dp)
                       .width(32.dp),
                    color = RtaOneTheme.colors.grayColor70
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(id = R.string.common_nationality_placeholder),
                modifier = Modifier.padding(
                    start = 8.dp
                ), color = RtaOneTheme.colors.pureBlackColor,
                style = RtaOneTheme.typography.subTitleBold
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The search bar shows `state` and reports edits through `event`, so typing changes
            // the list only after the caller sends the new text back in as `state`.
            GenericSearchBar(data = searchBarData, event)

            Spacer(modifier = Modifier.height(20.dp))
            val countries = CountryData()
            // With isShowRemote false, the countries are read from XML using the current Compose
            // context.
            val mounts =
                if (isShowRemote) countries.loadCountriesFromRemote(getRemoteCountriesList) else countries.loadDataFromXML(
                    LocalContext.current
                )

            // An empty or whitespace-only query shows the whole list. Any other query is used
            // untrimmed, so a leading space stays part of the text being matched.
            val mountsFiltered = if (searchBarData.value.isBlank()) {
                mounts
            } else {
                mounts.filter {
                    // Both sides are lowercased with the device locale, so the name match ignores
                    // case. For example, "al" matches a name containing "Al". The phone-code test
                    // compares the raw query, so "97" matches any code containing "97".
                    it.name.lowercase(Locale.getDefault())
                        .contains(searchBarData.value.lowercase(Locale.getDefault())) || it.phoneCode.contains(
                        searchBarData.value
                    )
                }.toMutableList()
            }
            LazyColumnNationalityItem(
                countries = mountsFiltered, closeSheet,
                event,
                countryPickerData,
                isVisibleFromModelSheet,
                onDismiss
            )
        }
    }
}

@Composable
fun LazyColumnNationalityItem(
    countries: List<Country>,
    closeSheet: () -> Unit,
    event: (CommonEvent) -> Unit,
    countryPickerData: CountryPickerData,
    isVisibleFromModelSheet: Boolean = false,
    onDismiss: () -> Unit = {},
) {

    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // LazyColumn keys must be unique, so the list passed in must not contain two countries
        // with the same nameCode.
        itemsIndexed(
            countries, key = { index, course -> course.nameCode }
        ) { index, course ->
            CountryCodeItem(
                country = course,
                closeSheet = closeSheet,
                event,
                countryPickerData,
                isVisibleFromModelSheet,
                onDismiss
            )
        }
    }
}

/**
 * Draws one tappable row: a circular flag, an optional phone code, and the name, with a thin
 * divider underneath. The tap handler ties the row to the caller's event and close callbacks.
 */
@Composable
fun CountryCodeItem(
    country: Country,
    closeSheet: () -> Unit,
    event: (CommonEvent) -> Unit,
    countryPickerData: CountryPickerData,
    isVisibleFromModelSheet: Boolean = false,
    onDismiss: () -> Unit = {},
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(
        modifier = Modifier
           .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
               .fillMaxWidth()
               .height(45.dp)
               .padding(
                    horizontal = 10.dp
                )
               .noRippleClickable {
                    // The key matches the one in CountryPickerData, and the value is the phone
                    // code when codes are shown, otherwise the country name.
                    event(
                        CommonEvent.BottomSheetListSelected(
                            "SELECTED_NATIONALITY",
                            if (countryPickerData.isCodeVisible) country.phoneCode else country.name
                        )
                    )
                    // The keyboard is hidden before the sheet closes, so the search keyboard does
                    // not stay up. The controller may be null, hence the safe call.
                    keyboardController?.hide()
                    // Only one close path runs: onDismiss when the list is shown from a modal
                    // sheet, closeSheet otherwise.
                    if (isVisibleFromModelSheet) {
                        onDismiss()
                    } else {
                        closeSheet()
                    }
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weights split the row. With codes shown, 0.3 : 0.3 : 1 gives the flag and the
            // code about 19% each and the name about 62%. Without codes, 0.3 : 1 gives about 23%
            // and 77%.
            Row(
                modifier = Modifier.weight(weight = .3f, fill = true),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The circular surface clips the flag to a circle. FillBounds stretches the flag
                // to fill the 23 dp square regardless of its aspect ratio.
                Surface(
                    modifier = Modifier.size(25.dp),
                    shape = CircleShape
                ) {
                    // country.flag must be a valid drawable resource id. With a null description,
                    // screen readers skip the flag.
                    Image(
                        modifier = Modifier.size(23.dp),
                        painter = painterResource(
                            id = country.flag
                        ),
                        contentDescription = null,
                        contentScale = ContentScale.FillBounds
                    )
                }
            }
            if (countryPickerData.isCodeVisible) {
                Row(
                    modifier = Modifier.weight(weight = .3f, fill = true),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = country.phoneCode,
                        modifier = Modifier.padding(
                            start = 0.dp
                        ), color = RtaOneTheme.colors.pureBlackColor,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 15.sp)
                    )
                }
            }
            Row(
                modifier = Modifier.weight(weight = 1f, fill = true),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Long names are cut to a single line so every row keeps its fixed 45 dp height.
                Text(
                    text = country.name,
                    maxLines = 1,
                    modifier = Modifier.padding(
                        start = 0.dp
                    ), color = RtaOneTheme.colors.pureBlackColor,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 15.sp)
                )
            }
        }
        //row

        Divider(
            modifier = Modifier
               .height(1.dp)
               .fillMaxWidth(),
            color = RtaOneTheme.colors.grayColor20
        )
    }
}
