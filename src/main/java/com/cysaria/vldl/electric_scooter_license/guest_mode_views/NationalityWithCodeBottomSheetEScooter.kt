/*
 * Composable bottom sheet for picking a country or nationality from a list built from remote
 * country-code responses. The caller owns the search text: it comes in as `state`, and search-bar
 * events go out through `event` under the search key. Each recomposition rebuilds the list from
 * `remoteList` and filters it against that text. The rows go to a shared list composable, along
 * with the selection key, the close and dismiss callbacks and `selectedCountry`.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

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
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.LazyColumnNationalityCodeItemEScooter
import com.cysaria.common.components.GenericSearchBar
import com.cysaria.common.components.countrypicker.CountryData
import com.cysaria.common.components.countrypicker.NationalityCountryCode
import com.cysaria.common.components.data.CountryPickerData
import com.cysaria.common.components.data.SearchBarData
import com.cysaria.common.dao.vldl.eScooter.CountryCodeResponse
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import java.util.Locale

@Composable
fun NationalityWithCodeBottomSheetEScooter(
    isCodeVisible: Boolean = false,
    state: String = "",
    event: (CommonEvent) -> Unit = {},
    closeSheet: () -> Unit = {},
    isVisibleFromModelSheet: Boolean = false,
    onDismiss: () -> Unit = {},
    remoteList: ArrayList<CountryCodeResponse> = ArrayList(),
    onEventKey: BottomSheetEventKeys? = BottomSheetEventKeys.SELECT_CODED_NATIONALITY,
    onEventSearchKey: BottomSheetEventKeys? = BottomSheetEventKeys.NATIONALITY_SEARCH,
    selectedCountry: (NationalityCountryCode) -> Unit = {},
    isDestination: Boolean = false,
) {

    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyed on Unit, so the soft keyboard is hidden once when the sheet first enters composition,
    // not on every recomposition. The dispose block does nothing.
    DisposableEffect(Unit) {
        keyboardController?.hide()
        onDispose {

        }
    }
    // A null `onEventSearchKey` falls back to the NATIONALITY_SEARCH name, so the search bar
    // always gets a non-null event key. Its text is whatever the caller passes as `state`.
    val searchData = SearchBarData(

        value = state,
        onEventKey = onEventSearchKey?.name ?: BottomSheetEventKeys.NATIONALITY_SEARCH.name,
        backgroundColor = RtaOneTheme.colors.grayColor10,
        textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp),

    )
    /**
     * "isCodeVisible" decides whether the picker shows nationality only
     * or nationality with country code
     */
    val data = CountryPickerData(
        isCodeVisible = isCodeVisible,
        onEventKey = onEventKey?.name ?: BottomSheetEventKeys.SELECT_CODED_NATIONALITY.name
    )


    // White full-width container, so the sheet has an opaque background whatever sits behind it.
    Box(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White),
        contentAlignment = Alignment.TopStart) {

        Column(
            Modifier
                .wrapContentHeight()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The centred 32 by 3 dp divider is drawn as a handle bar at the top of the sheet.
            Row(modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Divider(
                    modifier = Modifier
                        .height(3.dp)
                        .width(32.dp),
                    color = RtaOneTheme.colors.grayColor70,

                    )
            }
            Spacer(modifier = Modifier.height(24.dp))

            // `isDestination` takes priority over `isCodeVisible` for the title. `isCodeVisible`
            // only picks between the country and nationality labels when `isDestination` is false.
            if (isDestination) {
                Text(
                    stringResource(R.string.spr_select_destination),
                    Modifier.padding(start = 8.dp),
                    color = RtaOneTheme.colors.pureBlackColor,
                    style = RtaOneTheme.typography.subTitleBold,
                )
            } else {
                Text(
                    if (isCodeVisible) stringResource(R.string.common_select_your_country_label) else stringResource(
                        R.string.common_nationality_placeholder
                    ),
                    Modifier.padding(start = 8.dp),
                    color = RtaOneTheme.colors.pureBlackColor,
                    style = RtaOneTheme.typography.subTitleBold,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // Search input events are sent to the same `event` callback that the list later
            // receives.
            GenericSearchBar(
                data = searchData,
                event = event
            )
            Spacer(
                modifier = Modifier
                    .height(20.dp)
            )
            // The list is rebuilt from `remoteList` on every recomposition, with no remembering
            // between passes.
            val filteredList = CountryData().loadNationalitiesFromRemoteEScooter(remoteList)
            // A blank query with a non-empty list skips filtering, so a whitespace-only query
            // shows every row. Otherwise a row matches if its lowercased name contains the
            // lowercased query, using the default locale. It also matches if its code contains the
            // query exactly as typed, since the code check is case-sensitive. Example: "ind"
            // matches the name "India", and "97" matches a code containing "97". A null code never
            // matches, because of the == true check.
            val items = if (searchData.value.isNotBlank() || filteredList.isEmpty()) {
                filteredList.filter {
                    it.nationalitiesCodeResponse.name.toString().lowercase(Locale.getDefault())
                        .contains(searchData.value.lowercase(Locale.getDefault())) || it.nationalitiesCodeResponse.code?.contains(
                        searchData.value
                    ) == true
                }.toMutableList()
            } else {
                // The full list is copied into a mutable list, so both branches give the list
                // composable the same type.
                filteredList.toMutableList()
            }
            // Receives the filtered rows, the picker data holding the selection event key, and
            // every callback the caller supplied.
            LazyColumnNationalityCodeItemEScooter(
                items,
                closeSheet,
                event,
                data,
                isVisibleFromModelSheet,
                onDismiss, selectedCountry
            )
        }
    }
}
