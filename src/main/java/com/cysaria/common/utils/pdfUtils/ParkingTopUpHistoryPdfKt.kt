/*
 * Drawing helpers for the PDF tables: row pagination, wrapped text inside a cell, the blue title
 * box with wrapped bilingual lines, and column-to-field mapping for top-up records.
 * ParkingTopUpHistoryPdf splits rows with customChunked, draws each heading with drawTextBox
 * (which uses wrapText), and fills cells through getCellText or getCellTextAr, using
 * drawMultilineText for wide text.
 */
@file:JvmName("ParkingTopUpHistoryPdfKt")

package com.cysaria.common.utils.pdfUtils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/**
 * Returns the first initialChunkSize items as one chunk, then the rest in chunks of
 * subsequentChunkSize, the last possibly shorter; a list no longer than the first size, empty
 * included, comes back as one chunk.
 */
fun <T> customChunked(
    list: List<T>,
    initialChunkSize: Int,
    subsequentChunkSize: Int
): List<List<T>> {
    if (list.size <= initialChunkSize) {
        return listOf(list)
    }
    val initialChunk = list.take(initialChunkSize)
    val remainingElements = list.drop(initialChunkSize)
    val chunks = mutableListOf<List<T>>()
    chunks.add(initialChunk)
    chunks.addAll(remainingElements.chunked(subsequentChunkSize))
    return chunks
}

fun drawMultilineText(
    canvas: Canvas?,
    text: String,
    cellLeft: Float,
    cellTop: Float,
    cellWidth: Float,
    paint: Paint
) {
    val textHeight = paint.descent() - paint.ascent()
    val verticalOffset = 15f // Offset for text vertical centering
    // The first baseline sits 15 below the cell top plus half a line height, less the descent.
    var y = cellTop + verticalOffset + (textHeight) / 2 - paint.descent()

    var start = 0
    while (start < text.length) {
        // breakText counts how many characters from start fit in cellWidth, so end is the index
        // just past them.
        val end = start + paint.breakText(text, start, text.length, true, cellWidth, null)
        val lineText = text.substring(start, end)
        canvas?.drawText(lineText, cellLeft, y, paint)

        y += paint.descent() - paint.ascent() // Move to the next line
        start = end
    }
}

/**
 * Fills a 300x140 blue rectangle at (50,10) and draws the Arabic title lines, then the English
 * ones, in white, each centered in the 260-point width left by 20 points of padding.
 */
fun drawTextBox(
    canvas: Canvas?,
    titleAr: String,
    titleEn: String
) {
    val paint = Paint().apply {
        color = Color.BLUE
        textSize = 18f
    }

    val rectWidth = 300f
    val rectHeight = 140f
    val left = 50f
    val top = 10f
    val right = left + rectWidth
    val bottom = top + rectHeight

    // Paint defaults to fill style, so this is a solid box.
    canvas?.drawRect(left, top, right, bottom, paint)


    paint.color = Color.WHITE
    val lineHeight = paint.fontSpacing
    val maxLineWidth = rectWidth - 40f // Restrict text width with padding


    val textArLines = wrapText(titleAr, maxLineWidth, paint)
    val textEnLines = wrapText(titleEn, maxLineWidth, paint)


    // Start is (100 - total line height) / 2 + 10, and each baseline is 20 lower; with a 20-point
    // line height and one line per title that gives 40, so baselines at 60 and 80.
    var textY = 100f - (textArLines.size * lineHeight + textEnLines.size * lineHeight)
    textY /= 2
    textY += 10

    textArLines.forEach { line ->
        val startX = left + 20f + (maxLineWidth - paint.measureText(line)) / 2
        canvas?.drawText(line, startX, textY + 20f, paint)
        textY += lineHeight
    }
    textEnLines.forEach { line ->
        val startX = left + 20f + (maxLineWidth - paint.measureText(line)) / 2
        canvas?.drawText(line, startX, textY + 20f, paint)
        textY += lineHeight
    }


}

/**
 * Greedy wrap on single spaces: a word joins the line while the measured width stays within
 * maxWidth. A word wider than maxWidth stays whole on its own line; empty text yields one empty
 * line.
 */
fun wrapText(text: String, maxWidth: Float, paint: Paint): List<String> {
    val words = text.split(" ")
    val lines = mutableListOf<String>()
    var currentLine = ""

    for (word in words) {
        val testLine = if (currentLine.isEmpty()) word else "$currentLine $word"
        val textWidth = paint.measureText(testLine)

        if (textWidth <= maxWidth) {
            currentLine = testLine
        } else {
            lines.add(currentLine)
            currentLine = word
        }
    }
    lines.add(currentLine)

    return lines
}

/**
 * Maps English column order to record fields; null fields and indexes past 4 become empty strings.
 */
fun getCellText(data: TopUpParkingTransactionRecord, columnIndex: Int): String {
    return when (columnIndex) {
        0 -> data.mobileNo
        1 -> data.date
        2 -> data.transactionID
        3 -> data.amount
        4 -> data.status
        else -> ""
    } ?: ""
}

/**
 * Same fields in mirrored order, so column 0 shows status and column 4 the mobile number.
 */
fun getCellTextAr(data: TopUpParkingTransactionRecord, columnIndex: Int): String {
    return when (columnIndex) {
        0 -> data.status
        1 -> data.amount
        2 -> data.transactionID
        3 -> data.date
        4 -> data.mobileNo
        else -> ""
    } ?: ""
}
