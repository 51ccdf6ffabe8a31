package com.cysaria.common.bottomsheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.R

/**
 * A question sheet (for example "leave this service?"): the title and description with Cancel and
 * Confirm buttons, and optionally a close icon. Cancel, the close icon and dismissing the sheet run
 * the dismiss action; Confirm runs the positive action. The callers name its arguments in many
 * ways; each group below is one setting (the first one given wins).
 */
@Composable
fun GeneralInfoAlertBottomSheet(
    isVisible: Boolean? = null,
    isCloseIconVisible: Boolean = true,
    title: String? = null,
    description: String? = null,
    onSheetDismissed: (() -> Unit)? = null,
    onPositiveButtonClicked: (() -> Unit)? = null,
    // visibility
    show: Boolean? = null, openSheet: Boolean? = null, isBottomSheetOpen: Boolean? = null, showSheet: Boolean? = null,
    // title
    infoAlertTitle: String? = null,
    // the description is plain text (no links)
    spannableText: Boolean = false,
    // dismiss / cancel
    onSheetDismiss: (() -> Unit)? = null, dismiss: (() -> Unit)? = null, onNegativeClick: (() -> Unit)? = null,
    onClickCancelButton: (() -> Unit)? = null,
    // confirm
    onPositiveClick: (() -> Unit)? = null, primaryButtonAction: (() -> Unit)? = null, proceed: (() -> Unit)? = null,
    onOkButtonClick: (() -> Unit)? = null,
) {
    val shown = isVisible ?: show ?: openSheet ?: isBottomSheetOpen ?: showSheet ?: false
    val cancel = onSheetDismissed ?: onSheetDismiss ?: dismiss ?: onNegativeClick ?: onClickCancelButton ?: {}
    val confirm = onPositiveButtonClicked ?: onPositiveClick ?: primaryButtonAction ?: proceed ?: onOkButtonClick ?: {}
    ModalSheet(isVisible = shown, onDismiss = { visible -> if (!visible) cancel() }) {
        if (isCloseIconVisible) {
            Box(modifier = Modifier.fillMaxWidth().padding(top = 12.dp, end = 16.dp), contentAlignment = Alignment.CenterEnd) {
                Icon(
                    painter = painterResource(R.drawable.ic_close_bottomsheet),
                    contentDescription = null,
                    tint = Color.Unspecified,
                    modifier = Modifier.clickable { cancel() },
                )
            }
        }
        InfoMessageWithButtons(
            titleAlert = title ?: infoAlertTitle ?: "",
            messageAlert = description ?: "",
            rightBtn = stringResource(R.string.common_confirm),
            leftBtn = stringResource(R.string.common_cancel),
            onLeftClick = cancel,
            onRightClick = confirm,
        )
    }
}
