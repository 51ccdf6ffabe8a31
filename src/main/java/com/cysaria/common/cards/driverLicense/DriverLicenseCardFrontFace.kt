/*
 * Draws the front of a driver license card in Compose, with a fixed table of bilingual label and
 * value cells beside the holder's photo. DriverLicenseCardFrontFace hands the card template
 * drawable, the snapshot callback and a content block to DriverLicenseCardCommon. That content
 * block builds the cell table from the model once per model and passes it to DriverLicense.
 * DriverLicense lays out a photo column and a Canvas, then paints each row with native Paint text
 * that is shrunk and cut with dots to fit its cell. Column widths come from each cell's weight
 * divided by the first row's total weight, so every row is expected to sum to the same total.
 */
package com.cysaria.common.cards.driverLicense

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Typeface

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.dao.vldl.DriverLicenseCardModel
import com.cysaria.common.dao.vldl.driverLicenseCardModelTestData
import com.cysaria.common.utils.LayoutDirectionLtr
import com.cysaria.common.utils.base64ToBitmap

/**
 * When typeface is omitted, the default reads the bold asset font through LocalContext, so it is
 * evaluated inside composition on each such call; the preview passes Typeface.DEFAULT instead.
 * snapshotBitmapCallback is only forwarded to DriverLicenseCardCommon.
 */
@Composable
fun DriverLicenseCardFrontFace(
    modifier: Modifier = Modifier,
    driverLicenseCardModel: DriverLicenseCardModel,
    typeface: Typeface = Typeface.createFromAsset(
        LocalContext.current.assets,
        "rta_bold.ttf"
    ),
    snapshotBitmapCallback: ((getBitmap: (() -> Bitmap)) -> Unit)? = null
) {
    LayoutDirectionLtr {
        DriverLicenseCardCommon(
            modifier = modifier,
            cardTemplateBackgroundImage = R.drawable.card_dl_front_template,
            snapshotBitmapCallback = snapshotBitmapCallback,
            content = {
                val columnDataList = remember(driverLicenseCardModel) {
                    // Keyed on the model, so the cell table is rebuilt only when a non-equal model
                    // arrives, not on every recomposition.
                    getColumnDataList(driverLicenseCardModel)
                }
                DriverLicense(columnDataList, driverLicenseCardModel.driverImg, typeface)
            }
        )
    }
}

/**
 * Builds eight rows, matching the canvasHeight / 8 row height in DriverLicense, so adding or
 * removing a row changes how the table fills the canvas. Each row's weights sum to 1.0, for
 * example 0.25 + 0.5 + 0.25 or four cells of 0.25, which keeps every row as wide as the first.
 * Null model fields become empty strings. English labels sit left-aligned, Arabic labels
 * right-aligned, and single values are centered.
 */
private fun getColumnDataList(driverLicenseCardModel: DriverLicenseCardModel) = listOf(
    listOf(
        ColumnData(
            "License No.",
            weight = 0.25f,
            textAlignment = Paint.Align.LEFT
        ),
        ColumnData(
            driverLicenseCardModel.licenseNumber.orEmpty(),
            weight = 0.5f,
            textAlignment = Paint.Align.CENTER
        ),
        ColumnData("رقم الرخصة", weight = 0.25f, textAlignment = Paint.Align.RIGHT),
    ),
    listOf(
        ColumnData(
            driverLicenseCardModel.nameAr.orEmpty(),
            weight = 0.75f,
            textAlignment = Paint.Align.RIGHT
        ),
        ColumnData("الاسم", weight = 0.25f, textAlignment = Paint.Align.RIGHT),
    ),
    listOf(
        ColumnData("Name", weight = 0.25f, textAlignment = Paint.Align.LEFT),
        ColumnData(
            driverLicenseCardModel.nameEn.orEmpty(), weight = 0.75f,
            textAlignment = Paint.Align.LEFT
        ),
    ),
    listOf(
        ColumnData("Nationality", weight = 0.25f, textAlignment = Paint.Align.LEFT),
        ColumnData(
            driverLicenseCardModel.nationalityEn.orEmpty(), weight = 0.25f,
            textAlignment = Paint.Align.LEFT
        ),
        ColumnData(
            driverLicenseCardModel.nationalityAr.orEmpty(),
            weight = 0.25f,
            textAlignment = Paint.Align.RIGHT
        ),
        ColumnData("الجنسية", weight = 0.25f, textAlignment = Paint.Align.RIGHT),
    ),
    listOf(
        ColumnData("Date of Birth", weight = 0.25f, textAlignment = Paint.Align.LEFT),
        ColumnData(
            driverLicenseCardModel.dateBirth.orEmpty(), weight = 0.5f,
            textAlignment = Paint.Align.CENTER
        ),
        ColumnData("تاريخ الميلاد", weight = 0.25f, textAlignment = Paint.Align.RIGHT),
    ),

    listOf(
        ColumnData("Issue Date", weight = 0.25f, textAlignment = Paint.Align.LEFT),
        ColumnData(
            driverLicenseCardModel.issueDate.orEmpty(), weight = 0.5f,
            textAlignment = Paint.Align.CENTER
        ),
        ColumnData("تاريخ الاصدار", weight = 0.25f, textAlignment = Paint.Align.RIGHT),
    ),
    listOf(
        ColumnData("Expiry Date", weight = 0.25f, textAlignment = Paint.Align.LEFT),
        ColumnData(
            driverLicenseCardModel.expiryDate.orEmpty(), weight = 0.5f,
            textAlignment = Paint.Align.CENTER
        ),
        ColumnData("تاريخ الانتهاء", weight = 0.25f, textAlignment = Paint.Align.RIGHT),
    ),
    listOf(
        ColumnData("Place of Issue", weight = 0.25f, textAlignment = Paint.Align.LEFT),
        ColumnData(
            driverLicenseCardModel.placeIssueEn.orEmpty(), weight = 0.25f,
            textAlignment = Paint.Align.LEFT
        ),
        ColumnData(
            driverLicenseCardModel.placeIssueAr.orEmpty(),
            weight = 0.25f,
            textAlignment = Paint.Align.RIGHT
        ),
        ColumnData("جهة الاصدار", weight = 0.25f, textAlignment = Paint.Align.RIGHT),
    ),
)

