/*
 * Shows a searchable list of countries in a modal bottom sheet and reports the row the user taps.
 * The public sheet composable wraps the private content composable. That content holds the search
 * text, filters the generic list through the caller's code and name getters, and draws each match
 * with the shared row composable. Each row shows either a flag looked up from the country code or
 * the code as a dialing prefix, depending on isCountryCodeVisible. The soft keyboard is hidden
 * when the content enters composition and again before a tap is passed to the caller.
 */
package com.cysaria.common.components.passport.nationality

import androidx.annotation.DrawableRes
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheetImeCompatible
import com.cysaria.common.components.clickableWithRipple
import com.cysaria.common.components.countrypicker.CountryData
import com.cysaria.common.components.GenericSearchBar
import com.cysaria.common.components.SubHeadBoldTitleTextView
import com.cysaria.common.components.data.SearchBarData
import com.cysaria.common.dao.user.CountryResponse
import com.cysaria.common.dao.user.getCountryResponseTestData
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.LaunchedEffectOneTime
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Generic over T so any country model can be listed; the caller supplies getters for the code and
 * name. The default title follows isCountryCodeVisible, so a caller that only sets that flag gets
 * the matching heading.
 */
@Composable
fun <T : Any> CommonNationalitySelectorBottomSheet(
    onDismissRequest: () -> Unit,
    isSheetVisible: Boolean,
    isCountryCodeVisible: Boolean = false,
    title: String = if (isCountryCodeVisible) stringResource(id = R.string.common_select_your_country_label) else stringResource(
        id = R.string.common_nationality_placeholder
    ),
    countriesList: ImmutableList<T>,
    getCountryCode: (T) -> String,
    getCountryName: (T) -> String,
    onCountrySelected: (T) -> Unit,
) {

    CommonModalBottomSheetImeCompatible(
        onDismissRequest = onDismissRequest,
        isSheetVisible = isSheetVisible
    ) {
        // Runs inside the sheet's content lambda, so it takes part in composition only while the
        // sheet content is composed.
        HideSoftKeyboardKeyboard()
        CommonNationalitySelectorSheetContent(
            isCountryCodeVisible = isCountryCodeVisible,
            title = title,
            countriesList = countriesList,
            getCountryCode = getCountryCode,
            getCountryName = getCountryName,
            onCountrySelected = onCountrySelected,
        )
    }
}

/**
 * Holds the search state and the filtered list, and takes the same arguments the sheet passes
 * through, so previews can render it without a sheet.
 */
