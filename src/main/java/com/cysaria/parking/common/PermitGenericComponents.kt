/*
 * Compose building blocks for the permit screens: three card sections and one action block. The
 * sections share one layout: a white, flat, 6dp-rounded card holding a 50dp grey header row with
 * the title, followed by a body. The body is a paragraph, a bullet list, or two bullet lists
 * around a subheading. ApplyForPermitActions asks who the permit is for and shows two stacked
 * buttons. Each button's look comes from a ButtonData that a composable builder returns, and each
 * button's click goes to the lambda the caller passes in.
 */
package com.cysaria.parking.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.components.BulletList
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.ui.theme.RtaOneTheme.colors
import com.cysaria.common.ui.theme.RtaOneTheme.typography
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.parking.R

/**
 * Card with a header title and one plain description paragraph, with no bullets. Both parameters
 * have defaults, so the section can be called with no arguments.
 */
@Composable
fun OverViewSection(
    title: String = "Senior Emirati parking permit - Overview",
    description: String = "Description"
) {
    // Modifier order sets the insets: 12dp start/end padding comes first, fillMaxWidth takes the
    // remaining width, and a further 4dp is then removed. Horizontally that gives 12 + 4 = 16dp
    // per side, 8dp at the top and 6dp at the bottom. Elevation 0 means the card draws no shadow.
    Card(
        modifier =  Modifier
            .padding(start = 12.dp, top = 8.dp, end = 12.dp).fillMaxWidth()
            .padding(start = 4.dp, end = 4.dp, bottom = 6.dp),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = Color.White,
        elevation = 0.dp
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // padding(3.dp) comes before height and background, so the grey band is inset 3dp
            // inside the card and is itself 50dp tall, making the row 56dp in total. Only the top
            // corners are rounded, to follow the card's upper edge.
            Row(
                modifier = Modifier.fillMaxWidth().padding(3.dp)
                    .height(50.dp)
                    .background(
                        color=color_F6F6F6,
                        shape= RoundedCornerShape(topStart = 6.dp, topEnd =6.dp)
                    ).noRippleClickable { },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ){
                // TextAlign.Center acts only within the Text's own measured width;
                // Arrangement.Start still places the title 13dp from the row's left edge.
                Text(
                    text = title,
                    modifier = Modifier.padding(start = 13.dp),
                    color = colors.pureBlackColor,
                    style = typography.bodyRegular.copy(fontSize = 14.sp),
                    textAlign = TextAlign.Center,
                )
            }

            // Description text is 12sp with 16dp padding on every side, a step smaller than the
            // 14sp title.
            Text(
                text = description,
                textAlign = TextAlign.Start,
                modifier = Modifier.padding(16.dp),
                color = colors.pureBlackColor,
                style = typography.bodyRegular.copy(fontSize = 12.sp),
            )
        }
    }
}

/**
 * Terms card with a header, an optional semi-bold subheading and a bullet list. description has no
 * default, so every caller must pass it.
 */
@Composable
fun TermsConditionSection(
    title: String = "Applying for a senior emirati parking permit ",
    description: String,
    bulletString: List<String> = listOf(
        "First bullet",
        "Second bullet ... which is awfully long but that's not a problem",
        "Third bullet "
    )
) {
    Card(
        modifier =  Modifier
            .padding(start = 12.dp, top = 8.dp, end = 12.dp).fillMaxWidth()
            .padding(start = 4.dp, end = 4.dp, bottom = 6.dp),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = Color.White,
        elevation = 0.dp
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(3.dp)
                    .height(50.dp)
                    .background(
                        color= color_F6F6F6,
                        shape= RoundedCornerShape(topStart = 6.dp, topEnd =6.dp)
                    ).noRippleClickable { },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ){
                Text(
                    text = title,
                    modifier = Modifier.padding(start = 13.dp),
                    color = colors.pureBlackColor,
                    style = typography.bodyRegular.copy(fontSize = 14.sp),
                    textAlign = TextAlign.Center,
                )
            }
            // An empty description skips the subheading entirely, so the bullet list follows the
            // header with no 16dp top gap.
            if(description.isNotEmpty()) {
                Text(
                    text = description,
                    textAlign = TextAlign.Start,
                    modifier = Modifier.padding(start = 14.dp, top = 16.dp),
                    color = colors.pureBlackColor,
                    style = typography.semiBoldHeading.copy(fontSize = 12.sp),
                )
            }
            // Bullet dots and text share color_53565A at 12sp, with 8dp between items and 12dp
            // padding around the list.
            BulletList(
                modifier = Modifier.padding(12.dp),
                bulletColor = color_53565A,
                style = typography.bodyRegular.copy(
                    color = color_53565A,
                    fontSize = 12.sp
                ),
                lineSpacing = 8.dp,
                items = bulletString
            )
        }
    }
}


/**
 * Question plus two full-width actions on a white background. onClickSomeOneElse defaults to a
 * no-op, so callers offering only the self option can omit it.
 */
