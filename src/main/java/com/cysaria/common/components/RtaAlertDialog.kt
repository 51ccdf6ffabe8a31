package com.cysaria.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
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

@Composable
fun DialogBoxLoading(
    cornerRadius: Dp = 16.dp,
    paddingStart: Dp = 56.dp,
    paddingEnd: Dp = 56.dp,
    paddingTop: Dp = 32.dp,
    paddingBottom: Dp = 32.dp,
) {
     // The empty dismiss handler means back presses and outside taps do nothing. The dialog stays
     // up until the caller stops composing it.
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

@Composable
fun DialogBoxNfcLoading(
    cornerRadius: Dp = 16.dp,
    paddingStart: Dp = 16.dp,
    paddingEnd: Dp = 16.dp,
    paddingTop: Dp = 32.dp,
    paddingBottom: Dp = 45.dp,
) {
    // This flag is passed to the content, which can close the dialog by setting it to false.
    val openDialog = remember { mutableStateOf(true) }
    // Padding comes before background, so the white fill covers only the inner area and the bottom
    // gap of paddingBottom stays transparent, lifting the bottom-anchored dialog off the screen
    // edge.
    val modifier= Modifier.customDialogModifier(
            position = CustomDialogPosition.BOTTOM
        ).padding(
            start = 0.dp,
            end = 0.dp,
            top = 0.dp,
            bottom = paddingBottom
        ).background(Color.White)

    // The Surface color matches the white background on the modifier, so the rounded corners show
    // white rather than the theme's surface color behind them.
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

@Composable
fun SampleAlertDialog(
    title: String ,
    text: String,
    confirmButton: String,
    dismissButton: String,
) {
    // Visibility is remembered inside this composable. Once dismissed, the dialog stays hidden
    // until the call leaves composition and enters it again, even if the same arguments are
    // passed.
    val openDialog = remember { mutableStateOf(true) }

    if (openDialog.value) {
    AlertDialog(
        onDismissRequest =  { openDialog.value = false },
        confirmButton = {
            if (confirmButton.isNotEmpty()) {
                // Both buttons only hide the dialog. Neither reports which one was pressed.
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

@Composable
fun NfcErrorDialogWithIcon(
    cornerRadius: Dp = 16.dp,
    paddingStart: Dp = 16.dp,
    paddingEnd: Dp = 16.dp,
    paddingTop: Dp = 32.dp,
    paddingBottom: Dp = 45.dp,
    events: (CommonEvent)-> Unit = {}
) {
    // The dialog hides itself on back press, outside tap or via the flag handed to the content.
    // The caller gets no callback from this composable.
    val openDialog = remember { mutableStateOf(true) }

    if (openDialog.value) {
        AlertDialog(
            onDismissRequest =  { openDialog.value = false },
            properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true),
            modifier = Modifier.customDialogModifier(
                position = CustomDialogPosition.BOTTOM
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
    // Local flag for hiding. The content also receives close, so it can notify the caller as well
    // as hide the dialog.
    val openDialog = remember { mutableStateOf(true) }

    if (openDialog.value) {
        AlertDialog(
            onDismissRequest =  { openDialog.value = false },
            properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true),
            modifier = Modifier.customDialogModifier(
                position = CustomDialogPosition.BOTTOM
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
                    // Padding values are passed by position in the order start, top, end, bottom,
                    // not in the order the parameters are declared.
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

@Composable
fun AlertDialogWithCustomContent() {
    // Same remembered visibility rule as the sample dialog. The body closes it through this flag.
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
