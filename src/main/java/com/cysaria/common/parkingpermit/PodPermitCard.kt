/*
 * Draws the front and back faces of a parking permit as Compose cards. PodPermitCard puts its
 * content inside a bordered card with the layout direction forced left-to-right, and passes every
 * argument on to PodPermitCardContent. BackSideSpecialPermitCard splits its card into two equal
 * columns. The left column shows conditions text, first Arabic and then English, chosen by isPod
 * and parsed from HTML string resources. The right column shows bilingual plate labels, the
 * primary plate and a lazy plate list. The two composables share no state and read only their
 * parameters and resources.
 */
package com.cysaria.common.parkingpermit

import android.text.SpannableStringBuilder
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import com.cysaria.common.R
import com.cysaria.common.dao.PlateDetails
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_7C9DE1
import com.cysaria.common.ui.theme.color_E5E5E5
import com.cysaria.common.ui.theme.color_gray
import com.cysaria.common.utils.toAnnotatedString

/**
 * Every parameter has a default, so the card can be called with no arguments at all.
 */
@Composable
fun PodPermitCard(
    modifier: Modifier = Modifier,
    permitNumber: String = "1234567",
    issueDate: String = "12-22-2022",
    expiryDate: String = "24-22-2222",
    permitTypeNameEn: String = "Permanent Parking Permit for People of Determination",
    permitTypeNameAr: String = "تصريح مواقف دائمة لأصحاب الهمم",
    customerNameEn: String = "Sample Holder",
    customerNameAr: String = "حامل التصريح",
    customerImage: String = "null",
    isPod: Boolean = true,
    status: String = PODStatus.IN_PROGESS.desription
) {
    // The card layout is always left-to-right, regardless of app locale
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        // The caller's modifier is applied first and fillMaxWidth and wrapContentHeight come after
        // it, so the card's height follows its content.
        Card(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = Color.White,
            border = BorderStroke(1.dp, color_gray)
        ) {
            // Arguments are passed by position, not by name, and most of them are Strings. If the
            // parameter order of PodPermitCardContent changes, values such as issueDate and
            // expiryDate would swap silently with no compile error.
            PodPermitCardContent(
                status,
                permitTypeNameAr,
                permitTypeNameEn,
                customerNameAr,
                customerNameEn,
                permitNumber,
                expiryDate,
                issueDate,
                customerImage,
                isPod
            )
        }
    }
}

/**
 * Renders the back of the card. isPod picks the People of Determination conditions text; otherwise
 * the senior conditions are shown. platesDetails feeds the right-hand column: the plate flagged
 * primary ("1") under the primary plate number, and the plate list.
 */
@Composable
fun BackSideSpecialPermitCard(
    isPod: Boolean = true,
    platesDetails: List<PlateDetails> = listOf()
) {
    // The back card has a fixed height of 190dp, unlike the front card's wrapped height, so
    // everything in both columns must fit in that space.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(190.dp),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = Color.White,
        border = BorderStroke(1.dp, color_E5E5E5)
    ) {
        // There is no LocalLayoutDirection override here. Arrangement.Start and each column's
        // Alignment.End therefore follow the app's locale, so in an RTL locale End means the left
        // edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both columns use weight(1f), so each takes half the width that is left after the
            // border.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .background(Color.White)
                    .padding(10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {

                // The senior conditions are the default and are replaced only when isPod is true.
                // Wrapping the text in SpannableStringBuilder and calling toString gives a plain
                // String, and fromHtml then parses it.
                var condition = SpannableStringBuilder(
                    stringResource(id = R.string.senior_permit_conditions_back_ar)
                ).toString()
                if (isPod) {
                    condition = SpannableStringBuilder(
                        stringResource(id = R.string.pod_permit_conditions_back_ar)
                    ).toString()
                }
                // FROM_HTML_MODE_COMPACT parses the HTML markup in the resource and puts a single
                // line break between block elements.
                val spanned = HtmlCompat.fromHtml(condition, HtmlCompat.FROM_HTML_MODE_COMPACT)
                // Compose Text cannot take an Android Spanned, so the parsed text is turned into
                // the AnnotatedString that Text accepts.
                val cardBodyArTckString = spanned.toAnnotatedString()
                // The 5sp font with a 6sp line height keeps the long conditions text inside the
                // fixed card height. Right alignment suits the Arabic text.
                Text(
                    text = cardBodyArTckString,
                    color = color_171C8F,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 5.sp,
                        textAlign = TextAlign.Right,
                        lineHeight = 6.sp
                    )
                )

                Spacer(Modifier.height(10.dp))

                // This repeats the Arabic selection above, so the English text always matches the
                // same isPod choice.
                var conditionEn = SpannableStringBuilder(
                    stringResource(id = R.string.senior_permit_conditions_back_en)
                ).toString()
                if (isPod) {
                    conditionEn = SpannableStringBuilder(
                        stringResource(id = R.string.pod_permit_conditions_back_en)
                    ).toString()
                }
                val spannedEn = HtmlCompat.fromHtml(conditionEn, HtmlCompat.FROM_HTML_MODE_COMPACT)
                val cardBodyEnTckString = spannedEn.toAnnotatedString()
                // No textAlign is set here, so the English text uses the style's default alignment
                // instead of the right alignment used for the Arabic block.
                Text(
                    text = cardBodyEnTckString,
                    color = color_171C8F,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 5.sp,
                        lineHeight = 6.sp
                    )
                )
            }
            // The right column has its own tinted background, and padding is applied after it, so
            // the tint fills the whole half including the padding.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .background(color_7C9DE1)
                    .padding(10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {

                Text(
                    text = "أرقام لوحات المركبات المصرح بها",
                    color = color_171C8F,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 8.sp
                    )
                )


                Text(
                    text = "Authorized vehicle plate number",
                    color = color_171C8F,
                    textAlign = TextAlign.Right,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 8.sp
                    )
                )

                Spacer(Modifier.height(14.dp))

                Text(
                    text = "رقم اللوحة الأولية ",
                    color = color_171C8F,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 8.sp
                    )
                )

                Text(
                    text = "Primary plate number",
                    color = color_171C8F,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 8.sp
                    )
                )
                Spacer(Modifier.height(4.dp))
                // This shows the first plate whose isPrimaryPlate is the string "1". For the flags
                // ["0", "1", "1"], the second plate is shown. If the list is empty or no plate has
                // "1", orEmpty gives an empty string and the line stays blank.
                Text(
                    text = platesDetails.firstOrNull { it.isPrimaryPlate == "1" }?.plateNumber.orEmpty(),
                    color = color_171C8F,
                    textAlign = TextAlign.Right,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 10.sp
                    )
                )

                Spacer(Modifier.height(14.dp))

                Text(
                    text = "أرقام المركبات الثانوية ",
                    color = color_171C8F,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 8.sp
                    )
                )

                Text(
                    text = "Secondary vehicles numbers",
                    color = color_171C8F,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 8.sp
                    )
                )

                Spacer(Modifier.height(4.dp))

                // The list items come from the LazyListScope builder that PlateNumbersContent
                // returns for platesDetails. Because the LazyColumn is inside a column of fixed
                // height, it only gets the space left under the labels and scrolls within that
                // space.
                LazyColumn(content = PlateNumbersContent(platesDetails))

            }

        }
    }

}
