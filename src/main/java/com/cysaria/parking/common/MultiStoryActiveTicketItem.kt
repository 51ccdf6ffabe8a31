/*
 * Draws one active multi-story parking ticket as a fixed-height card. The card has three stacked
 * rows: duration and amount with the capture time, then the building name, then a bordered slot
 * badge beside a check-out button. Every value shown is read from the
 * ActiveTicketMultiStoryResponse passed in. The only outward signal is onClickCheckOut, which is
 * called with that same ticket object. The slot badge holds a remembered AdjustedFontSize whose
 * size is raised by 1sp on each pass through the body while it is below 10sp.
 */
package com.cysaria.parking.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.parking.smartParking.TinyActionButton
import com.cysaria.common.dao.ActiveTicketMultiStoryResponse
import com.cysaria.common.dao.getDummyMultiStoryResponse
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_697AFF
import com.cysaria.common.ui.theme.color_A9AAAC
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.rtaOneFontFamily
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.parking.searchParking.SearchParkingState

/**
 * Every parameter has a default, so the card can be called with no arguments. It is then filled
 * from getDummyMultiStoryResponse(), and its check-out click does nothing.
 */
@Composable
fun MultiStoryActiveTicketItem(ticketInfo: ActiveTicketMultiStoryResponse = getDummyMultiStoryResponse(),
                          state: SearchParkingState = SearchParkingState(),
                          onClickCheckOut: (ActiveTicketMultiStoryResponse) -> Unit = {})
{
    // Strokes are centred on y = 0 and y = size.height, so half of each 2dp line falls outside the
    // drawn area. Because drawBehind comes before padding(bottom = 8.dp) in the chain, size here
    // is the full 120dp box. The bottom line therefore lies below the 8dp gap, not along the card
    // surface's own bottom edge.
    val customDrawBehind: DrawScope.() -> Unit = {
        drawLine(
            color = pure_black_color, // Color of the line
            start = Offset(0f, 0f), // Start point of the line
            end = Offset(size.width, 0f), // End point of the line
            strokeWidth = 2.dp.toPx() // Width of the line
        )
        drawLine(
            color = pure_black_color, // Color of the line
            start = Offset(0f, size.height), // Start point of the line
            end = Offset(size.width, size.height), // End point of the line
            strokeWidth = 2.dp.toPx() // Width of the line
        )
    }

   // The fixed 120dp height minus the 8dp bottom padding leaves a 112dp card surface. All three
   // rows must fit inside it, after the inner 12dp padding, so taller content is clipped rather
   // than growing the card.
   Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(120.dp)
            .drawBehind(customDrawBehind)
            .padding(bottom = 8.dp),
        shape = RoundedCornerShape(6.dp), // Rounded corners
        backgroundColor = color_E8E8F4, // Background color of the Card
        border = BorderStroke(0.dp, pure_white_color), // No border
        elevation = 0.dp // No elevation (shadow)
    )
   {
       // The column stacks the time row, the building row and the badge-and-button row. It has
       // 12dp of padding on every side.
       Column(
           modifier = Modifier
               .fillMaxSize()
               .padding(horizontal = 12.dp, vertical = 12.dp) )
       {

           // The two inner rows split the width 60/40 by weight, so the capture time always starts
           // at the 60% mark whatever the left side holds.
           Row(modifier = Modifier
               .fillMaxWidth(),
               verticalAlignment = Alignment.CenterVertically)
           {
               Row(modifier = Modifier
                   .weight(0.6f),
                   verticalAlignment = Alignment.Top,
               ) {

                   // The duration and amount block appears only when both parkingDurationMins and
                   // amount are non-null. If either is null, the left 60% stays empty but keeps
                   // its width.
                   ticketInfo.parkingDurationMins?.let { durationMins ->
                       ticketInfo.amount?.let { amount ->
                           DisplayCheckOutUIMSCP(5, durationMins, amount)
                       }
                   }
               }

               // Arrangement.End pushes the capture time against the right edge of its 40% share.
               Row(modifier = Modifier
                   .weight(0.4f),
                   horizontalArrangement = Arrangement.End,
                   verticalAlignment = Alignment.Top,
               ) {
                       // The already formatted capture time is passed through unchanged.
                       DisplayMultiStoryTopRight(ticketInfo.formatCaptureTime)
               }

           }

           Row(modifier = Modifier
               .fillMaxWidth(),
               verticalAlignment = Alignment.CenterVertically) {

               // A null building name becomes an empty string, so the annotated text below still
               // builds and the row keeps its top padding.
               val buildingName = ticketInfo.buildingName ?: ""

               val fullText = buildAnnotatedString {
                   withStyle(
                       style = SpanStyle(
                           color = pure_black_color,
                           fontSize = 15.sp,
                           fontWeight = FontWeight.SemiBold,
                       )
                   ) {
                       append(buildingName)
                   }
                   // This second span appends an empty string, so it adds no characters. Only the
                   // semibold 15sp building name is visible.
                   withStyle(
                       style = SpanStyle(
                           color = pure_black_color,
                           fontSize = 12.sp,
                       )
                   ) {
                       append("")
                   }
               }


               // With maxLines = 1 and Ellipsis, a long building name is cut to one line ending in
               // an ellipsis instead of pushing the bottom row down.
               Text(
                   modifier = Modifier.padding(top = 8.dp),
                   text = fullText,
                   style = RtaOneTheme.typography.bodyRegular.copy(
                       lineHeight = 0.sp,
                       platformStyle = PlatformTextStyle(includeFontPadding = false)
                   ),
                   overflow = TextOverflow.Ellipsis,
                   maxLines = 1,
               )
           }

           // Bottom alignment lines up the lower edges of the slot badge and the check-out button,
           // whatever their heights.
           Row(
               modifier = Modifier
                   .fillMaxWidth()
                   .padding(top = 0.dp),
               verticalAlignment = Alignment.Bottom
           ) {
               // The 6dp bottom padding lifts the badge slightly above the row's bottom edge.
               Column (modifier = Modifier.padding(bottom = 6.dp)){
                   Row(verticalAlignment = Alignment.Top){
                       // A white card with a 1dp grey border forms the badge that frames the slot
                       // text.
                       Card(
                           modifier = Modifier.padding(end = 0.dp),
                           backgroundColor = pure_white_color,
                           border = BorderStroke(1.dp, color_A9AAAC),
                           content =
                           {
                               Column(
                                   modifier = Modifier
                                       .padding(
                                           horizontal = 6.dp,
                                           vertical = 2.dp
                                       ),
                                   verticalArrangement = Arrangement.Center,
                                   horizontalAlignment = Alignment.CenterHorizontally
                               ) {

                                   val fullText = buildAnnotatedString {
                                       withStyle(
                                           style = SpanStyle(
                                               color = color_697AFF,
                                               fontSize = 15.sp,
                                               fontWeight = FontWeight.SemiBold,
                                               fontFamily = rtaOneFontFamily
                                           )
                                       ) {
                                           append(ticketInfo.parkingSlot)
                                       }
                                   }

                                   // remember keeps one AdjustedFontSize instance across
                                   // recompositions, so its fontSize survives between passes
                                   // instead of being reset.
                                   val adjustedFontSize = remember { AdjustedFontSize() }
                                   // This is recomputed when adjustedFontSize.fontSize or
                                   // ticketInfo.parkingSlot changes.
                                   val textSizeDetermine = remember(adjustedFontSize.fontSize, ticketInfo.parkingSlot) {
                                       val slot = ticketInfo.parkingSlot ?: ""
                                       if (slot.length > 6) {
                                           // A 9-character slot gives 9 * 2 * 0.8 = 14.4f, so the
                                           // width cap is 24 * 14.4 = 345.6dp, never below a
                                           // 6-character slot's 216dp. A 4-character slot gives
                                           // 4 * 1.5 = 6.0f, a 144dp cap. An empty or null slot
                                           // gives 0, so the cap is 0dp.
                                           slot.length * 2 * 0.8f
                                       } else {
                                           // A slot of six or fewer characters scales at 1.5 per
                                           // character. Six characters give 9.0f, a 216dp cap.
                                           // Seven characters switch to the 1.6 branch and give
                                           // 11.2f, a 268.8dp cap, so the cap jumps by 52.8dp at
                                           // that boundary.
                                           slot.length * 1.5f
                                       }
                                   }

                                   // The size only ever rises, by 1sp per pass, and stops once it
                                   // reaches 10sp. For example, a value of 8sp becomes 9sp, then
                                   // 10sp, and then this check leaves it alone. Changing it also
                                   // changes a key of the remember above, but the multiplier
                                   // depends only on the slot length, so it comes out the same.
                                   if (adjustedFontSize.fontSize < 10.sp) {
                                       adjustedFontSize.fontSize = (adjustedFontSize.fontSize.value + 1).sp
                                   }

                                   // The maximum width is 24 dp per unit of the multiplier.
                                   // softWrap = false with maxLines = 1 keeps the slot on one
                                   // line, and any text wider than the cap ends in an ellipsis.
                                   Text(
                                       modifier = Modifier
                                           .widthIn(max = (24 * textSizeDetermine).dp)
                                           .padding(vertical = 3.dp),
                                       text = fullText,
                                       style = RtaOneTheme.typography.bodyRegular.copy(
                                           platformStyle = PlatformTextStyle(
                                               includeFontPadding = false
                                           ),
                                           fontSize = adjustedFontSize.fontSize, // ← Use scaled size
                                       ),
                                       overflow = TextOverflow.Ellipsis,
                                       maxLines = 1,
                                       softWrap = false,
                                   )
                               }
                           })
                   }
               }

               // The weighted Spacer takes all leftover width, pushing the check-out button to the
               // right edge whatever the badge's width.
               Spacer(modifier = Modifier.weight(1f))

               // The localized label is padded with two spaces on each side. The click hands back
               // the exact ticketInfo this card rendered, so the caller knows which ticket to
               // check out.
               TinyActionButton(
                   label = "  ${stringResource(id = R.string.spr_check_out_btn)}  ",
                   enabled = true,
                   onClick = { onClickCheckOut(ticketInfo) }
               )
           }
       }
   }
}
