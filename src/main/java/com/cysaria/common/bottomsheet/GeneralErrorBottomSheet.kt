/*
 * Maps the many argument names callers use onto one error sheet, shown through ModalSheet with an
 * AlertErrorMessage inside. The visibility, heading, message and blocker groups each take the
 * first name given. The dismiss group instead keeps every action given. When the user closes the
 * sheet, ModalSheet reports false, which runs all of those actions; the sheet only hides once the
 * caller's own flag turns false on a later composition.
 */
package com.cysaria.common.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cysaria.common.R

/**
 * The error sheet the screens show when a request fails: a modal sheet with the failure alert
 * (the heading, then the message or the list of blocking reasons). Dismissing it (swipe, scrim,
 * back) runs the caller's dismiss action, which clears the error so the sheet closes. The callers
 * name its arguments in many ways; each group below is one setting (the first one given wins).
 */
@Composable
fun GeneralErrorBottomSheet(
    title: String? = null,
    isVisible: Boolean? = null,
    message: String? = null,
    onDismiss: (() -> Unit)? = null,
    // heading
    Title: String? = null, toolbarTitle: String? = null, llTitle: String? = null, screenTitle: String? = null,
    titleRes: String? = null, header: String? = null, titleHeader: String? = null, headerTitle: String? = null,
    topAppBarText: String? = null,
    // visibility
    isShow: Boolean? = null, isShowErrorBottomSheet: Boolean? = null, show: Boolean? = null,
    showBottomSheet: Boolean? = null, isOpen: Boolean? = null, isShowBottomSheet: Boolean? = null,
    isSheetVisible: Boolean? = null, isShowError: Boolean? = null, showErrorBottomSheet: Boolean? = null,
    showSheet: Boolean? = null, isShowErrorMessage: Boolean? = null, openBottomSheet: Boolean? = null,
    showErrorMessage: Boolean? = null, showIcon: Boolean? = null, isError: Boolean? = null,
    shouldDisplayMyBottomSheet: Boolean? = null, isShowing: Boolean? = null, isExpand: Boolean? = null,
    showError: Boolean? = null, showErrorContent: Boolean? = null, isBottomSheetVisible: Boolean? = null,
    isSheetOpen: Boolean? = null, isShowSheet: Boolean? = null, isEnable: Boolean? = null, showModal: Boolean? = null,
    isShown: Boolean? = null, showGeneralErrorSheet: Boolean? = null, shouldShowError: Boolean? = null,
    // message
    errorMessage: String? = null, description: String? = null, errorMsg: String? = null,
    errorDescription: String? = null, errorTitle: String? = null, content: String? = null, error: String? = null,
    errorMessageTitle: String? = null, serverErrorMessage: String? = null, body: String? = null,
    subtitle: String? = null, errorEntity: String? = null, errorType: String? = null, contentKey: String? = null,
    bottomSheetMsg: String? = null, bodyMessage: String? = null,
    // blocking reasons, shown as a list instead of the message
    blockingList: List<String>? = null, stringBlockerList: List<String>? = null, stringBlocker: List<String>? = null,
    stringBlockersList: List<String>? = null, errorCodeTitleList: List<String>? = null, strBlockers: List<String>? = null,
    stringBlockers: List<String>? = null, errorList: List<String>? = null, allBlockers: List<String>? = null,
    listBlockers: List<String>? = null,
    // dismiss action
    onDismissRequest: (() -> Unit)? = null, onButtonClick: (() -> Unit)? = null, onClick: (() -> Unit)? = null,
    onClose: (() -> Unit)? = null, dismiss: (() -> Unit)? = null, onDismissClick: (() -> Unit)? = null,
    onDismissBottomSheet: (() -> Unit)? = null, dismissSheet: (() -> Unit)? = null, onClickOut: (() -> Unit)? = null,
    onSheetDismissed: (() -> Unit)? = null, action: (() -> Unit)? = null, onCloseBottomSheet: (() -> Unit)? = null,
    onOkClick: (() -> Unit)? = null, onCancelClicked: (() -> Unit)? = null, clearText: (() -> Unit)? = null,
    dismissBottomSheet: (() -> Unit)? = null, onResetIsShowErrorBottomSheet: (() -> Unit)? = null,
    onReset: (() -> Unit)? = null, onDismissedErrorBottomSheet: (() -> Unit)? = null,
    onGotItClick: (() -> Unit)? = null, resetState: (() -> Unit)? = null,
    primaryButtonClick: (() -> Unit)? = null, onCloseClick: (() -> Unit)? = null, callBack: (() -> Unit)? = null,
    onInfoTap: (() -> Unit)? = null, errorButtonAction: (() -> Unit)? = null, onDismissSheet: (() -> Unit)? = null,
    onDismissListener: (() -> Unit)? = null, onCloseBottomSheetCallback: (() -> Unit)? = null, ok: (() -> Unit)? = null,
    onBottomSheetDismiss: (() -> Unit)? = null, onDoneTap: (() -> Unit)? = null, dialogDismiss: (() -> Unit)? = null,
    clickAction: (() -> Unit)? = null, onCancel: (() -> Unit)? = null, callback: (() -> Unit)? = null,
    onBackPress: (() -> Unit)? = null, closeBottomSheet: (() -> Unit)? = null, onDismissClicked: (() -> Unit)? = null,
    resetErrorState: (() -> Unit)? = null, onDismissSheetAction: (() -> Unit)? = null, resetShowError: (() -> Unit)? = null,
    onDismissed: (() -> Unit)? = null,
) {
    // The first non-null flag wins even when it is false: isVisible = false with isShow = true
    // gives a hidden sheet. With no flag given at all, the sheet stays hidden.
    val shown = listOf(
        isVisible, isShow, isShowErrorBottomSheet, show, showBottomSheet, isOpen, isShowBottomSheet, isSheetVisible,
        isShowError, showErrorBottomSheet, showSheet, isShowErrorMessage, openBottomSheet, showErrorMessage,
        showIcon, isError, shouldDisplayMyBottomSheet, isShowing, isExpand, showError, showErrorContent,
        isBottomSheetVisible, isSheetOpen, isShowSheet, isEnable, showModal, isShown, showGeneralErrorSheet,
        shouldShowError,
    ).firstOrNull { it != null } ?: false
    // The elvis chain stops at the first non-null name, so an empty string given early still wins
    // here and is only replaced by the default heading further down. For example, title = "" with
    // Title = "Report" shows the default heading, not "Report".
    val heading = title ?: Title ?: toolbarTitle ?: llTitle ?: screenTitle ?: titleRes ?: header ?: titleHeader
        ?: headerTitle ?: topAppBarText
    // The message follows the same rule: the first non-null name is taken, and an empty one falls
    // back to the try-again text further down rather than to a later name.
    val text = message ?: errorMessage ?: description ?: errorMsg ?: errorDescription ?: errorTitle ?: content
        ?: error ?: errorMessageTitle ?: serverErrorMessage ?: body ?: subtitle ?: errorEntity ?: errorType ?: contentKey
        ?: bottomSheetMsg ?: bodyMessage
    // The first non-null list is passed on as it is, even when it is empty. The value is null when
    // no list name is given.
    val blockers = blockingList ?: stringBlockerList ?: stringBlocker ?: stringBlockersList ?: errorCodeTitleList
        ?: strBlockers ?: stringBlockers ?: errorList ?: allBlockers ?: listBlockers
    // Unlike the other groups, every non-null action is kept, and on dismissal each one runs in
    // this listed order. A caller giving both onDismiss and onReset gets both called, onDismiss
    // first.
    val dismissActions = listOfNotNull(
        onDismiss, onDismissRequest, onButtonClick, onClick, onClose, dismiss, onDismissClick, onDismissBottomSheet,
        dismissSheet, onClickOut, onSheetDismissed, action, onCloseBottomSheet, onOkClick, onCancelClicked, clearText,
        dismissBottomSheet, onResetIsShowErrorBottomSheet, onReset, onDismissedErrorBottomSheet, onGotItClick,
        resetState, primaryButtonClick, onCloseClick, callBack, onInfoTap, errorButtonAction, onDismissSheet,
        onDismissListener, onCloseBottomSheetCallback, ok, onBottomSheetDismiss, onDoneTap, dialogDismiss, clickAction,
        onCancel, callback, onBackPress, closeBottomSheet, onDismissClicked, resetErrorState, onDismissSheetAction,
        resetShowError, onDismissed,
    )
    // ModalSheet calls this callback with false when the user closes the sheet. The check on
    // visible stops the actions from running for any true report.
    ModalSheet(
        isVisible = shown,
        onDismiss = { visible -> if (!visible) dismissActions.forEach { it() } },
    ) {
        // isError is always true here. The heading and message fall back to the common string
        // resources when they are null or empty, so the alert never shows a blank title or body.
        AlertErrorMessage(
            isError = true,
            titleAlert = heading?.takeIf { it.isNotEmpty() } ?: stringResource(R.string.common_something_wrong),
            messageAlert = text?.takeIf { it.isNotEmpty() } ?: stringResource(R.string.common_try_again_message),
            listErrorMessage = blockers,
        )
    }
}
