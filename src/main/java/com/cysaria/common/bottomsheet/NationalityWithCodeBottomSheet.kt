/*
 * Shows a bottom sheet for picking a nationality or country, with an optional mobile dialing code
 * column, from a list the caller supplies. The main sheet turns that list into rows through
 * CountryData and narrows them by the search text it gets as state. It then hands them to a lazy
 * list whose rows send the pick through the event callback and close either the modal sheet or the
 * host sheet. The search text is only read from state, so the list narrows only when the caller
 * recomposes with new text. A second list and row pair handles NationalityCountryCode items; it
 * does not filter and also reports the picked item through selectedCountry.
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
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.components.GenericSearchBar
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.countrypicker.CountryData
import com.cysaria.common.components.countrypicker.NationalityCountry
import com.cysaria.common.components.countrypicker.NationalityCountryCode
import com.cysaria.common.components.data.CountryPickerData
import com.cysaria.common.components.data.SearchBarData
import com.cysaria.common.dao.user.NationalitiesCodeResponse
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme

import java.util.Locale

/**
 * Builds the sheet. isCodeVisible switches both the title and the dialing code column, and state
 * is the current search text. A null onEventKey or onEventSearchKey falls back to the literal name
 * of its default key, so passing null sends the same key as the default.
 */
@Composable
fun NationalityWithCodeBottomSheet(
    isCodeVisible: Boolean = false,
    state: String = "",
    event: (CommonEvent) -> Unit = {},
    closeSheet: () -> Unit = {},
    isVisibleFromModelSheet: Boolean = false,
    onDismiss: () -> Unit = {},
    remoteList: ArrayList<NationalitiesCodeResponse> = arrayListOf(),
    onEventKey: BottomSheetEventKeys? = BottomSheetEventKeys.SELECT_CODED_NATIONALITY,
    onEventSearchKey: BottomSheetEventKeys? = BottomSheetEventKeys.NATIONALITY_SEARCH) {

    val keyBoardController = LocalSoftwareKeyboardController.current
    // Keyed on Unit, so this runs once when the sheet enters composition and hides any open
    // keyboard. The controller can be null, hence the safe call, and onDispose has nothing to
    // undo.
    DisposableEffect(Unit){
        keyBoardController?.hide()
        onDispose {  }
    }
    // The rows send this string key with each pick, so the receiver can tell which sheet produced
    // it.
    val countryPickerData = CountryPickerData(
        isCodeVisible = isCodeVisible,
        onEventKey = onEventKey?.name ?: "SELECT_CODED_NATIONALITY"
    )
    // The bar's value is state, and the filter below reads searchBarData.value, so the bar and the
    // list always show the same text.
    val searchBarData = SearchBarData(
        backgroundColor = RtaOneTheme.colors.grayColor10,
        textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp),
        value = state,
        onEventKey = onEventSearchKey?.name ?: "NATIONALITY_SEARCH"
    )
    Box(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .background(Color.White),
        contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start){
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Divider(
                    modifier = Modifier
                        .height(3.dp)
                        .width(32.dp),
                    color = RtaOneTheme.colors.grayColor70
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            // With codes visible the sheet asks for a country; otherwise it asks for a
            // nationality.
            val label = if (isCodeVisible) R.string.common_select_your_country_label else R.string.common_nationality_placeholder
            Text(
                text =  stringResource(id = label),
                modifier = Modifier.padding(start = 8.dp),
                style = RtaOneTheme.typography.subTitleBold,
                color = RtaOneTheme.colors.pureBlackColor
            )
            Spacer(modifier = Modifier.height(8.dp))
            GenericSearchBar(
                searchBarData, event
            )
            Spacer(modifier = Modifier.height(20.dp))
            // Neither this CountryData nor the converted list is remembered, so both are rebuilt
            // on every recomposition, including each change to state.
            val selectedCountry = CountryData()

            val countries = selectedCountry.loadNationalitiesFromRemote(remoteList)

            // A blank query on a non-empty list keeps every country. Otherwise a country stays if
            // its lowercased name contains the lowercased query, or if its mobile code contains
            // the raw query. For example, "ind" keeps "India" and "97" keeps code "971". A null
            // name or code fails its own check, and an empty list yields an empty result in either
            // branch.
            val searchedCountryList = if (searchBarData.value.isBlank() && countries.isNotEmpty()) countries.toMutableList()
            else countries.filter { country ->
                country.nationalitiesCodeResponse.name?.lowercase(Locale.getDefault())?.contains(searchBarData.value.lowercase(Locale.getDefault())) == true
                        || country.nationalitiesCodeResponse.countryMobileCode?.contains(searchBarData.value)  == true
            }.toMutableList()
            // onDismiss is passed by name because it follows isVisibleFromModelSheet, which
            // already has a default.
            LazyColumnNationalityCodeItem(
                searchedCountryList,
                closeSheet,
                event,
                countryPickerData,
                isVisibleFromModelSheet,
                onDismiss = onDismiss
            )
        }
    }
}



