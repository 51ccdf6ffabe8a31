/*
 * Shows a modal bottom sheet holding a scrollable bulleted list above a single primary button. The
 * public composable passes visibility, dismissal and the partial-expansion flag to
 * CommonModalBottomSheet, and fills it with BottomSheetContent. BottomSheetContent picks one
 * header: a centred info icon when showInfoTypeSheet is true, otherwise the sheet title. The
 * button only calls onAccept, so closing the sheet stays with the caller through showBottomSheet
 * or dismissBottomSheet. Previews render the content in both header modes and the full sheet with
 * sample strings.
 */
package com.cysaria.common.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.utils.HideSoftKeyboardKeyboard

/**
 * dismissBottomSheet defaults to a no-op, and skipPartiallyExpanded defaults to true, so only
 * showInfoTypeSheet needs setting to switch the header style.
 */
@Composable
fun GenericBulletListWithTitleBottomSheet(
    showBottomSheet: Boolean,
    dismissBottomSheet: () -> Unit = {},
    onAccept: () -> Unit,
    stringList: List<String>,
    sheetTitle: String,
    buttonTitle: String,
    skipPartiallyExpanded: Boolean = true,
    showInfoTypeSheet: Boolean = false
) {
    CommonModalBottomSheet(
        onDismissRequest = dismissBottomSheet,
        isSheetVisible = showBottomSheet,
        skipPartiallyExpanded = skipPartiallyExpanded,
    ) {
        HideSoftKeyboardKeyboard()
        BottomSheetContent(stringList, sheetTitle, buttonTitle, onAccept, showInfoTypeSheet)
    }
}

@Composable
private fun BottomSheetContent(
    stringList: List<String>,
    sheetTitle: String,
    buttonTitle: String,
    onAccept: () -> Unit,
    showInfoTypeSheet:Boolean =false
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // In info mode sheetTitle is never drawn, because the icon takes the header slot. The icon
        // has a null contentDescription, so accessibility services skip it.
        if (showInfoTypeSheet){
            Row(modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
                ) {
                Image(painter = painterResource(id = R.drawable.alert_info_icon), contentDescription = null)
            }
        }else{
            SubHeadRegularTitleWithTopRoundedBackgroundTextView(
                title = sheetTitle,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
        // weight(1f, false) gives the list only the height left over without forcing it to fill. A
        // long list shrinks and scrolls while the button below stays on screen, and a short list
        // keeps its natural height. The scroll comes after weight so it works inside that bounded
        // height.
        BulletList(
            modifier = Modifier
                .weight(1f, false)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            lineSpacing = 16.dp,
            items = stringList
        )
        // The button is always enabled, and each tap calls onAccept again, so repeated taps
        // produce repeated calls.
        RtaOneTextButton(Modifier.fillMaxWidth().padding(16.dp), buttonData = {
            PrimaryButton(onClick = {
                onAccept()
            }, enabled = true, text = buttonTitle)
        })
    }
}

@Preview
@Composable
private fun BottomSheetContent_Preview() {
    BottomSheetContent(
        testDataStringsList(),
        "Terms & conditions",
        "Agree",
        {},
        false
    )
}
/**
 * Info-mode preview: the title string is passed but not shown, since the icon replaces it.
 */
@Preview
@Composable
private fun BottomSheetContentInfo_Preview() {
    BottomSheetContent(
        testDataStringsList(),
        "Terms & conditions",
        "Agree",
        {},
        true
    )
}

@Preview
@Composable
private fun GenericBulletListWithTitleBottomSheet_Preview() {
    GenericBulletListWithTitleBottomSheet(
        showBottomSheet = true,
        onAccept = {},
        stringList = testDataStringsList(),
        sheetTitle = "Terms & conditions",
        buttonTitle = "Agree"
    )
}

/**
 * Six fixed lines shared by all three previews.
 */
@Composable
private fun testDataStringsList() =
    listOf(
        "Please ensure that you provide a complete and correct address to avoid delivery delays.",
        "We recommend that you user a work address for a faster and more reliable delivery.",
        "Deliveries for outer areas could take longer. Cut off time for each delivery type on system.",
        "An email will be sent to the provided email address for verification.",
        "stringResource(id = R.string.common_terms_and_condition_text)",
        "Your products will not be delivered until you confirm the new email address."
    )