/**
 * Takes the rows from getColumnDataList, an optional base64 photo and the font used for all cell
 * text.
 */
@Composable
private fun DriverLicense(
    list: List<List<ColumnData>>,
    imageBase64: String?,
    typeface: Typeface
) {
    // Loaded before the branch below and used only when no photo string is present.
    val image = painterResource(id = R.drawable.ic_person_vector)
    // The bottom padding works out to 100 * 0.053 = 5.3 dp.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = (100 * .053f).dp)
    ) {
        // This empty block holds 0.3 of the height, so the photo and table occupy only the lower
        // 70% of the card.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(.3f)
        ) {}
        Column(
            modifier = Modifier
                .weight(.7f)
                .fillMaxSize()
        ) {

            // Splits the width 0.25 for the photo column and 0.75 for the table canvas.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(.25f)
                ) {
                    // The photo fills the upper 0.75 of the left column; the empty column below
                    // takes the remaining 0.25.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(0.75f),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Null and empty strings both fall through to the placeholder. The decode
                        // is not remembered, so it runs again on each recomposition of this block.
                        if (imageBase64.isNullOrEmpty().not()) {
                            imageBase64?.let {

                                val bitmap =
                                    it.base64ToBitmap(LocalContext.current)
                                Image(
                                    bitmap = bitmap.asImageBitmap(),
                                    contentDescription = "img_licence",
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .aspectRatio(1f)
                                )
                            }
                        } else {
                            // The placeholder is cropped to fill its bounds, unlike the decoded
                            // photo, which is kept square by aspectRatio(1f).
                            Image(
                                painter = image,
                                contentDescription = "",
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                    // Left empty, this column only reserves the lower quarter of the photo column.
                    Column(
                        modifier = Modifier
                            .weight(0.25f),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                    }
                }
                // All positions below are absolute pixels measured from the canvas's left edge,
                // growing rightward.
                Canvas(modifier = Modifier
                    .fillMaxSize()
                    .weight(.75f)) {
                    val canvasWidth = size.width
                    val canvasHeight = size.height
                    val rows = list

                    // This 2 dp inset applies on the left, right and top, and it is subtracted
                    // twice from the width used for columns.
                    val padding = 2.dp.toPx()

                    // An empty list draws nothing. totalWeight comes from the first row only: with
                    // a 300 px canvas and a 4 px inset, a 0.25 cell is 0.25 / 1.0 * 292 = 73 px
                    // wide.
                    if (rows.isNotEmpty()) {

                        // Calculate the total weight of the first row's columns
                        val totalWeight = rows.first().sumOf { it.weight.toDouble() }
                        var currentY = padding
                        var currentX = padding

                        rows.forEach { row ->
                            // Calculate the column widths for the current row
                            val columnWidths = row.map { column ->
                                column.weight / totalWeight * (canvasWidth - 2 * padding)
                            }
                            // The height is fixed at one eighth of the canvas, whatever the number
                            // of rows, so eight rows fill it exactly.
                            val rowHeight = (canvasHeight / 8)

                            // The border starts at the padding offset and spans the canvas width
                            // minus the padding on both sides.
                            drawRect(
                                color = Color.Black,
                                topLeft = Offset(currentX, currentY),
                                size = Size(canvasWidth - 2 * padding, rowHeight),
                                style = Stroke(width = 0.7f.dp.toPx())
                            )

                            // Without an explicit size, text is a cell's width / 8, capped at 9 dp
                            // in pixels. A 73 px cell gives 9.125, which is kept. A 60 px cell
                            // gives 7.5, which is below the 9 px threshold, so 5.5 sp is used
                            // instead.
                            row.forEachIndexed { index, column ->
                                val textSize =
                                    column.textSize
                                        ?: (columnWidths[index] / 8).coerceAtMost(9.dp.toPx().toDouble()).toFloat()

                                val textPaint = Paint().apply {
                                    color = Color.Black.toArgb()
                                    this.textSize = if (textSize < 9f) {
                                        5.5.sp.toPx()
                                    } else {
                                        textSize
                                    }
                                    // Creates a bold variant of the passed font for every cell on
                                    // every draw.
                                    this.typeface = Typeface.create(typeface, Typeface.BOLD)
                                    this.textAlign = column.textAlignment
                                }

                                // Because textAlign is set on the paint, drawText treats x as the
                                // text's left edge, centre or right edge. That is why LEFT and
                                // RIGHT anchor 4 dp inside the cell and CENTER anchors at its
                                // middle.
                                val xPos = when (column.textAlignment) {
                                    Paint.Align.LEFT -> currentX + 4.dp.toPx()
                                    Paint.Align.CENTER -> currentX + (columnWidths[index] / 2)
                                    Paint.Align.RIGHT -> currentX + columnWidths[index] - 4.dp.toPx()
                                    else -> currentX + columnWidths[index] / 2 - textPaint.measureText(
                                        column.text
                                    ) / 2
                                }.toFloat()

                                // Truncated and untruncated text are both drawn at a baseline of
                                // 28 px below the row top; raw pixels, not dp.
                                val yPos = currentY + (28f)

                                // Calculate the width of the text
                                val textWidth = textPaint.measureText(column.text)

                                // Get the maximum allowed width for this column
                                val maxWidth = (columnWidths[index] - if (column.textAlignment == Paint.Align.CENTER) 0f else 4.dp.toPx()).toFloat()

                                // If the text is too long, truncate it and add 3 dots at the end
                                if (textWidth > maxWidth) {
                                    // Space for the dots is reserved before fitting. For example,
                                    // a 69 px limit with 9 px of dots leaves 60 px for characters.
                                    val ellipsisWidth = textPaint.measureText("...") // Width of the "..."
                                    val maxTextWidth = maxWidth - ellipsisWidth

                                    // Adjust text based on maximum width
                                    val truncatedText = column.text.let {
                                        // Measuring forward, breakText returns how many leading
                                        // characters fit in maxTextWidth. If not even one fits,
                                        // the count is 0 and only the dots are drawn.
                                        textPaint.breakText(
                                            it,
                                            true,
                                            maxTextWidth,
                                            null
                                        ).let { index -> it.substring(0, index) + "..." }
                                    }

                                    // Draw the truncated text with ellipsis
                                    drawContext.canvas.nativeCanvas.drawText(
                                        truncatedText,
                                        xPos,
                                        yPos,
                                        textPaint
                                    )
                                } else {
                                    // Draw the original text if it's within the max width
                                    drawContext.canvas.nativeCanvas.drawText(
                                        column.text,
                                        xPos,
                                        currentY + (28f),
                                        textPaint
                                    )
                                }
                                // Moves right by this cell's width, so the next cell's anchor is
                                // computed from its own left edge.
                                currentX += columnWidths[index].toFloat()
                            }
                            // Returns to the left inset and moves down one row height; the row's
                            // border rectangle is drawn at this new origin on the next iteration.
                            currentX = padding
                            currentY += rowHeight
                        }
                    }
                }
            }
        }
    }
}

/**
 * Null or empty input gives 0. The text is trimmed and split on runs of whitespace, and empty
 * pieces are filtered out, so whitespace-only input also counts 0 and "  a  b " counts 2.
 * Lowercasing does not change the count.
 */
fun countWords(text: String?): Int =
    if (text.isNullOrEmpty()) 0 else text.trim().lowercase().split("\\s+".toRegex())
        .filter { it.isNotEmpty() }.size


/**
 * Uses the test model and Typeface.DEFAULT, so rendering the preview does not depend on the asset
 * font.
 */
@Preview(showBackground = true)
@Composable
private fun DriverLicenseCardFrontFace_Preview() {
    DriverLicenseCardFrontFace(
        driverLicenseCardModel = driverLicenseCardModelTestData,
        typeface = Typeface.DEFAULT
    )
}
