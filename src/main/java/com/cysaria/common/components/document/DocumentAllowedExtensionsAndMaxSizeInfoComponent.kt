/*
 * Shows an info icon next to a caption giving the allowed file extensions and the maximum size, or
 * shows nothing when either value is null. The comma-separated extension string is split, each
 * entry goes through capitalizeFirstChar, and empty entries are dropped. The entries are then
 * joined with ", " and passed to replaceLast with "," and " &" before both values fill the string
 * resource.
 */
package com.cysaria.common.components.document

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.capitalizeFirstChar
import com.cysaria.common.utils.replaceLast

@Composable
fun DocumentAllowedExtensionsAndMaxSizeInfoComponent(allowedExtensions: String?, maxSizeInMB: Int?) {
    // Nothing is shown unless both values are known
    if (allowedExtensions == null) return
    if (maxSizeInMB == null) return
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            modifier = Modifier.size(12.dp),
            painter = painterResource(R.drawable.info_icon),
            contentDescription = null,
        )
        Text(
            text = stringResource(R.string.jpg_png_pdf_max_mb, formatList(convertStringToList(allowedExtensions)), maxSizeInMB.toString()),
            style = RtaOneTheme.typography.caption2RegularGray.copy(platformStyle = PlatformTextStyle(includeFontPadding = true)),
        )
    }
}

/**
 * Filtering after the split drops the empty entries left by ",," or a trailing comma; spaces
 * around entries are kept as given.
 */
private fun convertStringToList(inputString: String): List<String> = inputString
    .split(",")
    .map { item ->
        item.capitalizeFirstChar()
    }.filter { it.isNotEmpty() }

/**
 * A single entry has no comma and passes through unchanged, and an empty list gives an empty
 * string.
 */
private fun formatList(inputList: List<String>): String {
    // Join all elements with ", " separator
    val joinedString = inputList.joinToString(", ")

    // Find the last occurrence of "," and replace it with " &"
    return joinedString.replaceLast(",", " &")
}

@Preview
@Composable
private fun Component_Preview() {
    // Mixed-case input exercises the capitalizing step in the preview.
    DocumentAllowedExtensionsAndMaxSizeInfoComponent("jpg,PNG,pdf", 5)
}
