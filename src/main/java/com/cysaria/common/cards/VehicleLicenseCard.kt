/*
 * Draws a two-language vehicle license card. The public composable turns a VehicleLicenseCardModel
 * into eleven rows of ColumnData, each cell holding text, a width weight and a Paint alignment. It
 * stacks a background drawable and a Canvas inside a Box whose size comes from
 * LicenseCardUtils.measureLicenseCardSize. VehicleCard walks the rows top to bottom and the cells
 * left to right, keeping running x and y offsets that reset for each row. Each row is height/11
 * tall, and each cell's width is its weight over the first row's total weight.
 */
package com.cysaria.common.cards

import android.graphics.Paint
import android.util.Log
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.cards.driverLicense.ColumnData
import com.cysaria.common.cards.driverLicense.LicenseCardUtils
import com.cysaria.common.dao.vldl.VehicleLicenseCardModel

@Composable
fun VehicleLicenseCard(
    vehicleLicenseCardModel: VehicleLicenseCardModel
) {
    // A null or empty comment becomes "", so the last row shows only the Arabic notes label with
    // nothing after it.
    var comments = vehicleLicenseCardModel.comments
    if (comments.isNullOrEmpty()) {
        comments = ""
    }
    // Each inner list is one row, in top-to-bottom order. The weights in every row sum to 1.0, so
    // the first row's total, which VehicleCard uses for all rows, scales each row to the full
    // width. The eleven rows match the height/11 row height in VehicleCard.
    val data = listOf(
        listOf( ColumnData(text = "Traffic Plate No.", weight = 0.25f, textAlignment = Paint.Align.LEFT),
            ColumnData(text = "${vehicleLicenseCardModel.plateCode}/${vehicleLicenseCardModel.plateNumber}", weight = 0.5f, textAlignment = Paint.Align.CENTER),
            ColumnData(text = "رقم اللوحة", weight = 0.25f, textAlignment = Paint.Align.RIGHT)),
        listOf( ColumnData(text = "Place of Issue", weight = 0.25f, textAlignment = Paint.Align.LEFT),
            ColumnData(text = vehicleLicenseCardModel.placeIssueEn ?: "", weight = 0.25f, textAlignment = Paint.Align.LEFT),
            ColumnData(text = vehicleLicenseCardModel.placeIssueAr ?: "", weight = 0.25f, textAlignment = Paint.Align.RIGHT),
            ColumnData(text = "جهة الترخيص", weight = 0.25f, textAlignment = Paint.Align.RIGHT)),

        listOf( ColumnData(text = "T.C.No.", weight = 0.25f, textAlignment = Paint.Align.LEFT),
            ColumnData(text = vehicleLicenseCardModel.tcNumber ?: "", weight = 0.2f, textAlignment = Paint.Align.CENTER),
            ColumnData(text = "الرمز المروري", weight = 0.15f, textAlignment = Paint.Align.RIGHT),
            ColumnData(text = vehicleLicenseCardModel.plateCategory ?: "", weight = 0.15f, textAlignment = Paint.Align.RIGHT),
            ColumnData(text = "صنف اللوحة", weight = 0.25f, textAlignment = Paint.Align.RIGHT)),
        listOf( ColumnData(text = vehicleLicenseCardModel.ownerAr ?: "", weight = 0.75f, textAlignment = Paint.Align.RIGHT),
            ColumnData(text = "المالك", weight = 0.25f, textAlignment = Paint.Align.RIGHT)),
        listOf( ColumnData(text = "Owner", weight = 0.25f, textAlignment = Paint.Align.LEFT),
            ColumnData(text = vehicleLicenseCardModel.ownerEn ?: "", weight = 0.75f, textAlignment = Paint.Align.LEFT)),

        listOf( ColumnData(text = "Nationality", weight = 0.25f, textAlignment = Paint.Align.LEFT),
            ColumnData(text = vehicleLicenseCardModel.nationalityEn ?: "", weight = 0.25f, textAlignment = Paint.Align.LEFT),
            ColumnData(text = vehicleLicenseCardModel.nationalityAr ?: "", weight = 0.25f, textAlignment = Paint.Align.RIGHT),
            ColumnData(text = "الجنسية", weight = 0.25f, textAlignment = Paint.Align.RIGHT)),

        listOf( ColumnData(text = "Exp. Date", weight = 0.25f, textAlignment = Paint.Align.LEFT),
            ColumnData(text = vehicleLicenseCardModel.expiryDate ?: "", weight = 0.125f, textAlignment = Paint.Align.LEFT),
            ColumnData(text = "إنتهاء الترخيص", weight = 0.125f, textAlignment = Paint.Align.RIGHT),
            ColumnData(text = " Reg.Date", weight = 0.125f, textAlignment = Paint.Align.LEFT),
            ColumnData(text = vehicleLicenseCardModel.regDate ?: "", weight = 0.125f, textAlignment = Paint.Align.LEFT),
            ColumnData(text = "تاريخ الترخيص", weight = 0.25f, textAlignment = Paint.Align.RIGHT)),

        listOf( ColumnData(text = "Ins. Exp.", weight = 0.25f, textAlignment = Paint.Align.LEFT),
            ColumnData(text = vehicleLicenseCardModel.inspDate ?: "", weight = 0.15f, textAlignment = Paint.Align.LEFT),
            ColumnData(text = "إنتهاء التأمين", weight = 0.15f, textAlignment = Paint.Align.RIGHT),
            ColumnData(text = vehicleLicenseCardModel.inspectedBy ?: "", weight = 0.2f, textAlignment = Paint.Align.RIGHT),
            ColumnData(text = "مؤمنة لدى", weight = 0.25f, textAlignment = Paint.Align.RIGHT)),

        listOf( ColumnData(text = "Policy No.", weight = 0.25f, textAlignment = Paint.Align.LEFT),
            ColumnData(text = vehicleLicenseCardModel.policyNumber ?: "", weight = 0.15f, textAlignment = Paint.Align.CENTER),
            ColumnData(text = "رقم الوثيقة", weight = 0.15f, textAlignment = Paint.Align.CENTER),
            ColumnData(text = vehicleLicenseCardModel.inspectedBy ?: "", weight = 0.2f, textAlignment = Paint.Align.RIGHT),
            ColumnData(text = "نوع التأمين", weight = 0.25f, textAlignment = Paint.Align.RIGHT)),

        listOf( ColumnData(text = "Mortgage By", weight = 0.25f, textAlignment = Paint.Align.LEFT),
            ColumnData(text = vehicleLicenseCardModel.mortgageByEn ?: "", weight = 0.5f, textAlignment = Paint.Align.LEFT),
            ColumnData(text = "جهة الرهن", weight = 0.25f, textAlignment = Paint.Align.RIGHT)),

     listOf(   ColumnData(
            text = "ملاحظات :" + comments,
            weight = 1.0f,
            textAlignment = Paint.Align.RIGHT
        )),

        )
    // Read here in composition because the layout lambda below is not composable and cannot read
    // CompositionLocals itself.
    val configuration = LocalConfiguration.current

        // Width fills the parent, and height and placement are left to measureLicenseCardSize. The
        // Canvas child's fillMaxSize then takes whatever size that measurement gives.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .layout { measurable, constraints ->
                    LicenseCardUtils.measureLicenseCardSize(this, configuration, constraints, measurable)
                },
            contentAlignment = Alignment.TopStart
        ) {
            // Composed before VehicleCard, so the grid is painted over the image. Crop fills the
            // box, and the 6dp clip rounds its corners.
            Image(
                painter = painterResource(id = R.drawable.vl),
                contentDescription = null,
                modifier = Modifier.clip(RoundedCornerShape(6.dp)),
                contentScale = ContentScale.Crop
            )
VehicleCard(data)
        }
    }
