/*
 * Draws a text grid on a Compose canvas: horizontal rules split the padded area into equal-height
 * rows, and columns are laid out left to right, each column's width taken as a weight share of the
 * full canvas width. Cell text is measured with a framework paint using a bold asset typeface, so
 * it can be left-aligned, centred or right-aligned in columns 0, 1 and 2. A running x position is
 * shared across columns, so each column's vertical rule and its text start where the previous
 * column ended.
 */
package com.cysaria.vldl

import android.graphics.Typeface
import android.util.Log
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.cysaria.common.cards.driverLicense.ColumnData

@Composable
fun SuccessTest() {
    val context = LocalContext.current
    val imageResourceId: Painter = painterResource(id = R.drawable.vehicle_license_front)

    val columnDimens = listOf(
        ColumnInfo("Column 1", x = 60f, width = 150f),
        ColumnInfo("Column 2", x = 250f, width = 30f),
        ColumnInfo("Column 3", x = 400f, width = 150f)
    )
    val weights = listOf(0.25f, 0.50f, 0.25f)
}

@Composable
fun TableContentR(tableData: List<List<ColumnData>>, density: Density) {
    val context = LocalContext.current
    // Loads the bold typeface from the app assets; it is created again on every recomposition and
    // reused for every cell's paint.
    val newRTA = Typeface.createFromAsset(context.assets, "rta_bold.ttf")

    val numRows = tableData.size
    // The column count is the length of the longest row, and an empty table gives zero.
    val numColumns = tableData.map { it.size }?.maxOrNull() ?: 0

    Canvas(modifier = Modifier
        .fillMaxSize()
        .padding(start = 10.dp, top = 60.dp, end = 10.dp, bottom = 10.dp)) {
        // Rows split the padded canvas height equally; for example, 300 px over 3 rows gives 100
        // px per row.
        val cellHeight = size.height / numRows
        val tableWidth = size.width

        // The inclusive range draws numRows + 1 lines, so both the top and bottom borders appear.
        for (row in 0..numRows) {
            val y = row * cellHeight
            drawLine(
                color = Color.Black,
                start = Offset(0f, y),
                end = Offset(tableWidth, y),
                strokeWidth = 1f
            )
        }

        // Left edge of the current column, advanced after each column by the width it used.
        var currentX = 0f

        for (column in 0 until numColumns) {
            Log.e("columnIndex", column.toString())
            drawLine(
                color = Color.Black,
                start = Offset(currentX, 0f),
                end = Offset(currentX, cellHeight * numRows),
                strokeWidth = 1f
            )
            var maxColumnWidth = 0f

            for (row in 0 until numRows) {
                val pair = tableData[row][column]
                val y = row * cellHeight

                val lineHeight = cellHeight / 2
                // Cell width is the weight share of the whole table width; for example, 0.25 of
                // 400 px is 100 px.
                val tableCellWidth = tableWidth * pair.weight

                // This is overwritten on every row, so the column advances by its last row's
                // weight share.
                maxColumnWidth = tableCellWidth
                val text = pair.text
                val textX =
                    currentX
                // The text baseline sits 5 px below the row's vertical midpoint.
                val textY = y + lineHeight + 5

                val textPaint = Paint().asFrameworkPaint()

                textPaint.apply {
                    color = Color.Black.toArgb()
                    // Text size is 8 dp, converted to pixels with the density passed in.
                    textSize = with(density) { 8.dp.toPx() }

                    typeface = Typeface.create(newRTA, Typeface.BOLD)
                }
                // The measured width drives the alignment below; for example, in column 1 with a
                // 100 px cell and 40 px of text, x is currentX + 30.
                val textWidth: Float = textPaint.measureText(text)

                // First column left-aligned, second centered, third right-aligned
                val textxx =
                    if (column == 0) textX + 5
                    else if (column == 1) textX + (maxColumnWidth - textWidth) / 2
                    else if (column == 2) textX + maxColumnWidth - textWidth - 5
                    else textX

                // Text goes through the platform canvas so that the framework paint, with its
                // typeface and size, is applied.
                drawContext.canvas.nativeCanvas.drawText(
                    text,
                    textxx,
                    textY,
                    textPaint
                )
            }
            currentX += maxColumnWidth
        }
        // Closing vertical rule at the right edge of the last column.
        drawLine(
            color = Color.Black,
            start = Offset(currentX, 0f),
            end = Offset(currentX, cellHeight * numRows),
            strokeWidth = 1f
        )
    }
}
