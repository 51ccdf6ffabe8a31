/*
 * Builds the bottom sheets for the tag activation prerequisites. One sheet shows a header and two
 * tappable legal rows; the other shows the privacy policy page in a web view. Both pass visibility
 * and dismissal straight to CommonModalBottomSheet, so the caller holds the visible flag and
 * decides what happens on dismiss. Every link here is chosen by isArabic(), picking an Arabic or
 * an English address. The terms rows only forward taps to the caller's callbacks, so opening a
 * document is left to the caller.
 */
package com.cysaria.services.salik.activeTag.prerequisites

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.components.SubHeadRegularTitleWithTopRoundedBackgroundTextView
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.webviewsheet.BottomWebViewSheet
import com.cysaria.common.ui.theme.Color_E2E2E2
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.isArabic
import com.cysaria.services.R

@Composable
fun TermsAndConditionsBottomSheet(
    isSheetVisible: Boolean,
    onDismissRequest: () -> Unit,
    onClickTermsCondition: () -> Unit,
    onClickPrivacyPolicy: () -> Unit,
) {
    // Unlike the privacy sheet, this one passes skipPartiallyExpanded = false to the shared sheet.
    CommonModalBottomSheet(
        skipPartiallyExpanded = false,
        isSheetVisible = isSheetVisible,
        onDismissRequest = onDismissRequest,
        sheetContent = {
            Column {
                HideSoftKeyboardKeyboard()
                TermsAndConditionsHeader()
                TermsAndConditionsContent(
                    onClickTermsCondition = onClickTermsCondition,
                    onClickPrivacyPolicy = onClickPrivacyPolicy
                )
            }
        }
    )
}

@Composable
private fun TermsAndConditionsHeader() {
    SubHeadRegularTitleWithTopRoundedBackgroundTextView(
        title = stringResource(id = com.cysaria.common.R.string.select_an_to_view_label),
        modifier = Modifier.padding(
            horizontal = 16.dp
        )
    )
}

@Composable
private fun TermsAndConditionsContent(
    onClickTermsCondition: () -> Unit,
    onClickPrivacyPolicy: () -> Unit
) {
    Column(
        modifier = Modifier.padding(
            vertical = 15.dp,
            horizontal = 16.dp
        )
    ) {
        // Row order fixes the on-screen order, with terms first and the privacy policy second, and
        // each row fires only its own callback.
        BulletText(
            text = stringResource(id = R.string.sta_terms),
            onClick = onClickTermsCondition
        )
        BulletText(
            text = stringResource(id = R.string.sta_private_policy),
            onClick = onClickPrivacyPolicy
        )
    }
}

@Composable
fun PrivacyInfoBottomSheet(
    isSheetVisible: Boolean,
    onSheetDismissed: () -> Unit,
) {
    // Language is resolved once and kept for the lifetime of this composition
    val url = remember {
        if (isArabic())
            "https://www.salik.ae/ar/privacy-policy"
        else
            "https://www.salik.ae/en/privacy-policy"
    }

    // This sheet passes skipPartiallyExpanded = true, while the terms sheet passes false.
    CommonModalBottomSheet(
        isSheetVisible = isSheetVisible,
        onDismissRequest = onSheetDismissed,
        skipPartiallyExpanded = true,
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                // The web view sits inside a Column that fills the sheet and scrolls vertically
                // with a remembered scroll state.
                BottomWebViewSheet(url)
            }
        }
    )
}

/**
 * This is a plain function, not remembered, so isArabic() is checked on every call. An Arabic
 * locale gets the Arabic PDF and anything else gets the English one.
 */
fun getTagActivationTermsConditionUrl(): String {
    return if (isArabic())
        "https://www.salik.ae/-/media/files/tc_arabic.pdf"
    else
        "https://www.salik.ae/-/media/files/tc_english.pdf"
}

@Composable
private fun BulletText(text: String, onClick: () -> Unit) {

    // The whole row, text and divider together, is the click target, and noRippleClickable means a
    // tap shows no ripple.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable {
                onClick()
            }) {
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    horizontal = 8.dp,
                    vertical = 15.dp,
                ),
            style = RtaOneTheme.typography.bodyRegular.copy(
                color = RtaOneTheme.colors.pureBlackColor,
                fontSize = 14.sp
            )
        )
        // A divider follows every row, including the last, so the list ends with a line under the
        // privacy entry.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp),
            thickness = 1.dp,
            color = Color_E2E2E2
        )
    }
}
