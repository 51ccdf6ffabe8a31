package com.cysaria.common.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet

/**
 * A modal sheet that is shown while its visibility flag is true (or, with no flag given, while it
 * is composed); dismissing it (swipe, scrim, back, unless not draggable) runs the dismiss action.
 * height = true opens it at full height; isSheetMaxWidth makes it span the whole width. While
 * isLoading it shows a spinner, with anyError the generic error text, instead of the content. The callers
 * name the flag and the action in several ways; each group is one setting.
 */
@Composable
fun AppModalBottomSheet(
    isVisible: Boolean? = null,
    showBottomSheet: Boolean? = null,
    isSheetVisible: Boolean? = null,
    onDismissRequest: (() -> Unit)? = null,
    onSheetDismissed: (() -> Unit)? = null,
    onDismissed: (() -> Unit)? = null,
    isDraggable: Boolean = true,
    height: Boolean = false,
    isSheetMaxWidth: Boolean = false,
    isLoading: Boolean = false,
    anyError: Boolean = false,
    sheetContent: (@Composable ColumnScope.() -> Unit)? = null,
    content: (@Composable ColumnScope.() -> Unit)? = null,
) {
    val dismiss = onDismissRequest ?: onSheetDismissed ?: onDismissed
    val body = sheetContent ?: content
    CommonModalBottomSheet(
        modifier = Modifier
            .then(if (isSheetMaxWidth) Modifier.fillMaxWidth() else Modifier)
            .then(if (height) Modifier.fillMaxHeight() else Modifier),
        skipPartiallyExpanded = height,
        cancelable = isDraggable,
        onDismissRequest = { dismiss?.invoke() },
        isSheetVisible = isVisible ?: showBottomSheet ?: isSheetVisible ?: true,
    ) {
        when {
            isLoading -> Box(modifier = Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            anyError -> Text(
                text = stringResource(R.string.generic_error_msg),
                modifier = Modifier.fillMaxWidth().padding(24.dp),
                textAlign = TextAlign.Center,
            )
            else -> body?.invoke(this)
        }
    }
}
