package com.cysaria.common.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.R

/**
 * A labelled text field whose end icon follows the search: SEARCH runs the search (once something is typed), LOADING
 * shows progress while it runs, EDIT (after a search) hands the field back for editing through onCallBackState; the
 * error text shows under the field while isError is set.
 */
@Composable
fun GenericTextInputLayoutWithSearchButton(
    modifier: Modifier = Modifier,
    labelText: String,
    inputText: String,
    inputHintText: String,
    isEnable: Boolean,
    onValueChanged: (String) -> Unit,
    onSearchClicked: () -> Unit,
    iconState: IconState,
    onCallBackState: () -> Unit,
    isError: Boolean = false,
    errorText: String? = null,
) {
    GenericTextInputLayout(
        modifier = modifier,
        labelText = labelText,
        inputText = inputText,
        inputHintText = inputHintText,
        isEnable = isEnable,
        onValueChanged = onValueChanged,
        isError = isError,
        errorText = errorText,
        isTrailingIconVisible = true,
        trailingIcon = {
            when (iconState) {
                IconState.LOADING -> CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                IconState.SEARCH -> IconButton(onClick = onSearchClicked, enabled = inputText.isNotBlank()) {
                    Icon(painterResource(R.drawable.search_icon_dashboard), contentDescription = stringResource(R.string.common_search))
                }
                IconState.EDIT -> IconButton(onClick = onCallBackState) {
                    Icon(painterResource(R.drawable.draft_edit), contentDescription = null)
                }
            }
        }
    )
}