@Composable
private fun VehicleCard(columnDatas: List<List<ColumnData>>) {
    // The 65dp top padding keeps the grid below the top band of the background image. Row height
    // and cell widths are computed from the padded size.
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = 16.dp,
                top = 65.dp,
                end = 16.dp,
                bottom = 16.dp
            )
    ) {
        val width = size.width
        val height = size.height
        // Returning here prevents first() below from throwing NoSuchElementException on an empty
        // list.
        if (columnDatas.isEmpty()) return@Canvas
        // A 2dp inset on the left and top. The 4dp taken off the width below is this inset on both
        // sides.
        var horizontalOffset = 2.dp.toPx()
        var verticalOffset = 2.dp.toPx()
        val row1 = columnDatas.first()
        // Worked case: if width minus 4dp is 296px, a 0.25 cell is 0.25 / 1.0 * 296 = 74px wide.
        val totalWeight = row1.sumOf { it.weight.toDouble() }
        columnDatas.forEach { columns ->
            val widths =
                columns.map { it.weight / totalWeight * (width - 4.dp.toPx()) }
            // Each cell is outlined with a 0.5dp black stroke at the running offsets. Because all
            // cells in a row share the same top and height, neighbouring outlines meet edge to
            // edge.
            columns.forEachIndexed { columnIndex, columnData ->
                drawRect(
                    topLeft = Offset(horizontalOffset, verticalOffset),
                    size = Size(
                        widths[columnIndex].toFloat(),
                        height / 11
                    ),
                    color = Color.Black,
                    style = Stroke(width = 0.5.dp.toPx())
                )

                val textPaint = Paint().apply {
                    color = Color.Black.toArgb()
                    // The size starts at cell width / 11, capped at 9dp in pixels. Any result
                    // under 9px is replaced by 5.5sp. Worked case: a 74px cell gives 6.73px, which
                    // is under 9, so 5.5sp is used. A 200px cell at density 2.625 gives 18.18px,
                    // under the 23.6px cap, so it is kept.
                    textSize = (widths[columnIndex] / 11).coerceAtMost(9.dp.toPx().toDouble()).toFloat()
                    .let { if (it < 9f) 5.5.sp.toPx() else it }
                    textAlign = columnData.textAlignment
                }
                // LEFT starts 4dp inside the cell's left edge. RIGHT anchors 4dp inside its right
                // edge. CENTER and any other alignment take the cell midpoint minus half the
                // measured text width.
                val textX = when (columnData.textAlignment) {
                    Paint.Align.LEFT -> horizontalOffset + 4.dp.toPx()
                    Paint.Align.CENTER -> horizontalOffset + widths[columnIndex] / 2 - textPaint.measureText(
                        columnData.text
                    ) / 2
                    Paint.Align.RIGHT -> horizontalOffset + widths[columnIndex] - 4.dp.toPx()
                    else -> horizontalOffset + widths[columnIndex] / 2 - textPaint.measureText(
                        columnData.text
                    ) / 2
                }.toFloat()
                val textWidth: Float=textPaint.measureText(columnData.text)
                // The limit is the full canvas width times the cell weight, so it is not reduced
                // by the 4dp inset. Worked case: width 300px and weight 0.25 give 75px.
                val allowedWidth=(width * columnData.weight)

                // Runs on every draw, logging the limit divided by 100 and the measured width
                // under the tag "textWidth".
                Log.e("textWidth", (allowedWidth/100).toString() + " "+ textWidth)

                // Only text wider than its limit is cut. Everything else is drawn whole in the
                // else branch.
                if(textWidth> allowedWidth ){

                    // The "..." width is reserved first, so the kept prefix plus the ellipsis fits
                    // within the limit.
                    val ellipsisWidth = textPaint.measureText("...")
                    val availableWidth = allowedWidth - ellipsisWidth
                    // breakText measures forward from the start and returns how many characters
                    // fit within availableWidth. The substring below keeps that many.
                    val count = textPaint.breakText(columnData.text, true, availableWidth, null)
                    val truncated = columnData.text.substring(0, count)
                    // The baseline is a fixed 18px below the row top and does not scale with the
                    // row height of height/11.
                    drawIntoCanvas { canvas ->
                        canvas.nativeCanvas.drawText(
                            "$truncated...",
                            textX,
                            verticalOffset + 18f,
                            textPaint
                        )
                    }

                }else{
                    drawIntoCanvas { canvas ->
                        canvas.nativeCanvas.drawText(
                            columnData.text,
                            textX,
                            verticalOffset + 18f,
                            textPaint
                        )
                    }
                }
                // Moves the x offset to the next cell's left edge, using the same width as the
                // rectangle.
                horizontalOffset += widths[columnIndex].toFloat()

            }
            // At the end of a row, x returns to the 2dp inset and y drops by one row height, so
            // the next row starts directly below.
            horizontalOffset = 2.dp.toPx()
            verticalOffset += (height / 11).toFloat()
        }
    }
}

/**
 * Shows the card in the IDE preview with sample values for every model field the card reads.
 */
@Preview(showBackground = true)
@Composable
private fun VehicleLicenseCard_Preview() {
    VehicleLicenseCard(

        vehicleLicenseCardModel = VehicleLicenseCardModel(
            plateCode = "A",
            plateNumber = "987654",
            placeIssueEn = "Dubai",
            placeIssueAr = "دبي",
            tcNumber = "67890",
            plateCategory = "Commercial",
            ownerEn = "Ali Mohammed",
            ownerAr = "علي محمد",
            nationalityEn = "UAE",
            nationalityAr = "الإمارات",
            expiryDate = "15/11/2025",
            regDate = "20/05/2020",
            inspDate = "10/11/2024",
            inspectedBy = "Ahmed Khalid",
            policyName = "Comprehensive Insurance",
            mortgageByEn = "Bank of Dubai",
            comments = "No comments",
            policyNumber = "POL123456789"

        )
    )
}
