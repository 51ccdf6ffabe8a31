/*
 * Material3 dialogs for loading, NFC scanning, NFC errors and simple messages. Most public
 * composables keep a remembered open flag, show their AlertDialog only while it is true, and pass
 * that MutableState down to a private content function whose buttons set it to false.
 * DialogBoxLoading keeps no flag and has no button, so it stays up while the caller composes it.
 * The two NFC error dialogs share nfcErrorContent and differ only in the message and in what the
 * Close button does. The NFC dialogs pass CustomDialogPosition.BOTTOM to customDialogModifier and
 * add bottom padding and a white background.
 */
package com.cysaria.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.cysaria.common.events.CommonEvent

/**
 * Spinner-only dialog with no buttons. onDismissRequest does nothing, so back presses and outside
 * taps leave it open, and it goes away only when the caller stops composing it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DialogBoxLoading(
    cornerRadius: Dp = 16.dp,
    paddingStart: Dp = 56.dp,
    paddingEnd: Dp = 56.dp,
    paddingTop: Dp = 32.dp,
    paddingBottom: Dp = 32.dp,
) {
     // The default 56dp side and 32dp vertical padding go to the inner Box, so they make the
     // rounded surface larger around the spinner.
     AlertDialog(
        onDismissRequest = {},
        content = {
            Surface(
                shape = RoundedCornerShape(cornerRadius),
            ) {
                dialogBoxLoadingContent(
                    paddingStart = paddingStart,
                    paddingTop = paddingTop,
                    paddingEnd = paddingEnd,
                    paddingBottom = paddingBottom
                )
            }
        }
    )
}

/**
 * The "ready to scan" dialog. Its open flag is local, so Cancel or a dismiss request hides it
 * without telling the caller. Once the flag is false, it stays hidden until this composable leaves
 * the composition and is composed again.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DialogBoxNfcLoading(
    cornerRadius: Dp = 16.dp,
    paddingStart: Dp = 16.dp,
    paddingEnd: Dp = 16.dp,
    paddingTop: Dp = 32.dp,
    paddingBottom: Dp = 45.dp,
) {
    val openDialog = remember { mutableStateOf(true) }
    // Modifiers apply outer to inner, so the bottom padding sits outside the white background.
    // paddingBottom is used here and again inside the content column. With the default 45dp, that
    // gives a 45dp gap under the dialog plus 45dp of white space below the Cancel button.
    val modifier= Modifier.customDialogModifier(
            pos = CustomDialogPosition.BOTTOM
        ).padding(
            start = 0.dp,
            end = 0.dp,
            top = 0.dp,
            bottom = paddingBottom
        ).background(Color.White)

    // While the flag is false, the AlertDialog is not composed at all, so nothing of it is drawn.
    if (openDialog.value) {
    AlertDialog(
        onDismissRequest = { openDialog.value = false },
        modifier = modifier,
        content = {
            Surface(
                shape = RoundedCornerShape(cornerRadius),
                color = Color.White
                ) {
                dialogBoxNfcLoadingContent(
                    paddingStart = paddingStart,
                    paddingTop = paddingTop,
                    paddingEnd = paddingEnd,
                    paddingBottom = paddingBottom,
                    openDialog = openDialog
                )
            }
        }
    )
    }
}

/**
 * Shows a text dialog in which each slot is filled only when its string is not empty. For example,
 * dismissButton = "" shows only the confirm button. Both buttons and any dismiss request just
 * clear the local flag, so the caller gets no result.
 */
