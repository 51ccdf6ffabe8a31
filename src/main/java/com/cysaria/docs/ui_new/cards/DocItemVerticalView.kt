/*
 * Draws one document as a full-width bordered card: an icon on the left, and beside it a column
 * with a headline and a gray subtitle underneath. The headline is a licence plate when the model
 * has a plate number, otherwise the title text, and nothing at all when both are null or empty.
 * Tapping anywhere on the card calls the model's onDocItemClicked lambda. The preview builds four
 * sample cards to show the title-only and plate-only variants side by side.
 */
package com.cysaria.docs.ui_new.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.cysaria.common.components.DisplayEmirateSpecificPlate
import com.cysaria.common.components.clickableWithRipple
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_Border
import com.cysaria.common.ui.theme.color_gray
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.utils.roundedCornerBackgroundWithBorder
import com.cysaria.docs.R
import com.cysaria.docs.ui_new.cards.model.DocItemDataModel

@Composable
fun DocItemVerticalView(docItemDataModel: DocItemDataModel) {

    // fillMaxWidth comes before the background and border, so the rounded background spans the
    // whole row width rather than only the width of the content.
    val parent_modifier = Modifier.fillMaxWidth().roundedCornerBackgroundWithBorder(
        backgroundColor = color_white,
        borderColor = color_Border,
    )

    // The click modifier is chained before padding(16.dp), so the 16dp inset lies inside the
    // tappable area and a touch on the card's margin still fires the callback.
    Row(modifier = parent_modifier.clickableWithRipple{
        docItemDataModel.onDocItemClicked.invoke()
    }.padding(16.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        // contentDescription is null, so accessibility services treat the icon as decorative and
        // read only the text beside it.
        Image(
            painter = painterResource(docItemDataModel.icon),
            contentDescription = null,
            modifier = Modifier.width(65.dp).wrapContentHeight()
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The plate takes precedence over the title: if plateNumber is non-empty, title is
            // ignored even when it is set. For example, the fourth preview passes title "" and
            // plateNumber "K", and the plate is shown. isNullOrEmpty also lets plateNumber be
            // passed below as a non-null String.
            if (!docItemDataModel.plateNumber.isNullOrEmpty()){
                // The plate gets a slot capped at 35dp tall, so the card's headline height stays
                // the same whatever the plate composable would otherwise measure.
                Box(modifier = Modifier.height(35.dp), contentAlignment = Alignment.TopStart) {
                    // Plates are always laid out left-to-right
                    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                        // A null category code or null plate code is passed on as an empty string
                        // rather than null.
                        DisplayEmirateSpecificPlate(
                           selectedCategoryIdOrName = docItemDataModel.plateCategoryCode.orEmpty(),
                            plateNumber = docItemDataModel.plateNumber,
                            plateCode = docItemDataModel.plateCode ?: ""
                        )
                    }
                }
            } else if (!docItemDataModel.title.isNullOrEmpty()) Text(
                text = docItemDataModel.title,
                style = RtaOneTheme.typography.caption1Regular,
            )
            // This spacer and the subtitle are always drawn, so a model with neither plate nor
            // title leaves a 4dp gap above the gray text.
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = docItemDataModel.subTitleGray,
                style = RtaOneTheme.typography.caption1Regular.copy(
                    color = color_gray
                ),
            )
        }
    }
}

/**
 * Four samples: a titled licence, a plate with no title argument, a titled permit, and a plate
 * with an explicitly empty title to show the plate branch winning.
 */
@Preview
@Composable
private fun DocItemVerticalViewPreview() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DocItemVerticalView(
            docItemDataModel = DocItemDataModel(
                id = "0",
                icon = R.drawable.img_driving_license_tump,
                title = "Alex’s Driving License",
                subTitleGray = "Expires 16/04/2025",
                onDocItemClicked = {}
            )
        )
        // The 20dp spacers only separate the samples in the preview; the cards themselves have no
        // outer margin.
        Spacer(modifier = Modifier.height(20.dp))
        DocItemVerticalView(
            docItemDataModel = DocItemDataModel(
                id = "0",
                icon = R.drawable.img_vehicles_license_tump,
                subTitleGray = "Expires 16/04/2025",
                plateNumber = "K",
                plateCode = "1122",
                plateCategoryCode = "Private",
                onDocItemClicked = {}
            )
        )
        Spacer(modifier = Modifier.height(20.dp))
        DocItemVerticalView(
            docItemDataModel = DocItemDataModel(
                id = "0",
                icon = R.drawable.img_parking_permits_tump,
                title = "POD Parking Permit",
                subTitleGray = "Expires 16/04/2025",
                onDocItemClicked = {}
            )
        )
        Spacer(modifier = Modifier.height(20.dp))
        DocItemVerticalView(
            docItemDataModel = DocItemDataModel(
                id = "0",
                icon = R.drawable.img_plates_tump,
                title = "",
                subTitleGray = "Private",
                plateNumber = "K",
                plateCode = "1122",
                plateCategoryCode = "Private",
                onDocItemClicked = {}
            )
        )
    }
}
