/*
 * Compose UI for a country picker bottom sheet. BottomSheetContent sizes the sheet from the screen
 * height, shows a handle, a title and a search bar, and loads countries through CountryData. It
 * filters them by searchBarData.value and hands the result to LazyColumnCountryItem, which draws
 * one CountryCodeItem per country. A tapped row sends a CommonEvent.BottomSheetListSelected
 * through event, hides the keyboard and then closes the sheet. countryPickerData.isCodeVisible
 * switches between phone-code mode and nationality mode: it changes the title, whether the code
 * column shows, and which field is sent as the event value.
 */
package com.cysaria.common.components.countrypicker

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.components.GenericSearchBar
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.data.CountryPickerData
import com.cysaria.common.components.data.SearchBarData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import java.util.Locale

/**
 * Holds no search state of its own: the query is read from searchBarData.value on each
 * composition, so the list changes only when the caller passes new SearchBarData.
 */
@Composable
fun BottomSheetContent(
    closeSheet: () -> Unit,
    confirmClick: () -> Unit,
    searchBarData: SearchBarData,
    event: (commonEvent: CommonEvent) -> Unit,
    countryPickerData: CountryPickerData
) {

    // screenHeightDp is in dp, so the product needs no density conversion. For example, 731 gives
    // 438.6, which becomes 438.dp.
    val contextLocal = LocalConfiguration.current
    val screenHeight = contextLocal.screenHeightDp
    // 60% of the screen height, truncated to whole dp
    val sheetHeight = (screenHeight.dp * 0.6f).value.toInt().dp

    // The fixed height comes before fillMaxHeight, so fillMaxHeight can only fill that height, and
    // the padding is taken from inside it.
    Column(
        modifier = Modifier
            .height(sheetHeight)
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Centred 32 by 3 dp bar drawn as a drag handle at the top of the sheet.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp), color = RtaOneTheme.colors.grayColor70
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        // Code mode shows a literal title, while nationality mode shows the placeholder string
        // resource.
        Text(
            text = if (countryPickerData.isCodeVisible) "Select your country code" else stringResource(
                id = R.string.common_nationality_placeholder
            ),
            modifier = Modifier.padding(start = 8.dp),
            color = RtaOneTheme.colors.pureBlackColor,
            style = RtaOneTheme.typography.subTitleBold
        )

        Spacer(modifier = Modifier.height(8.dp))

        GenericSearchBar(
            data = searchBarData, event = event
        )

        Spacer(modifier = Modifier.height(20.dp))

        // CountryData is built and the XML is parsed during composition with no remember, so every
        // recomposition loads the list again.
        val countryData = CountryData()
        var countryList: MutableList<Country> = countryData.loadDataFromXML(
            LocalContext.current
        )

        // A blank query (empty or whitespace only) shows the full list. Otherwise a country is
        // kept if its lowercased name contains the lowercased query, or if its phoneCode contains
        // the raw query. The query is not trimmed, so "ind" matches India and Indonesia, but "
        // ind" with a leading space matches neither.
        val items =
            if (searchBarData.value.isBlank()) countryData.loadDataFromXML(LocalContext.current)
            else countryList.filter {
                it.name.lowercase(Locale.getDefault())
                    .contains(
                        searchBarData.value.lowercase(
                            Locale.getDefault()
                        )
                    ) || it.phoneCode.contains(
                    searchBarData.value
                )
            }.toMutableList()

        // isVisibleFromModelSheet keeps its default of false here, so rows close the sheet through
        // closeSheet.
        LazyColumnCountryItem(items, closeSheet, event, countryPickerData)

    }
}

/**
 * Passes isVisibleFromModelSheet and onDismiss unchanged to every row, so a caller can swap which
 * close callback a tap runs.
 */
@Composable
fun LazyColumnCountryItem(
    countries: List<Country>,
    closeSheet: () -> Unit,
    event: (commonEvent: CommonEvent) -> Unit,
    countryPickerData: CountryPickerData,
    isVisibleFromModelSheet: Boolean = false,
    onDismiss: () -> Unit = {}
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // nameCode is the item key, and LazyColumn throws if two items share a key, so nameCode
        // must be unique within the list. The index is not used.
        itemsIndexed(items = countries, key = { _, item ->
            item.nameCode
        }, itemContent = { index: Int, item: Country ->
            CountryCodeItem(item, closeSheet, event, countryPickerData, isVisibleFromModelSheet, onDismiss)
        })
    }
}

@Composable
fun CountryCodeItem(
    country: Country,
    closeSheet: () -> Unit,
    event: (commonEvent: CommonEvent) -> Unit,
    countryPickerData: CountryPickerData,
    isVisibleFromModelSheet: Boolean = false,
    onDismiss: () -> Unit = {}
) {
    // Can be null when no keyboard controller is available, which is why it is called with ?.
    val keyboardController = LocalSoftwareKeyboardController.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // The whole 45 dp row is the tap target, with no ripple effect.
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(45.dp)
            .padding(horizontal = 10.dp)
            .noRippleClickable {
                // Writes the tapped country to stdout and to logcat at error level under the tags
                // code, name and nameCode.
                println(country.toString())
                println(country.name)
                Log.e("code", country.phoneCode)
                Log.e("name", country.name)
                Log.e("nameCode", country.nameCode)
                // The event key is copied from onEventKey. value is phoneCode in code mode and
                // name otherwise, while nameCode and phoneCode are always sent as extras.
                event.invoke(
                    CommonEvent.BottomSheetListSelected(
                        key = countryPickerData.onEventKey,
                        value = if (countryPickerData.isCodeVisible) country.phoneCode else country.name,
                        extraNameValue = country.nameCode,
                        extraNumberCodeValue = country.phoneCode
                    )
                )
                // Hides the keyboard first. Then exactly one of onDismiss or closeSheet runs,
                // chosen by isVisibleFromModelSheet.
                keyboardController?.hide()
                if (isVisibleFromModelSheet) {
                    onDismiss.invoke()
                } else {
                    closeSheet.invoke()
                }
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {
            // Column widths come from weights of 0.3 for the flag, 0.3 for the code and 1 for the
            // name. In code mode the name gets 1/1.6 of the row, or 62.5%. In nationality mode it
            // gets 1/1.3, or about 77%.
            Row(
                modifier = Modifier
                    .weight(weight = 0.3f, fill = true), horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 23 dp flag drawable sits inside a 25 dp circular Surface, which clips it to
                // a circle.
                Surface(
                    shape = CircleShape, modifier = Modifier.size(25.dp)
                ) {
                    Image(
                        painter = painterResource(id = country.flag),
                        contentDescription = null,
                        contentScale = ContentScale.FillBounds,
                        modifier = Modifier.size(23.dp)
                    )
                }
            }

            if (countryPickerData.isCodeVisible) {
                Row(
                    modifier = Modifier
                        .weight(weight = 0.3f, fill = true),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = country.phoneCode,
                        modifier = Modifier.padding(start = 0.dp),
                        color = RtaOneTheme.colors.pureBlackColor,
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 15.sp
                        ),
                    )
                }
            }

            Row(
                modifier = Modifier
                    .weight(weight = 1f, fill = true),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Long names are cut to one line, and the name column has no room to grow past its
                // weight.
                Text(
                    text = country.name,
                    modifier = Modifier.padding(start = 0.dp),
                    color = RtaOneTheme.colors.pureBlackColor,
                    maxLines = 1,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 15.sp
                    ),
                )
            }
        }
        // A 1 dp divider sits under each row, outside the clickable area.
        Divider(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth(), color = RtaOneTheme.colors.grayColor20
        )
    }
}