@Composable
fun ApplyForPermitActions(onClickMySelf: () -> Unit, onClickSomeOneElse: () -> Unit = {}) {
    Column(
        modifier = Modifier.fillMaxWidth().background(color = pure_white_color)
            .padding(top = 16.dp, bottom = 10.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // The question and both button labels come from string resources, unlike the section
        // titles, which arrive as parameters.
        Text(
            text = stringResource(id = R.string.apply_for_whom_qs),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            color = colors.pureBlackColor,
            style = typography.semiBoldHeading.copy(fontSize = 14.sp),
            textAlign = TextAlign.Start,
        )
        // The builders are composable because they read theme colors and typography, so they are
        // invoked here during composition rather than beforehand. Each click lambda only forwards
        // to the caller's callback.
        RtaOneTextButton(
            toApplyMySelfButton(
                onClick = { onClickMySelf() },
                title = stringResource(id = R.string.apply_myself_btn)
            )
        )
        RtaOneTextButton(
            toApplySomeOneElseButton(
                onClick = { onClickSomeOneElse() },
                title = stringResource(id = R.string.apply_someone_else_btn)
            )
        )
    }
}


/**
 * Filled primary button in pureBlueColor. It differs from the someone-else button mainly in
 * background, border and topPaddingModifier: 16 here and 0 there, which places the pair 16dp below
 * the question with no added gap between them.
 */
@Composable
fun toApplyMySelfButton(
    onClick: () -> Unit,
    title: String = "Title",
): ButtonData {
    return ButtonData(
        buttonText = title,
        btnFontSize = 14,
        backgroundColor = colors.pureBlueColor,
        roundedCorner = 6,
        textStyle = typography.bodyRegular.copy(
            platformStyle = PlatformTextStyle(
                includeFontPadding = false,
            )
        ),
        customWidth = -1,
        customHeight = -1,
        viewSize = "custom",
        disabledBackgroundColor = color_CACBCB,
        disabledContentColor = color_gray_fonc,
        topPadding = 12,
        bottomPadding = 12,
        startPaddingModifier = 16,
        endPaddingModifier = 16,
        topPaddingModifier = 16,
        bottomPaddingModifier = 0,
        action = { onClick() }
    )
}

/**
 * Outlined secondary button: white background with color_171C8F text and a color_gray_fonc border.
 * The blue is set both as contentColor and inside textStyle, so the label uses it whichever of the
 * two the button applies.
 */
@Composable
fun toApplySomeOneElseButton(
    onClick: () -> Unit,
    title: String = "Title"
): ButtonData {
    return ButtonData(
        buttonText = title,
        btnFontSize = 14,
        backgroundColor = pure_white_color,
        contentColor = color_171C8F,
        roundedCorner = 6,
        textStyle = typography.bodyRegular.copy(
            platformStyle = PlatformTextStyle(includeFontPadding = false,), color = color_171C8F
        ),
        customWidth = -1,
        customHeight = -1,
        viewSize = "custom",
        disabledBackgroundColor = color_CACBCB,
        disabledContentColor = color_gray_fonc,
        borderStrokeColor = color_gray_fonc,
        topPadding = 12,
        bottomPadding = 12,
        startPaddingModifier = 16,
        endPaddingModifier = 16,
        topPaddingModifier = 0,
        action = { onClick() }
    )

}
/**
 * Card with a header, a first bullet list, a nullable subheading and a second bullet list, in that
 * order. Both lists default to the same three items.
 */
@Composable
fun OverViewSectionPOD(
    title: String = "Senior Emirati parking permit - Overview",
    description: String? = "Description",
    list1 : List<String> = listOf(
            "First bullet",
    "Second bullet ... which is awfully long but that's not a problem",
    "Third bullet "
    ),
    list2 : List<String> = listOf(
        "First bullet",
        "Second bullet ... which is awfully long but that's not a problem",
        "Third bullet "
    )
) {
    Card(
        modifier =  Modifier
            .padding(start = 12.dp, top = 8.dp, end = 12.dp).fillMaxWidth()
            .padding(start = 4.dp, end = 4.dp, bottom = 6.dp),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = Color.White,
        elevation = 0.dp
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(3.dp)
                    .height(50.dp)
                    .background(
                        color=color_F6F6F6,
                        shape= RoundedCornerShape(topStart = 6.dp, topEnd =6.dp)
                    ).noRippleClickable { },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ){
                // This header aligns its title with TextAlign.Start, where the other two sections
                // use Center. Within a left-placed Text the two give the same result for a single
                // line.
                Text(
                    text = title,
                    modifier = Modifier.padding(start = 13.dp),
                    color = colors.pureBlackColor,
                    style = typography.bodyRegular.copy(fontSize = 14.sp),
                    textAlign = TextAlign.Start,
                )
            }


            // The first list sits directly under the header, so it comes before the subheading
            // rather than after it as in TermsConditionSection.
            BulletList(
                modifier = Modifier.padding(12.dp),
                bulletColor = color_53565A,
                style = typography.bodyRegular.copy(
                    color = color_53565A,
                    fontSize = 12.sp
                ),
                lineSpacing = 8.dp,
                items = list1
            )

            // A null description becomes an empty string so Text gets a non-null value. Unlike
            // TermsConditionSection there is no emptiness check, so the Text and its 14dp start
            // and 16dp top padding are still composed between the two lists.
            val descriptionText= if(description == null) "" else description

            Text(
                text = descriptionText,
                textAlign = TextAlign.Start,
                modifier = Modifier.padding(start = 14.dp, top = 16.dp),
                color = colors.pureBlackColor,
                style = typography.semiBoldHeading.copy(fontSize = 12.sp),
            )

            // The second list uses the same color, size and spacing as the first, so the two lists
            // look alike apart from the subheading between them.
            BulletList(
                modifier = Modifier.padding(12.dp),
                bulletColor = color_53565A,
                style = typography.bodyRegular.copy(
                    color = color_53565A,
                    fontSize = 12.sp
                ),
                lineSpacing = 8.dp,
                items = list2
            )
        }
    }
}
