/*
 * Lays out a plate section: an optional heading, then a front row and a back row, each pairing a
 * one-line label with the plate view for its half of FrontBackPlateData. Styles come from
 * composable lambdas in FrontBackPlateSectionTextStyle, which are invoked only while the rows
 * compose, so theme typography can be read there.
 */
package com.cysaria.common.components.vldl.plates

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.components.SubHeadBoldTitleTextView
import com.cysaria.common.radioButtons.CustomSpacer
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_red_color

@Composable
private fun getDefaultLabelStyle(): TextStyle =
    RtaOneTheme.typography.bodyRegular.copy(color = pure_black_color, fontSize = 14.sp)

/**
 * Holds lambdas rather than TextStyle values so a caller can build styles from the theme, which is
 * only readable inside composition; each side falls back to 14sp black body text.
 */
data class FrontBackPlateSectionTextStyle(
    internal val frontPlateStyleProvider: @Composable () -> TextStyle = { getDefaultLabelStyle() },
    internal val backPlateStyleProvider: @Composable () -> TextStyle = { getDefaultLabelStyle() }
)

@Composable
fun FrontBackPlateSection(
    sectionLabel: String?,
    frontPlateLabel: String,
    backPlateLabel: String,
    style: FrontBackPlateSectionTextStyle =  FrontBackPlateSectionTextStyle(),
    plateDetails: FrontBackPlateData
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Section Heading
        sectionLabel?.let { SubHeadBoldTitleTextView(it) }

        // Front Plate
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The provider runs here on every recomposition of this row.
            FrontBackPlateDescriptionLabel(frontPlateLabel, style.frontPlateStyleProvider())
            DisplayPlateViewForPMS(plateDetails.frontPlateDetails)
        }

        // Separates the front row from the back row; the back row always follows the front.
        CustomSpacer(10.dp)

        // Back Plate
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            FrontBackPlateDescriptionLabel(backPlateLabel, style.backPlateStyleProvider())
            DisplayPlateViewForPMS(plateDetails.backPlateDetails)
        }
    }
}

/**
 * An extension on RowScope so it can use weight, which only exists inside a Row.
 */
@Composable
private fun RowScope.FrontBackPlateDescriptionLabel(label: String,textStyle: TextStyle) {
    // If the plate view carries no weight, this lone 0.6f weight still takes all width left after
    // the plate view is measured (share 0.6 / 0.6 = 1); an over-long label is cut to one line with
    // an ellipsis.
    Text(
        text = label,
        modifier = Modifier.weight(0.6f),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = textStyle
    )
}

// ✅ Preview only for FrontBackPlateSection
@Preview(showBackground = true)
@Composable
private fun FrontBackPlateSection_Preview() {
    // Uses the default styles; the "Too Long" front label shows ellipsis truncation.
    FrontBackPlateSection(
        sectionLabel = "Current Number Plates",
        frontPlateLabel = "Front Plate: Too Long",
        backPlateLabel = "Back Plate: Long",
        plateDetails = FrontBackPlateData(
            PlateInfoDataForPMS("PRIVATE", "K", "12345"),
            PlateInfoDataForPMS("PRIVATE", "M", "23456")
        )
    )
}
@Preview(showBackground = true)
@Composable
private fun FrontBackPlateSection_Previe1() {
    // Overrides only the front provider, so the front label renders red while the back keeps the
    // default black style.
    FrontBackPlateSection(
        sectionLabel = "Current Number Plates",
        frontPlateLabel = "Front Plate: Long",
        backPlateLabel = "Back Plate: Long",
        style = FrontBackPlateSectionTextStyle(frontPlateStyleProvider = {
            RtaOneTheme.typography.bodyRegular.copy(color = pure_red_color, fontSize = 14.sp)
        }),
        plateDetails = FrontBackPlateData(
            PlateInfoDataForPMS("PRIVATE", "K", "12345"),
            PlateInfoDataForPMS("PRIVATE", "M", "23456")
        )
    )
}
