/*
 * Shows a searchable bottom sheet for choosing a nationality or country from a list supplied by
 * the caller. The public composable binds a search bar to the caller's search text, filters the
 * list by that text and hands the matches to a lazy list of rows. Typing in the search bar and
 * tapping a row both report through the same event callback, each tagged with the name of its key.
 * The caller owns the search text and must pass it back as state before the list narrows. A tap
 * reports the choice, hides the keyboard, then closes the sheet.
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.components.GenericSearchBar
import com.cysaria.common.components.countrypicker.CountryData
import com.cysaria.common.components.countrypicker.NationalityCountry
import com.cysaria.common.components.data.CountryPickerData
import com.cysaria.common.components.data.SearchBarData
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.user.NationalitiesCodeResponse
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme

import java.util.Locale

/**
 * Sheet content whose list and title depend on isCodeVisible, state and remoteList; onEventKey and
 * onEventSearchKey tag the selection and search events, and isVisibleFromModelSheet picks which
 * close callback a tap calls.
 */
@Composable
fun NationalityBottomSheetInternational(
    isCodeVisible: Boolean = false,
    state: String = "",
    event: (CommonEvent) -> Unit = {},
    closeSheet: () -> Unit = {},
    isVisibleFromModelSheet: Boolean = false,
    onDismiss: () -> Unit = {},
    remoteList: ArrayList<NationalitiesCodeResponse> = ArrayList(),
    onEventKey: BottomSheetEventKeys? = BottomSheetEventKeys.SELECT_CODED_NATIONALITY,
    onEventSearchKey: BottomSheetEventKeys? = BottomSheetEventKeys.NATIONALITY_SEARCH
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyed on Unit, so the keyboard is hidden once, when the sheet enters composition, and not
    // again on recomposition; nothing needs undoing on dispose.
    DisposableEffect(Unit) {
        keyboardController?.hide()
        onDispose {}
    }
    // A null key falls back to the same text as the default key's name, so tapped rows carry
    // "SELECT_CODED_NATIONALITY" whether onEventKey is null or left at its default.
    val countriesData = CountryPickerData(isCodeVisible, onEventKey?.name ?: "SELECT_CODED_NATIONALITY")
    // The bar shows state as its value, so typing only changes the filter once the caller handles
    // the search event and passes the new text back in.
    val searchBarData = SearchBarData(
        placeHolderText = "",
        backgroundColor = RtaOneTheme.colors.grayColor10,
        value = state,
        textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp),
        onEventKey = onEventSearchKey?.name ?: "NATIONALITY_SEARCH",
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Short 32 by 3 dp bar, centred by the enclosing Row, drawn at the top of the
                // sheet.
                Divider(
                    modifier = Modifier
                        .height(3.dp)
                        .width(32.dp),
                    color = RtaOneTheme.colors.grayColor70
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            // With isCodeVisible true the title asks for a country; otherwise it uses the
            // nationality placeholder text.
            Text(
                text =
                if (isCodeVisible) stringResource(R.string.common_select_your_country_label) else
                    stringResource(R.string.common_nationality_placeholder),
                modifier = Modifier.padding(start = 8.dp),
                color = RtaOneTheme.colors.pureBlackColor,
                style = RtaOneTheme.typography.subTitleBold
            )
            Spacer(modifier = Modifier.height(8.dp))
            GenericSearchBar(
                data = searchBarData,
                event = event
            )
            Spacer(modifier = Modifier.height(20.dp))
            // Rebuilt on every recomposition of this sheet, including each change to state,
            // because the result is not remembered.
            val countriesFromRemote = CountryData().loadNationalitiesFromRemote(remoteList)
            // A non-blank search keeps entries whose name contains the text, ignoring case in the
            // default locale, or whose mobile code contains the raw text; for example "ind" keeps
            // "India" and "Indonesia". A null name or code counts as no match. A blank or
            // whitespace-only search keeps every entry. An empty list stays empty on either
            // branch.
            val filteredCountries: MutableList<NationalityCountry> =
                if (searchBarData.value.isNotBlank() || countriesFromRemote.isEmpty()) countriesFromRemote.filter {
                    (it.nationalitiesCodeResponse.name?.lowercase(Locale.getDefault())
                        ?.contains(searchBarData.value.lowercase(Locale.getDefault())) ?: false) ||
                            (it.nationalitiesCodeResponse.countryMobileCode?.contains(searchBarData.value) ?: false)
                }.toMutableList()
                else countriesFromRemote.toMutableList()
            LazyColumnNationalityInternationalItem(
                countries = filteredCountries,
                closeSheet = closeSheet,
                countriesData = countriesData,
                event = event,
                isVisibleFromModelSheet = isVisibleFromModelSheet,
                onDismiss = onDismiss
            )
        }
    }
}

/**
 * Lays out one row per country in the order given; items are keyed by position and the index is
 * ignored.
 */
@Composable
private fun LazyColumnNationalityInternationalItem(
    countries: MutableList<NationalityCountry>,
    closeSheet: () -> Unit,
    event: (CommonEvent) -> Unit,
    countriesData: CountryPickerData,
    isVisibleFromModelSheet: Boolean = false,
    onDismiss: () -> Unit = {}
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth()
    ) {
        itemsIndexed(countries) { _, item ->
            NationalityCountryInternationalItem(
                country = item,
                closeSheet = closeSheet,
                event = event,
                countriesData = countriesData,
                isVisibleFromModelSheet = isVisibleFromModelSheet,
                onDismiss=onDismiss
            )
        }
    }
}

/**
 * One tappable country row with a divider beneath it; a tap reports the country to the caller and
 * then closes the sheet.
 */
@Composable
private fun NationalityCountryInternationalItem(
    country: NationalityCountry,
    closeSheet: () -> Unit,
    event: (CommonEvent) -> Unit,
    countriesData: CountryPickerData,
    isVisibleFromModelSheet: Boolean = false,
    onDismiss: () -> Unit = {}
) {
    val localFocusManager = LocalSoftwareKeyboardController.current
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // On tap the selection event is sent first, then the keyboard is hidden, then exactly one
        // of onDismiss or closeSheet is called, depending on isVisibleFromModelSheet.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(45.dp)
                .padding(horizontal = 10.dp)
                .noRippleClickable(
                    onClick = {
                        event(
                            CommonEvent.NationalityBottomSheetListSelected(
                                key = countriesData.onEventKey,
                                value = country.nationalitiesCodeResponse
                            )
                        )
                        localFocusManager?.hide()
                        if (isVisibleFromModelSheet)
                            onDismiss.invoke()
                        else
                            closeSheet()
                    }
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 with fill set lets the text area take all width left in the 45 dp row.
            Row(
                modifier = Modifier.weight(1f, true),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null name shows as empty text, and long names stay on a single line.
                Text(
                    text = country.nationalitiesCodeResponse.name ?: "",
                    modifier = Modifier.padding(start = 0.dp),
                    color = RtaOneTheme.colors.pureBlackColor,
                    maxLines = 1,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 15.sp)
                )
            }
        }
        // Every row, including the last one, ends with a 1 dp full-width divider.
        Divider(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth(),
            color = RtaOneTheme.colors.grayColor20
        )
    }
}