@Composable
fun SampleAlertDialog(
    title: String ,
    text: String,
    confirmButton: String,
    dismissButton: String,
) {
    val openDialog = remember { mutableStateOf(true) }

    if (openDialog.value) {
    // When confirmButton is empty, the required confirm slot is still given a lambda, but that
    // lambda draws nothing.
    AlertDialog(
        onDismissRequest =  { openDialog.value = false },
        confirmButton = {
            if (confirmButton.isNotEmpty()) {
                TextButton(
                    onClick = { openDialog.value = false }
                ) {
                    sampleAlertDialogConfirmContent(confirmButton)
                }
            }
        },
        dismissButton = {
            if (dismissButton.isNotEmpty()) {
                TextButton(
                    onClick = { openDialog.value = false }
                ) {
                    sampleAlertDialogDismissContent(dismissButton)
                }
            }
        },
        title = {
            if (title.isNotEmpty()) {
                Text(title)
            }
        },
        text = {
            if (text.isNotEmpty()) {
                Text(text)
            }
        },
    )}
}

/**
 * Back presses and outside taps are turned on explicitly and both go through onDismissRequest,
 * which clears the same flag as the Close button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NfcErrorDialogWithIcon(
    cornerRadius: Dp = 16.dp,
    paddingStart: Dp = 16.dp,
    paddingEnd: Dp = 16.dp,
    paddingTop: Dp = 32.dp,
    paddingBottom: Dp = 45.dp,
    events: (CommonEvent)-> Unit = {}
) {
    val openDialog = remember { mutableStateOf(true) }

    if (openDialog.value) {
        AlertDialog(
            onDismissRequest =  { openDialog.value = false },
            properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true),
            modifier = Modifier.customDialogModifier(
                pos = CustomDialogPosition.BOTTOM
            ).padding(
                start = 0.dp,
                end = 0.dp,
                top = 0.dp,
                bottom = paddingBottom
            ).background(Color.White),
            content = {
                Surface(
                    shape = RoundedCornerShape(cornerRadius),
                    color = Color.White
                    ) {
                    nfcErrorDialogWithIconContent(
                        paddingStart, paddingTop, paddingEnd, paddingBottom,
                        openDialog
                    )
                }
            },
        )
    }
}

/**
 * Shows textError as the message. The caller's close callback runs only from the Close button.
 * Back presses and outside taps hide the dialog through onDismissRequest without calling close.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NfcErrorBlockedCardDialogWithIcon(
    textError: String,
    cornerRadius: Dp = 16.dp,
    paddingStart: Dp = 16.dp,
    paddingEnd: Dp = 16.dp,
    paddingTop: Dp = 32.dp,
    paddingBottom: Dp = 45.dp,
    events: (CommonEvent)-> Unit = {},
    close: () -> Unit
) {
    val openDialog = remember { mutableStateOf(true) }

    if (openDialog.value) {
        AlertDialog(
            onDismissRequest =  { openDialog.value = false },
            properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true),
            modifier = Modifier.customDialogModifier(
                pos = CustomDialogPosition.BOTTOM
            ).padding(
                start = 0.dp,
                end = 0.dp,
                top = 0.dp,
                bottom = paddingBottom
            ).background(Color.White),
            content = {
                Surface(
                    shape = RoundedCornerShape(cornerRadius),
                    color = Color.White
                ) {
                    nfcErrorBlockedCardDialogWithIconContent(
                        paddingStart, paddingTop, paddingEnd, paddingBottom,
                        textError,
                        close, openDialog
                    )
                }
            },
        )
    }
}

/**
 * Dialog with a wrap-content surface that uses the theme's large shape. Its only button clears the
 * shared flag.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AlertDialogWithCustomContent() {
    val openDialog = remember { mutableStateOf(true) }

    if (openDialog.value) {
        AlertDialog(
            onDismissRequest =  { openDialog.value = false },
            content = {
                Surface(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    shape = MaterialTheme.shapes.large
                ) {
                    alertDialogWithCustomContentBody(openDialog)

                }
            }
        )
    }
}

/**
 * Centers the indeterminate progress indicator inside the given padding.
 */
