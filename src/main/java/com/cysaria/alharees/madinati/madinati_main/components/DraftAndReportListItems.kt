/*
 * Renders two Compose list cards: one for a saved draft report with delete and edit actions, and
 * one for a submitted report with only a delete action. Each takes a database entity and passes
 * that same entity back through its callback lambdas, so the caller handles deleting, editing and
 * navigating. Neither composable keeps state or reads storage itself. The text comes from entity
 * fields and string resources, styled with RtaOneTheme typography.
 */
package com.cysaria.alharees.madinati.madinati_main.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.gray_color_100
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.database.entities.MadinatiDraftEntity
import com.cysaria.database.entities.ReportSubmitEntity

/**
 * The caller supplies count, and it is not read from data. Both callbacks default to no-op
 * lambdas, so taps do nothing unless the caller passes handlers.
 */
@Composable
fun DraftList(
    data: MadinatiDraftEntity,
    count: Int,
    onClick: (MadinatiDraftEntity) -> Unit = {},
    onDelete: (MadinatiDraftEntity) -> Unit = {}
) {

    // The card and the inner column use the same white background, so the rounded card shows no
    // second colour behind its content.
    Card(modifier = Modifier
        .padding(8.dp)
        .fillMaxWidth(), shape = RoundedCornerShape(10.dp), backgroundColor = pure_white_color) {
        Column(Modifier.fillMaxWidth().background(pure_white_color)) {
            // The localized title and the count are joined with one space. For example, a count of
            // 3 gives "<draft title> 3".
            Text(
                text = stringResource(id = R.string.draft_report_title) +" "+ count,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
            )
            // This row holds three things from start to end: the creation date, the delete icon
            // and the Edit button, all centred vertically.
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(0.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // createdAt is shown as stored, with no date formatting applied here. Font padding
                // is turned off so the text lines up with the icon and button in the row.
                Text(
                    text = data.createdAt,
                    modifier = Modifier.padding(start = 16.dp),
                    style = RtaOneTheme.typography.headingTwoRegular.copy(fontSize = 12.sp, platformStyle = PlatformTextStyle(includeFontPadding = false))
                )
                // The weighted spacer takes up all the width left over. This keeps the date at the
                // start and pushes the icon and button to the end, whatever length the date text
                // has.
                Spacer(modifier = Modifier.weight(1f))
                // The icon comes from the app module's drawables, while ReportListDesign uses the
                // common module's icon_delete.
                Image(
                    painter = painterResource(id = com.cysaria.alharees.R.drawable.delete_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(28.dp)
                        .clickable {
                            // The whole entity goes back to the caller, which decides how to
                            // remove it and how to refresh the list.
                            onDelete(data)
                        },
                    contentScale = ContentScale.Fit
                )
                // The button has a fixed size of 100 by 40 dp with 14 dp of side padding. Tapping
                // it hands the entity to onClick, for example to open the draft for editing.
                TextButton(
                    onClick = {
                        onClick(data)
                    },
                    modifier = Modifier
                        .padding(horizontal = 14.dp, vertical =1.dp)
                        .height(40.dp)
                        .width(100.dp),
                    enabled = true,
                    shape = RoundedCornerShape(6.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = color_171C8F,
                        disabledBackgroundColor = color_CACBCB,
                        disabledContentColor = color_gray_fonc
                    )
                ) {
                    Text(text = "Edit")
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}


/**
 * The submitted-report card has no click handler of its own. Its only interaction is the delete
 * icon in the top corner.
 */
@Composable
fun ReportListDesign(data: ReportSubmitEntity, onDelete: (ReportSubmitEntity) -> Unit = {}) {
    Card(
        modifier = Modifier
            .padding(10.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(10.dp),
        backgroundColor = color_white
    ) {
        // TopEnd alignment pins the delete icon to the top-right of the card, on top of the
        // full-width row. The text column is limited to 80% of the width, which keeps most text
        // clear of the icon.
        Box(Modifier.fillMaxWidth(),contentAlignment = Alignment.TopEnd) {
            Image(
                painter = painterResource(id = com.cysaria.common.R.drawable.icon_delete),
                contentDescription = null,
                modifier = Modifier
                    .padding(top= 10.dp, end = 10.dp)
                    .size(28.dp)
                    .clickable {
                        onDelete(data)
                    },
                contentScale = ContentScale.Fit
            )

            // Row Section
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // First Column (occupies 80% of the row)
                Column(
                    modifier = Modifier.fillMaxWidth(0.8f)
                ) {
                    // The localized reference label and referenceNumber are joined with one space.
                    Text(
                        text = "${stringResource(id = com.cysaria.common.R.string.refer_no)} ${data.referenceNumber}",
                        modifier = Modifier.padding(start = 12.dp, top = 18.dp),
                        color = Color.Black,
                        textAlign = TextAlign.Start,
                        style = RtaOneTheme.typography.body1Bold.copy(fontSize = 14.sp)
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {

                        // The 3 dp spacer plus the 11 dp padding indents the date by 14 dp. The
                        // reference line and the location line are indented by 12 dp.
                        Spacer(modifier = Modifier.width(3.dp))
                        Text(
                            text = data.createdAt,
                            modifier = Modifier.padding(start = 11.dp, top = 5.dp),
                            color = gray_color_100,
                            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
                        )
                    }

                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The location is shown one size smaller than the date, 11 sp against 12
                        // sp, both in the same gray.
                        Text(
                            text = data.location,
                            modifier = Modifier.padding(start = 12.dp, top = 5.dp),
                            color = gray_color_100,
                            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 11.sp)
                        )
                    }

                    // This spacer adds the bottom margin inside the card, because the column sets
                    // no bottom padding of its own.
                    Spacer(modifier = Modifier.height(12.dp))
                }

            }
        }
    }
}