/**
 * Shows one NationalityCountryCodeItem per country in order. The index is ignored and no item key
 * is given, so rows are tracked by position.
 */
@Composable
fun LazyColumnNationalityCodeItem(
    countries: MutableList<NationalityCountry>,
    closeSheet: () -> Unit,
    event: (CommonEvent) -> Unit,
    countryPickerData: CountryPickerData,
    isVisibleFromModelSheet: Boolean = false,
    onDismiss: () -> Unit= {}
) {
    LazyColumn(modifier = Modifier.fillMaxWidth()){
        itemsIndexed(countries) { _, country ->
            NationalityCountryCodeItem(
                country = country,
                closeSheet = closeSheet,
                event = event,
                countryPickerData = countryPickerData,
                isVisibleFromModelSheet = isVisibleFromModelSheet,
                onDismiss = onDismiss
            )
        }
    }
}

/**
 * Same list as above, but for NationalityCountryCode rows. selectedCountry is forwarded so each
 * row can report the item itself as well as the event.
 */
@Composable
fun LazyColumnNationalityCodeItemEScooter(
    countries: MutableList<NationalityCountryCode>,
    closeSheet: () -> Unit,
    event: (CommonEvent) -> Unit,
    countryPickerData: CountryPickerData,
    isVisibleFromModelSheet: Boolean = false,
    onDismiss: () -> Unit= {},
    selectedCountry:(NationalityCountryCode) -> Unit = {}
) {
    LazyColumn(modifier = Modifier.fillMaxWidth()){
        itemsIndexed(countries) { _, country ->
            NationalityCountryCodeItemESooter(
                country = country,
                closeSheet = closeSheet,
                event = event,
                countryPickerData = countryPickerData,
                isVisibleFromModelSheet = isVisibleFromModelSheet,
                onDismiss = onDismiss,
                selectedCountry = selectedCountry
            )
        }
    }
}


/**
 * One tappable row showing the flag, an optional "(+code)" and the name, with a divider under it.
 * The click handler captures country and the callbacks from this composition.
 */