@Composable
private fun dialogBoxLoadingContent(
    paddingStart: Dp,
    paddingTop: Dp,
    paddingEnd: Dp,
    paddingBottom: Dp,
) {
    Box(
        modifier = Modifier.padding(start = paddingStart, top = paddingTop, end = paddingEnd, bottom = paddingBottom),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}

/**
 * Stacks the title, image and message vertically with fixed spacing, then a Cancel button that
 * clears the caller's open flag and so removes the whole dialog.
 */
@Composable
private fun dialogBoxNfcLoadingContent(
    paddingStart: Dp,
    paddingTop: Dp,
    paddingEnd: Dp,
    paddingBottom: Dp,
    openDialog: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = paddingStart, top = paddingTop, end = paddingEnd, bottom = paddingBottom),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = stringResource(R.string.ready_to_scan_title), style = RtaOneTheme.typography.headlineBold)
        Spacer(modifier = Modifier.height(16.dp))
        // A null contentDescription makes accessibility services skip this image.
        Image(painter = painterResource(R.drawable.ready_scan_nfc), contentDescription = null)
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.ready_to_scan_message),
            style = RtaOneTheme.typography.subheadRegular,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(24.dp))
        TextButton(onClick = { openDialog.value = false }) {
            Text(text = stringResource(R.string.common_cancel))
        }
    }
}

/**
 * Label for the confirm TextButton, using the caller's text as given.
 */
@Composable
private fun sampleAlertDialogConfirmContent(confirmButton: String) {
    Text(text = confirmButton)
}

/**
 * Label for the dismiss TextButton, using the caller's text as given.
 */
@Composable
private fun sampleAlertDialogDismissContent(dismissButton: String) {
    Text(text = dismissButton)
}

@Composable
private fun nfcErrorDialogWithIconContent(
    paddingStart: Dp,
    paddingTop: Dp,
    paddingEnd: Dp,
    paddingBottom: Dp,
    openDialog: MutableState<Boolean>,
) {
    // Both the title and the message come from fixed scan-failure string resources. Close only
    // hides the dialog.
    nfcErrorContent(
        paddingStart, paddingTop, paddingEnd, paddingBottom,
        title = stringResource(R.string.scan_failure_title),
        message = stringResource(R.string.scan_failure_message),
    ) { openDialog.value = false }
}

@Composable
private fun nfcErrorBlockedCardDialogWithIconContent(
    paddingStart: Dp,
    paddingTop: Dp,
    paddingEnd: Dp,
    paddingBottom: Dp,
    textError: String,
    close: () -> Unit,
    openDialog: MutableState<Boolean>,
) {
    nfcErrorContent(
        paddingStart, paddingTop, paddingEnd, paddingBottom,
        title = stringResource(R.string.scan_failure_title),
        message = textError,
    ) {
        openDialog.value = false
        close()
    }
}

/**
 * Shared error layout: error icon, title, centered message and a Close button that calls onClose.
 * The vertical gaps are 16dp, 8dp and 24dp.
 */
@Composable
private fun nfcErrorContent(
    paddingStart: Dp,
    paddingTop: Dp,
    paddingEnd: Dp,
    paddingBottom: Dp,
    title: String,
    message: String,
    onClose: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = paddingStart, top = paddingTop, end = paddingEnd, bottom = paddingBottom),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painter = painterResource(R.drawable.ic_error), contentDescription = null)
        Spacer(modifier = Modifier.height(16.dp))
        Text(text = title, style = RtaOneTheme.typography.headlineBold)
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = message, style = RtaOneTheme.typography.subheadRegular, textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(24.dp))
        TextButton(onClick = onClose) {
            Text(text = stringResource(R.string.common_close))
        }
    }
}

/**
 * The string common_ok is used both as the body text and as the button label.
 */
@Composable
private fun alertDialogWithCustomContentBody(openDialog: MutableState<Boolean>) {
    Column(modifier = Modifier.padding(16.dp)) {
        Text(text = stringResource(R.string.common_ok), style = RtaOneTheme.typography.subheadRegular)
        Spacer(modifier = Modifier.height(24.dp))
        // Align.End works because the call is inside the Column scope, which right-aligns the
        // button within the padded column.
        TextButton(onClick = { openDialog.value = false }, modifier = Modifier.align(Alignment.End)) {
            Text(text = stringResource(R.string.common_ok))
        }
    }
}
