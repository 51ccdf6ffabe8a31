/*
 * Two stateless Compose layouts shown as bottom-sheet content: a delete confirmation and a notice
 * that a draft was saved. Neither holds state. Each turns string resource ids into text and
 * reports taps only through its lambda parameters, so the caller decides whether anything is
 * deleted or the sheet is dismissed. Both begin with the same centered 32x3dp handle bar and a
 * 24dp gap. Both apply navigationBarsPadding so their buttons sit above the system navigation bar.
 * The lambdas default to empty, so a caller that passes none gets buttons that do nothing.
 */
package com.cysaria.alharees.madinati

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.pure_red_color

/**
 * titleId, mainDescription and bottomDescription must be string resource ids, because each is read
 * through stringResource. id is never shown on screen; it is only handed back through
 * onDeleteCall, and it defaults to 0 when omitted. Cancel calls only closeSheet and Delete calls
 * only onDeleteCall, so a caller that wants the sheet to close after deleting must close it inside
 * its own onDeleteCall.
 */
@Composable
fun DeleteConfirmationBottomSheet(
    titleId: Int,
    id: Int = 0,
    mainDescription: Int,
    bottomDescription: Int,
    referenceNum: String,
    onDeleteCall: (id: Int) -> Unit = {},
    closeSheet: () -> Unit = {}
){
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding( horizontal = 12.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Row's Center arrangement places the short Divider in the middle, where it serves as
        // a drag handle rather than a full-width line.
        Row(modifier= Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top){
            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
                color = RtaOneTheme.colors.grayColor70)
        }
        Spacer(modifier = Modifier.height(24.dp))
        // clip comes before background so the color_F6F6F6 fill gets 7dp rounded corners; with the
        // order reversed the fill would draw square corners. The height is fixed at 50dp, and
        // because the clip also covers the children, a title that wraps past that height is cut
        // off.
        Box(
            modifier = Modifier.padding(start = 4.dp, top = 4.dp, end = 4.dp).height(50.dp)
                .fillMaxWidth().clip(RoundedCornerShape(7.dp)).background(color = color_F6F6F6),
            contentAlignment = Alignment.CenterStart
        ){
            // The title starts 12dp in from the box edge and is centered vertically inside the
            // fixed-height box.
            Text(
                text = stringResource(id = titleId),
                modifier = Modifier.padding(start = 12.dp).align(Alignment.CenterStart),
                style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
            )
        }
        Spacer(modifier = Modifier.height(11.dp))
        // The positional padding(11.dp, 12.dp) means 11dp horizontal and 12dp vertical.
        Column(
            modifier = Modifier.fillMaxWidth().padding(11.dp, 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = mainDescription),
                modifier = Modifier,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
            )
            Spacer(modifier = Modifier.height(11.dp))
            // The label and reference are joined by plain concatenation. For example, a label
            // "Reference" with referenceNum "A12" shows "Reference: A12", and an empty
            // referenceNum leaves a trailing ": ".
            Text(
                text = stringResource(id = bottomDescription)+": "+referenceNum,
                style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
            )
            Spacer(modifier = Modifier.height(13.dp))
            // Each button takes weight(1f), so the two split the row width equally and
            // SpaceBetween has no leftover space to spread.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 17.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The outlined cancel button only asks the caller to close the sheet and passes no
                // id.
                TextButton(
                    onClick = { closeSheet() },
                    shape = RoundedCornerShape(6.dp),
                    border = BorderStroke(1.dp, color_171C8F),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = color_white, // Background color when enabled
                        disabledBackgroundColor = color_CACBCB, // Background color when disabled
                        disabledContentColor = color_gray_fonc ),
                    modifier = Modifier.weight(1f).height(46.dp).padding(end = 8.dp)
                ) {
                    Text(
                        text = stringResource(id = com.cysaria.alharees.R.string.cancel),
                        style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp),
                        color = color_171C8F
                    )
                }

                // The red-bordered delete button forwards the id received by this composable. It
                // does not call closeSheet itself.
                TextButton(
                    onClick = { onDeleteCall(id)},
                    shape = RoundedCornerShape(6.dp),
                    border = BorderStroke(1.dp, pure_red_color),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = color_white, // Background color when enabled
                        disabledBackgroundColor = color_CACBCB, // Background color when disabled
                        disabledContentColor = color_gray_fonc),
                    modifier = Modifier.weight(1f).height(46.dp).padding(end = 8.dp)
                ) {
                    Text(
                        text = stringResource(id = com.cysaria.alharees.R.string.delete),
                        style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp),
                        color = pure_red_color
                    )
                }
            }
        }
    }
}

/**
 * All content is centered horizontally. The single button only calls closeSheet, so this sheet has
 * no outcome other than being dismissed.
 */
@Composable
fun DraftSaveSuccessBottomSheet(
    closeSheet: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = 12.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
                color = RtaOneTheme.colors.grayColor70
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // The icon comes from the shared common module's drawables. Its 15dp top padding adds to
        // the 24dp spacer above it.
        Image(
            painter = painterResource(id = com.cysaria.common.R.drawable.madinitie_success_icon),
            contentDescription = "",
            modifier = Modifier.padding(top = 15.dp),
            alignment = Alignment.Center
        )
        // Heading in color_4FAE5E, center-aligned so a wrapped line stays centered under the icon.
        Text(
            text = stringResource(id = com.cysaria.alharees.R.string.report_success_draft),
            modifier = Modifier.padding(top = 12.dp),
            color = color_4FAE5E,
            textAlign = TextAlign.Center,
            style = RtaOneTheme.typography.body1Bold.copy(fontSize = 14.sp)
        )
        // Smaller 12sp secondary message in color_53565A, also centered, placed 7dp below the
        // heading.
        Text(
            text = stringResource(id = com.cysaria.alharees.R.string.draft_save_message),
            modifier = Modifier.padding(top = 7.dp),
            color = color_53565A,
            textAlign = TextAlign.Center,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
        )
        Spacer(modifier = Modifier.height(24.dp))
        // padding comes after height and fillMaxWidth in the modifier chain. The button therefore
        // reserves the full width but is drawn inset 20dp on each side, inside the column's own
        // 12dp padding. The 47dp height is not reduced because only start and end padding are
        // applied.
        TextButton(
            onClick = { closeSheet() },
            enabled = true,
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = color_171C8F, // Background color when enabled
                disabledBackgroundColor = color_CACBCB, // Background color when disabled
                disabledContentColor = color_gray_fonc
            ),
            modifier = Modifier.height(47.dp).fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp)
        ) {
            // The label is white to contrast with the filled color_171C8F background, unlike the
            // outlined buttons in the delete sheet.
            Text(
                text = stringResource(id = com.cysaria.alharees.R.string.okay),
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp),
                color = Color.White
            )
        }
        // The final 15dp spacer keeps the button off the bottom edge, above the navigation-bar
        // padding.
        Spacer(modifier = Modifier.height(15.dp))
    }
}
