/*
 * Draws one certificate as a horizontal card: an icon, then a text column with either a vehicle
 * plate or a title above a gray subtitle, then a status area. The certificate status picks the
 * trailing area: a downloadable certificate gets download and share icons, and any other status
 * gets a pending warning label. Tapping the card body calls the item's own click handler, while
 * both icons report through one callback whose Boolean tells share from download. A preview
 * renders one downloadable sample in light, dark and font-scale variants.
 */
package com.cysaria.docs.ui_new.certification

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.components.DisplayEmirateSpecificPlate
import com.cysaria.common.components.clickableWithRipple
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.statusText.GenericStatusText
import com.cysaria.common.components.statusText.StatusTextType
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_Border
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.utils.roundedCornerBackgroundWithBorder
import com.cysaria.docs.ui_new.cards.model.CertificateStatusEnum
import com.cysaria.docs.ui_new.cards.model.DocItemDataModel

/**
 * The caller owns both click paths: the whole card forwards to docItemDataModel.onDocItemClicked,
 * and onOptionItemClick receives false for download and true for share.
 */
@Composable
fun CertificateItemVerticalView(
    docItemDataModel: DocItemDataModel, onOptionItemClick: (isForShare: Boolean) -> Unit,
) {

    // Background and border come before the click modifier and padding, so the ripple and the 16dp
    // inset both sit inside the rounded border.
    val modifier = Modifier
        .fillMaxWidth().roundedCornerBackgroundWithBorder(
           backgroundColor = color_white,
            borderColor = color_Border
        )

    Row(
        modifier = modifier.clickableWithRipple { docItemDataModel.onDocItemClicked() }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {

        Image(
            painter = painterResource(id = docItemDataModel.icon), contentDescription = null,
            modifier = Modifier
                .width(65.dp)
                .wrapContentHeight()
        )
        // weight(1f) gives the text column whatever width the icon and the trailing status row
        // leave over.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // A non-empty plate number wins over the title, and the title shows only when there is
            // no plate; with neither, only the subtitle line is drawn.
            if (!docItemDataModel.plateNumber.isNullOrEmpty()) {
                // The Box is fixed at 35dp tall, so the plate always takes the same vertical space
                // in the column.
                Box(modifier = Modifier.height(35.dp), contentAlignment = Alignment.TopStart) {
                    // Plates are always laid out left-to-right, regardless of locale
                    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                        // A null category code or plate code is passed on as an empty string
                        // rather than null.
                        DisplayEmirateSpecificPlate(
                           docItemDataModel.plateCategoryCode.orEmpty(),
                            plateNumber = docItemDataModel.plateNumber,
                            plateCode = docItemDataModel.plateCode ?: ""
                        )
                    }
                }
            } else if (!docItemDataModel.title.isNullOrEmpty()) {
                // let only unwraps the title for Text, since the check above has already ruled out
                // null and empty.
                docItemDataModel.title?.let {
                    Text(
                        text = it, style = RtaOneTheme.typography.caption1Regular
                    )
                }
            }
            // This 4dp gap is added even when neither a plate nor a title was drawn.
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = docItemDataModel.subTitleGray, style = RtaOneTheme.typography.caption1RegularGray
            )
        }
        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
            // Only DOWNLOADABLE shows the action icons; every other status falls through to the
            // pending label.
            when (docItemDataModel.certificateStatus) {
                CertificateStatusEnum.DOWNLOADABLE -> {
                    Image(
                        painter = painterResource(R.drawable.ic_download), contentDescription = "download", modifier = Modifier
                            .padding(8.dp)
                            .size(30.dp)
                            .noRippleClickable {
                                // false marks a download request.
                                onOptionItemClick.invoke(false)
                            },
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_share_doc), contentDescription = "share", modifier = Modifier
                            .padding(8.dp)
                            .size(30.dp)
                            .noRippleClickable {
                                // true marks a share request.
                                onOptionItemClick.invoke(true)
                            },
                    )
                }
                else -> {
                    GenericStatusText(
                        statusType = StatusTextType.WARNING, message = stringResource(R.string.label_pending)
                    )
                }
            }
        }
    }
}

@PreviewFontScale
@PreviewLightDark
@Composable
private fun DocItemVerticalViewPreview() {
    Column {
        Spacer(modifier = Modifier.height(20.dp))
        // The sample has no plate number, so the title branch is the one shown, and the option
        // callback passed second does nothing.
        CertificateItemVerticalView(
            docItemDataModel = DocItemDataModel(
                id = "0",
                icon = com.cysaria.docs.R.drawable.img_certificate_thump,
                title = "Inspection Certificate",
                subTitleGray = "Issued 16/04/2025",
                certificateStatus = CertificateStatusEnum.DOWNLOADABLE,
                onDocItemClicked = {}
            ), {}
        )
    }
}
