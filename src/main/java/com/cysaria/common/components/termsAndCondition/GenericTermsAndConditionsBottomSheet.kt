/*
 * Shows the app's terms-and-conditions bottom sheet by delegating to the shared bullet-list sheet,
 * forwarding every argument unchanged and supplying localized default title and button text; a
 * private preview renders it open with sample bullets.
 */
package com.cysaria.common.components.termsAndCondition

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cysaria.common.R
import com.cysaria.common.components.GenericBulletListWithTitleBottomSheet

/**
 * Default title and button text are read with stringResource while composing, so they follow the
 * current locale. Visibility comes only from showBottomSheet, which this function never changes,
 * and dismissal does nothing unless the caller passes a handler.
 */
@Composable
fun GenericTermsAndConditionsBottomSheet(
    showBottomSheet: Boolean,
    dismissBottomSheet: () -> Unit = {},
    onAccept:() -> Unit,
    stringList: List<String>,
    sheetTitle:String = stringResource(id = R.string.common_terms_and_condition_text),
    buttonTitle:String = stringResource(id = R.string.common_agree_text)
){
    // Arguments are passed by name without changes, so layout, bullet rendering and button
    // behaviour all come from GenericBulletListWithTitleBottomSheet.
    GenericBulletListWithTitleBottomSheet(
        showBottomSheet = showBottomSheet,
        dismissBottomSheet = dismissBottomSheet,
        onAccept = onAccept,
        stringList = stringList,
        sheetTitle = sheetTitle,
        buttonTitle = buttonTitle
    )
}

@Composable
private fun GenericTermsAndConditionsBottomSheet_Preview() {
    // showBottomSheet is true so the sheet is visible, and the omitted title and button arguments
    // fall back to the string-resource defaults.
    GenericTermsAndConditionsBottomSheet(showBottomSheet = true,
        dismissBottomSheet = {}, onAccept = {},
        stringList = listOf(
            "Please ensure that you provide a complete and correct address to avoid delivery delays.",
            "We recommend that you user a work address for a faster and more reliable delivery.",
            "Deliveries for outer areas could take longer. Cut off time for each delivery type on system.",
            "An email will be sent to the provided email address for verification.",
            "stringResource(id = R.string.common_terms_and_condition_text)",
            "Your products will not be delivered until you confirm the new email address."
        )
    )
}