@Composable
fun NationalityCountryCodeItem(
    country: NationalityCountry,
    closeSheet: () -> Unit,
    event: (CommonEvent) -> Unit,
    countryPickerData: CountryPickerData,
    isVisibleFromModelSheet: Boolean = false,
    onDismiss: () -> Unit= {},
) {
    val keyBoardController = LocalSoftwareKeyboardController.current
    Column(modifier = Modifier.fillMaxWidth(),){
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(45.dp)
            .padding(horizontal = 10.dp)
            .noRippleClickable {
                // The event goes out first, carrying the key from countryPickerData and the raw
                // response, so the choice reaches the receiver before the sheet starts closing.
                event.invoke(
                    CommonEvent.NationalityBottomSheetListSelected(
                        countryPickerData.onEventKey,
                        country.nationalitiesCodeResponse
                    )
                )
                // Exactly one close callback runs. A modal sheet closes through onDismiss, and any
                // other host closes through closeSheet.
                keyBoardController?.hide()
                if (isVisibleFromModelSheet)
                    onDismiss()
                else
                    closeSheet()
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically){
            // The weights split the row after 10dp padding on each side. With the code shown, the
            // flag, code and name get 0.3, 0.3 and 1 of 1.6 parts, so the name gets 62.5%. Without
            // the code, the name gets 1 of 1.3 parts, about 77%.
            Row(
                modifier = Modifier.weight(0.3f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically) {
                // The circular Surface clips the flag image to a 25dp circle.
                Surface(
                    modifier = Modifier
                        .size(25.dp),
                    shape = CircleShape
                ) {
                    // country.flag is a drawable resource id. contentDescription is null, so
                    // screen readers treat the flag as decorative and rely on the name text.
                    Image(painter = painterResource(id = country.flag) , contentDescription = null, modifier = Modifier.size(23.dp), contentScale = ContentScale.FillBounds)
                }
            }
            // The code column is added only when codes are wanted and countryMobileCode has text.
            // A code of "971" shows as "(+971)", and rows without a code give its space to the
            // name.
            if (countryPickerData.isCodeVisible && !country.nationalitiesCodeResponse.countryMobileCode.isNullOrEmpty()) {
                Row(modifier = Modifier.weight(0.3f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "(+${country.nationalitiesCodeResponse.countryMobileCode?:""})",
                        modifier = Modifier.padding(start = 0.dp),
                        color = RtaOneTheme.colors.pureBlackColor,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 15.sp)
                    )
                }
            }
            Row(modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically) {
                // A null name shows as empty text, and long names are cut to one line so every row
                // keeps its 45dp height.
                Text(
                    text = "${country.nationalitiesCodeResponse.name ?:""}",
                    modifier = Modifier.padding(start = 0.dp),
                    color = RtaOneTheme.colors.pureBlackColor,
                    maxLines = 1,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 15.sp),
                )
            }
        }
        // A 1dp line under every row, including the last one.
        Divider(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth(),
            color = RtaOneTheme.colors.grayColor20
        )
    }

}

/**
 * Row for NationalityCountryCode items. It sends the EScooter selection event, reads its dialing
 * code from the code field instead of countryMobileCode, and also passes the item to
 * selectedCountry.
 */
@Composable
fun NationalityCountryCodeItemESooter(
    country: NationalityCountryCode,
    closeSheet: () -> Unit,
    event: (CommonEvent) -> Unit,
    countryPickerData: CountryPickerData,
    isVisibleFromModelSheet: Boolean = false,
    onDismiss: () -> Unit= {},
    selectedCountry: (NationalityCountryCode) -> Unit = {}
) {
    val keyBoardController = LocalSoftwareKeyboardController.current
    Column(modifier = Modifier.fillMaxWidth(),){
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(45.dp)
            .padding(horizontal = 10.dp)
            .noRippleClickable {
                // selectedCountry gets the whole item before the event is sent. The keyboard is
                // then hidden and the sheet closed, in the same order as the other row.
                selectedCountry.invoke(country)
                event.invoke(
                    CommonEvent.NationalityBottomSheetListSelectedEScooter(
                        countryPickerData.onEventKey,
                        country.nationalitiesCodeResponse
                    )
                )
                keyBoardController?.hide()
                if (isVisibleFromModelSheet)
                    onDismiss()
                else
                    closeSheet()
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically){
            Row(
                modifier = Modifier.weight(0.3f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically) {
                Surface(
                    modifier = Modifier
                        .size(25.dp),
                    shape = CircleShape
                ) {
                    Image(painter = painterResource(id = country.flag) , contentDescription = null, modifier = Modifier.size(23.dp), contentScale = ContentScale.FillBounds)
                }
            }
            // Visibility depends on the code field here, so an item with an empty code shows no
            // code column even when isCodeVisible is true.
            if (countryPickerData.isCodeVisible && !country.nationalitiesCodeResponse.code.isNullOrEmpty()) {
                Row(modifier = Modifier.weight(0.3f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "(+${country.nationalitiesCodeResponse.code ?:""})",
                        modifier = Modifier.padding(start = 0.dp),
                        color = RtaOneTheme.colors.pureBlackColor,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 15.sp)
                    )
                }
            }
            Row(modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "${country.nationalitiesCodeResponse.name ?:""}",
                    modifier = Modifier.padding(start = 0.dp),
                    color = RtaOneTheme.colors.pureBlackColor,
                    maxLines = 1,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 15.sp),
                )
            }
        }
        // The same 1dp separator as in the other row, so both lists look the same.
        Divider(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth(),
            color = RtaOneTheme.colors.grayColor20
        )
    }

}