@Composable
private fun <T : Any> CommonNationalitySelectorSheetContent(
    isCountryCodeVisible: Boolean = false,
    title: String = if (isCountryCodeVisible) stringResource(id = R.string.common_select_your_country_label) else stringResource(
        id = R.string.common_nationality_placeholder
    ),
    countriesList: ImmutableList<T>,
    getCountryCode: (T) -> String,
    getCountryName: (T) -> String,
    onCountrySelected: (T) -> Unit,
) {

    val keyboardController = LocalSoftwareKeyboardController.current

    // The controller may be null when no text input service is available, hence the safe call.
    keyboardController.let {
        // Keyed on Unit, so the hide runs once when this content first enters composition, not on
        // every recomposition; nothing needs undoing on dispose.
        DisposableEffect(Unit) {
            it?.hide()
            onDispose {}
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = Color.White)
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {

        SubHeadBoldTitleTextView(
            title = title
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Saved across recreation, so a configuration change keeps the typed query.
        val searchValue = rememberSaveable { mutableStateOf("") }
        SearchBarComponent(searchValue = searchValue.value) {
            searchValue.value = it
        }

        Spacer(modifier = Modifier.height(20.dp))
        // Seeded with the full list so every country shows before the first filter run completes.
        // Because remember has no key, later list changes reach the screen only through the effect
        // below.
        val finalCountryList = remember { mutableStateOf<List<T>>(countriesList) }

        // The filter reruns each time the search text or the supplied list changes, and its result
        // replaces the shown list.
        LaunchedEffect(
            key1 = searchValue.value,
            key2 = countriesList
        ) {
            // The scan runs on the IO dispatcher, so a long list is not walked on the main thread.
            // The result is written to snapshot state, which triggers recomposition.
            withContext(Dispatchers.IO) {
                // match the search text against the country name or code
                finalCountryList.value = countriesList.filter {
                    // An empty query matches every item, because contains("") is true. A query of
                    // "ar" keeps any country whose name or code contains "ar" in any letter case.
                    getCountryName(it).contains(searchValue.value, ignoreCase = true) ||
                        getCountryCode(it).contains(searchValue.value, ignoreCase = true)
                }
            }
        }

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize()
        ) {
            // The key joins code and name, for example "44|Name". LazyColumn requires unique keys,
            // so the list must not hold two items with the same code and name.
            items(
                items = finalCountryList.value,
                key = { "${getCountryCode(it)}|${getCountryName(it)}" }
            ) { item ->
                NationalityRowLayoutComponent(
                    countryCode = getCountryCode(item),
                    countryName = getCountryName(item),
                    countryFlag = CountryData.getFlagFromCode(getCountryCode(item)),
                    isCountryCodeVisible = isCountryCodeVisible,
                ) {
                    // The original T item is handed back, not the strings derived from it.
                    onCountrySelected(item)
                }
            }
        }
    }

}

@Composable
private fun SearchBarComponent(searchValue: String, onSearchValueChange: (String) -> Unit) {
    val backgroundColor = RtaOneTheme.colors.grayColor10
    val textStyle = RtaOneTheme.typography.bodyRegular.copy(
        fontSize = 14.sp
    )
    GenericSearchBar(
        data = remember(searchValue) {
            SearchBarData(
                backgroundColor = backgroundColor,
                value = searchValue,
                textStyle = textStyle
            )
        },
        onValueChange = onSearchValueChange
    )
}

/**
 * Internal so other components in the module can draw the same row. countryFlag must be a valid
 * drawable id whenever the flag branch is taken.
 */
@Composable
internal fun NationalityRowLayoutComponent(
    countryCode: String,
    countryName: CharSequence,
    @DrawableRes countryFlag: Int,
    isCountryCodeVisible: Boolean,
    onItemClicked: () -> Unit
) {

    val keyboardController = LocalSoftwareKeyboardController.current

    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(45.dp)
                .clickableWithRipple {
                    // The keyboard is hidden before the callback, so the caller already sees it
                    // closed when handling the selection.
                    keyboardController.let {
                        it?.hide()
                        onItemClicked()
                    }
                }
                .padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // This box takes 0.3 of the row's weighted width against 1 for the name, so the name
            // gets about three quarters of it.
            Row(
                modifier = Modifier.weight(0.3f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // With the code visible and code "44", the text "(+44)" is drawn. With the code
                // visible and an empty code, neither branch matches and the box stays blank. With
                // the code hidden, the flag image is drawn.
                when {
                    isCountryCodeVisible && countryCode.isNotEmpty() ->
                        Text(
                            text = "(+$countryCode)",
                            modifier = Modifier.padding(start = 0.dp),
                            color = RtaOneTheme.colors.pureBlackColor,
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                fontSize = 15.sp
                            )
                        )

                    isCountryCodeVisible.not() ->
                        Image(
                            painter = painterResource(
                                id = countryFlag
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .size(25.dp)
                                .clip(CircleShape),
                            contentScale = ContentScale.FillBounds
                        )
                }

            }
            // The name is limited to a single line, so long names are cut instead of growing the
            // fixed 45 dp row.
            Text(
                text = buildAnnotatedString { append(countryName) },
                modifier = Modifier.weight(1f),
                color = RtaOneTheme.colors.pureBlackColor,
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 15.sp
                ),
                maxLines = 1
            )
        }
        HorizontalDivider(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth(),
            color = RtaOneTheme.colors.grayColor20
        )
    }

}

/**
 * Renders the list with flags from test data in which codes are hidden.
 */
@Composable
private fun CommonNationalitySelectorSheetContent_Preview() {

    CommonNationalitySelectorSheetContent(
        isCountryCodeVisible = false,
        countriesList = getCountryResponseTestData(isCountryCodeVisible = false),
        getCountryCode = { it.countryCode },
        getCountryName = { it.countryName },
        onCountrySelected = { }
    )

}

/**
 * Renders the same content with dialing codes shown instead of flags.
 */
@Composable
private fun CommonNationalitySelectorSheetContent_Preview2() {

    CommonNationalitySelectorSheetContent(
        isCountryCodeVisible = true,
        countriesList = getCountryResponseTestData(isCountryCodeVisible = true),
        getCountryCode = { it.countryCode },
        getCountryName = { it.countryName },
        onCountrySelected = { }
    )

}
