/*
 * Shows a one-button alert dialog on a white rounded card, with a centred title, an optional
 * description and a confirmation text. The dialog keeps its own visibility flag, so it appears as
 * soon as it enters composition. It hides when the user taps the confirmation text, presses back
 * or taps outside. Each of those paths clears the flag and then calls onDismiss.
 */
package com.cysaria.common.components.alertdialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties

import com.cysaria.common.R
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.color_gray_clair

/**
 * The opt-in is needed because the Material 3 AlertDialog overload that takes free-form content is
 * experimental. Only onDismiss is required. An empty title still renders an empty Text row, while
 * an empty description drops that whole block.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TitledAlertDialog(
    title: String = "",
    titleStyle: TextStyle = RtaOneTheme.typography.subTitleBold,
    description: String = "",
    descriptionStyle: TextStyle = RtaOneTheme.typography.headingTwoRegular,
    confirmationButtonText: String = stringResource(id = R.string.common_ok),
    onDismiss: () -> Unit,
) {


    // The flag is remembered per call site. Once it turns false, the dialog stays hidden while
    // this composable remains in composition, even if the caller keeps calling it. Showing the
    // dialog again needs the composable to leave composition and enter it again.
    val shouldShowDialog = remember { mutableStateOf(true) }

    if (shouldShowDialog.value) {
        // This runs on a back press or an outside tap, which the DialogProperties below both
        // enable.
        AlertDialog(onDismissRequest = {
            shouldShowDialog.value = false
            onDismiss()
        },
                    modifier = Modifier.fillMaxSize(),
                    properties = DialogProperties(
                        dismissOnClickOutside = true,
                        dismissOnBackPress = true,
                    ),
        ) {
                        // Padding comes before clip and background, so the 30 dp side margins stay
                        // transparent and only the inner area becomes the white card with 16 dp
                        // corners.
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 30.dp)
                                .wrapContentSize(align = Alignment.Center)
                                .clip(shape = RoundedCornerShape(size = 16.dp))
                                .background(color = Color.White),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            Column(
                                modifier = Modifier
                                    .padding(vertical = 10.dp)
                                    .background(color = Color.White),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                // The explicit fontSize and color passed to Text take precedence
                                // over the same values in titleStyle, so the title is always 20 sp
                                // black. The rest of titleStyle still applies. The description
                                // below works the same way at 15 sp.
                                Text(
                                    text = title,
                                    modifier = Modifier.padding(horizontal = 16.dp),
                                    color = color_black,
                                    fontSize = 20.sp,
                                    textAlign = TextAlign.Center,
                                    lineHeight = 16.sp,
                                    style = titleStyle,
                                )

                                // Description and its spacing are shown only when a description is given
                                if (description.isNotEmpty()) {
                                    Spacer(modifier = Modifier.height(20.dp))
                                }
                                if (description.isNotEmpty()) {
                                    Text(
                                        text = description,
                                        modifier = Modifier.padding(horizontal = 16.dp),
                                        color = color_black,
                                        fontSize = 15.sp,
                                        textAlign = TextAlign.Center,
                                        lineHeight = 16.sp,
                                        style = descriptionStyle,
                                    )
                                }
                                // With a description, the order is title, 20 dp, description, 20
                                // dp, divider, 10 dp, button. Without one, it is title, 20 dp,
                                // divider, 10 dp, button.
                                Spacer(modifier = Modifier.height(20.dp))

                                Divider(
                                    modifier = Modifier
                                        .height(1.dp)
                                        .fillMaxWidth(),
                                    color = color_gray_clair,
                                )
                                Spacer(modifier = Modifier.height(10.dp))

                                // The confirmation text is the only button, and its click handler
                                // does the same as onDismissRequest above.
                                Text(
                                    text = confirmationButtonText,
                                    modifier = Modifier.noRippleClickable {
                                        // The flag is cleared first, so the dialog disappears on
                                        // the next recomposition even if onDismiss does nothing.
                                        shouldShowDialog.value = false
                                        onDismiss()
                                    },
                                    color = color_171C8F,
                                    textAlign = TextAlign.Center,
                                    style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp),
                                )
                            }
                        }
        }


    }
}
