package com.cysaria.vldl.plates.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.res.stringResource
import com.cysaria.common.components.GenericSearchBar
import com.cysaria.common.components.data.SearchBarData
import com.cysaria.vldl.R

/**
 * The plate search field of the buy-a-plate screens: it shows searchValue, hands each edit to
 * onSearchValueChange and runs onDoneAction from the keyboard's search key. onFocus runs when the
 * field gains focus.
 */
@Composable
fun SearchSection(
    searchValue: String,
    onSearchValueChange: (String) -> Unit,
    onDoneAction: () -> Unit,
    onFocus: () -> Unit = {},
) {
    Box(modifier = Modifier.fillMaxWidth().onFocusChanged { if (it.hasFocus) onFocus() }) {
        GenericSearchBar(
            data = SearchBarData(
                value = searchValue,
                placeHolderText = stringResource(R.string.common_search),
                trailingIconVisible = false,
                keyBoardAction = onDoneAction,
            ),
            onValueChange = onSearchValueChange,
        )
    }
}
