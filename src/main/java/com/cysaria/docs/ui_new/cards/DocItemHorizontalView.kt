/*
 * Draws one fixed-width, tappable document card: an icon, then either a licence plate or a title,
 * then a gray subtitle line. A tap anywhere on the card calls the model's onDocItemClicked.
 * plateNumber is checked before title, so a card with a plate number never shows its title. The
 * preview stacks four sample cards on a white background to show both branches.
 */
package com.cysaria.docs.ui_new.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.DisplayEmirateSpecificPlate
import com.cysaria.common.components.clickableWithRipple
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_gray
import com.cysaria.common.ui.theme.color_white
import com.cysaria.docs.R
import com.cysaria.docs.ui_new.cards.model.DocItemDataModel

@Composable
fun DocItemHorizontalView(
    docItemDataModel: DocItemDataModel
) {
    // Modifier order matters here: clip comes before clickableWithRipple, so the ripple stays
    // inside the 6dp rounded corners. Padding comes after the click handler, so the 8dp side
    // insets still respond to taps while the content is pushed inward.
    Column(
        modifier = Modifier
            .width(136.dp)
            .height(IntrinsicSize.Max)
            .clip(RoundedCornerShape(6.dp))
            .clickableWithRipple { docItemDataModel.onDocItemClicked() }
            .padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = docItemDataModel.icon),
            contentDescription = null,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
        )
        // Fixed 8dp gap between the icon and the plate or title. Followed by the 4dp gap below, an
        // empty middle row leaves 12dp between the icon and the subtitle.
        Spacer(Modifier.height(8.dp))
        // The plate branch wins whenever plateNumber is non-null and non-empty, whatever title
        // holds. For example, a model with title "" and plateNumber "1122" renders the plate.
        if (!docItemDataModel.plateNumber.isNullOrEmpty()) {
            // The fixed 100x35dp box reserves the same plate area on every card, whatever the
            // plate composable measures.
            Box(
                modifier = Modifier
                    .width(100.dp)
                    .height(35.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Plates are always laid out left-to-right, regardless of locale
                CompositionLocalProvider(value = LocalLayoutDirection provides LayoutDirection.Ltr) {
                    // A null category or plate code is passed on as an empty string, so only
                    // plateNumber has to be present for this branch.
                    DisplayEmirateSpecificPlate(
                       selectedCategoryIdOrName = docItemDataModel.plateCategoryCode.orEmpty(),
                        plateNumber = docItemDataModel.plateNumber,
                       plateCode = docItemDataModel.plateCode ?: ""
                    )
                }
            }
        } else if (!docItemDataModel.title.isNullOrEmpty()) {
            // Reached only when there is no plate number. If title is also null or empty, nothing
            // is drawn between the two spacers.
            Text(
                text = docItemDataModel.title,
                style = RtaOneTheme.typography.caption1Regular,
            )
        }
        Spacer(Modifier.height(4.dp))
        // let is called without a safe call, so this block always runs. The gray subtitle Text is
        // composed on every card, even when its text is empty.
        docItemDataModel.subTitleGray.let {
            Text(
                text = it,
                style = RtaOneTheme.typography.caption1Regular.copy(color = color_gray),
            )
        }
    }
}

/**
 * Samples one and three use the title branch, and samples two and four use the plate branch. Every
 * sample reuses id "0".
 */
@Preview
@Composable
fun DocItemHorizontalViewPreview() {
    Column(
        modifier = Modifier
            .background(color_white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        DocItemHorizontalView(
            docItemDataModel = DocItemDataModel(
                id = "0",
                icon = R.drawable.img_driving_license_tump,
                title = "Layla\u2019s Driving License",
                subTitleGray = "Expires 16/04/2025",
                onDocItemClicked = {}
            )
        )
        Spacer(Modifier.height(20.dp))
        // This sample has no title and a plate number, so it shows the plate branch.
        DocItemHorizontalView(
            docItemDataModel = DocItemDataModel(
                id = "0",
                icon = R.drawable.img_vehicles_license_tump,
                subTitleGray = "Expires 16/04/2025",
                plateCategoryCode = "K",
                plateNumber = "1122",
                plateCode = "Private",
                onDocItemClicked = {})
        )
        Spacer(Modifier.height(20.dp))
        DocItemHorizontalView(
            docItemDataModel = DocItemDataModel(
                id = "0",
                icon = R.drawable.img_parking_permits_tump,
                title = "POD Parking Permit",
                subTitleGray = "Expires 16/04/2025",
                onDocItemClicked = {})
        )
        Spacer(Modifier.height(20.dp))
        // title is "" here, but the plate branch would be taken even if it were not.
        DocItemHorizontalView(
            docItemDataModel = DocItemDataModel(
                id = "0",
                icon = R.drawable.img_plates_tump,
                title = "",
                subTitleGray = "Private",
                plateCategoryCode = "K",
                plateNumber = "1122",
                plateCode = "Private",
                onDocItemClicked = {})
        )

    }


}
