/*
 * Renders parking transaction records as a PDF table on A4-sized pages of 595x842 points, saves it
 * to the app's external documents folder and passes it to sharePdfFile. createPdf opens the first
 * page, draws the logo and title through startNewPage, then hands records to
 * drawTableOnCurrentPage, either all at once or chunk by chunk, opening a fresh headed page
 * between chunks. Layout state lives in the object's mutable fields, so createPdf resets them
 * before drawing.
 */
package com.cysaria.common.utils.pdfUtils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import com.cysaria.common.utils.sharePdfFile
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.min

object ParkingActivityPdf {
    // Constants
    private const val PAGE_WIDTH = 595
    private const val PAGE_HEIGHT = 842
    private const val TABLE_START_X = 20f
    /**
     * Set on each createPdf call and cleared after the first table draw, so only the first page
     * gets the header row.
     */
    private var isFirstTime = true
    /**
     * Top edge of the header row; data row n (counting from 0) starts at TABLE_START_Y + (n + 1) *
     * CELL_HEIGHT, e.g. row 0 at 200 and row 9 at 650.
     */
    private var TABLE_START_Y = 150f
    private const val CELL_HEIGHT = 50f
    /**
     * Column widths in points for the eight columns filled by getCellText; they sum to 550, so
     * with the 20-point left margin the table ends at x = 570, inside the 595 page width.
     */
    private val TABLE_WIDTH_CELL_LIST = floatArrayOf(55f, 95f, 95f, 40f, 70f, 100f, 50f, 45f)

    fun createPdf(
        context: Context,
        titleArabic: String,
        pdf: ParkingActivityTransactionPdf,
        headerList: List<String>,
        titleEnglish: String,
        language: String
    ){

        // Both shared fields are reset here because the object keeps them between exports.
        isFirstTime = true

        TABLE_START_Y = 150f
        val drawable = context.resources.getDrawable(com.cysaria.common.R.drawable.rta_logo_header)
        val imageBitmap = drawableToBitmap(drawable) // Helper method to convert Drawable to Bitmap
        val dataList : List<ParkingActivityTransactionRecord> = pdf.value

        val pdfDocument = PdfDocument()
        var currentPage = 1
        var pageInfo = PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, currentPage).create()
        var currentPageObj = pdfDocument.startPage(pageInfo)

        startNewPage(currentPageObj?.canvas, imageBitmap, titleArabic, titleEnglish)
            // Ten records or fewer fit on the first page; larger lists are split by customChunked
            // and each non-empty chunk is drawn on its own page.
            if (dataList.size <= 10)
            drawTableOnCurrentPage(
                    currentPageObj?.canvas,
                    dataList,
                    headerList,
                    context,
                    language
            )
            else {
                val pagWiseList = customChunked(dataList, 10, 11)
                for((index, st) in pagWiseList.withIndex()){
                    if(st.isNotEmpty()){
                        drawTableOnCurrentPage(
                            currentPageObj?.canvas,
                            st,
                            headerList,
                            context,
                            language
                        )
                        // A fresh page is started only when another non-empty chunk follows.
                        if (pagWiseList.drop(index + 1).any { it.isNotEmpty() }) {
                            // PdfDocument allows one open page at a time, so the current page is
                            // finished before the next is started with an incremented page number.
                            currentPageObj?.let { pdfDocument.finishPage(it) }
                            pageInfo = PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT,++currentPage).create()
                            currentPageObj = pdfDocument.startPage(pageInfo)
                            startNewPage(currentPageObj?.canvas, imageBitmap, titleArabic, titleEnglish)
                        }
                    }
                }
            }
        // Closes whichever page is still open, i.e. the last page drawn.
        pdfDocument.finishPage(currentPageObj)

        val filename = context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS)
        // The fixed file name means each export overwrites the previous file.
        val file =
            File(
                filename,
                "TopupParkingAcccountTransactions.pdf"
            )
        try {
            // On write failure the exception is printed and the file removed, so the share step
            // below is skipped.
            FileOutputStream(file).use { pdfDocument.writeTo(it) }
        } catch (e: IOException) {
            e.printStackTrace()
            file.delete()
        }

        pdfDocument.close()

        if (file.exists()) {
            val applicationId = context.packageName + ".provider"
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(context, applicationId, file)
            } else {
                Uri.fromFile(file)
            }

            sharePdfFile(context = context, uri = uri)
        }
    }

    private fun startNewPage(canvas: Canvas?, imageBitmap: Bitmap?, titleArabic: String, titleEnglish: String) {
        // When the bitmap is null neither the logo nor the title box is drawn.
        imageBitmap?.let { // Ensure imageBitmap is not null before drawing
            val paint = Paint()
            paint.color = Color.BLACK
            paint.textSize = 20f

            val maxWidth = 120f
            val maxHeight = 90f

            val widthRatio = maxWidth / imageBitmap.width
            val heightRatio = maxHeight / imageBitmap.height
            // The smaller ratio keeps the aspect ratio within 120x90; e.g. a 240x90 logo scales by
            // 0.5 to 120x45 and is placed at x = 595 - 40 - 120 = 435.
            val scaleFactor = min(widthRatio, heightRatio)

            val scaledBitmap = Bitmap.createScaledBitmap(
                imageBitmap,
                (imageBitmap.width * scaleFactor).toInt(),
                (imageBitmap.height * scaleFactor).toInt(),
                true
            )
            val x = PAGE_WIDTH - 40f - scaledBitmap.width
            val y = 20f // Align image to the top
            canvas?.drawBitmap(scaledBitmap, x, y, paint)
            drawTextBox(canvas, titleArabic, titleEnglish)
        }
    }

    private fun drawTableOnCurrentPage(
        canvas: Canvas?,
        dataList: List<ParkingActivityTransactionRecord>,
        headerList: List<String>,
        context: Context,
        language: String
    ) {
        // Paint for table lines
        val paintLine = Paint()
        paintLine.color = Color.BLACK
        paintLine.style = Paint.Style.STROKE

        // Paint for cell text
        val paintText = Paint()
        paintText.color = Color.BLACK
        paintText.typeface = ResourcesCompat.getFont(context,com.cysaria.common.R.font.rta_regular)
        paintText.textSize = 8f

        // Paint for header text
        val headerPaint = Paint()
        headerPaint.color = Color.BLACK
        headerPaint.typeface = ResourcesCompat.getFont(context, com.cysaria.common.R.font.rta_black) // Use bold font
        headerPaint.textSize = 9f

        // Arabic tables run right-to-left, so the column widths are mirrored
        val cellWidthList = if (language == "ar") TABLE_WIDTH_CELL_LIST.reversedArray() else TABLE_WIDTH_CELL_LIST

        if(isFirstTime){
            // Draw column headers
            for (columnIndex in 0 until headerList.size) {
                // A column's left edge is the margin plus the widths of the columns before it; in
                // English column 2 starts at 20 + 55 + 95 = 170, in Arabic at 20 + 45 + 50 = 115
                // from the reversed widths.
                val columnWidth = cellWidthList.take(columnIndex).sum() + TABLE_START_X
                val cellWidth = cellWidthList[columnIndex]
                val cellHeight = CELL_HEIGHT

                val cellText = headerList[columnIndex]

                // Center header text both horizontally and vertically
                val textX = columnWidth + (cellWidth - headerPaint.measureText(cellText)) / 2
                // Ascent is negative, so subtracting half of descent plus ascent lowers the
                // baseline from the cell's middle by half the glyph height.
                val textY = TABLE_START_Y + cellHeight / 2 - (headerPaint.descent() + headerPaint.ascent()) / 2

                canvas?.drawRect(columnWidth, TABLE_START_Y, columnWidth + cellWidth, TABLE_START_Y + cellHeight, paintLine)
                canvas?.drawText(cellText, textX, textY, headerPaint)
            }
        }

        // Draw each row
        for (rowIndex in dataList.indices) {
            // Draw cells in the row
            for (columnIndex in 0 until headerList.size) {
                val columnWidth = cellWidthList.take(columnIndex).sum() + TABLE_START_X
                val currentY = TABLE_START_Y + (rowIndex + 1) * CELL_HEIGHT
                val cellWidth = cellWidthList[columnIndex]

                // Draw cell border
                canvas?.drawRect(columnWidth, currentY, columnWidth + cellWidth, currentY + CELL_HEIGHT, paintLine)

                // The Arabic mapping lists the fields in reverse order to match the mirrored
                // widths, so each field keeps its own column width.
                val cellText =
                    if(language == "ar") getCellTextAr(dataList[rowIndex], columnIndex) else getCellText(dataList[rowIndex], columnIndex)

                val textWidth = paintText.measureText(cellText)
                val textHeight = paintText.fontMetrics.descent - paintText.fontMetrics.ascent
                // Text narrower than the cell is normally centred on one line; otherwise
                // drawMultilineText gets a 10-point inset on each side.
                if ((textWidth - cellWidth) != -1f && textWidth < cellWidth) {
                    // Text fits within the cell
                    val textX = columnWidth + (cellWidth - textWidth) / 2
                    // Since textHeight is descent minus ascent, this equals currentY +
                    // (CELL_HEIGHT - textHeight) / 2 - ascent: the text box is centred and the
                    // baseline sits one ascent below its top.
                    val textY = currentY + (CELL_HEIGHT - textHeight) / 2 + (textHeight - (paintText.descent() + paintText.ascent())) / 2
                    canvas?.drawText(cellText, textX, textY, paintText)
                } else {
                    // Draw text as multiline
                    drawMultilineText(canvas, cellText, columnWidth + 10f, currentY, cellWidth - 20f, paintText)
                }
            }
        }
        // Later calls in the same export skip the header row, though their rows still start one
        // cell below TABLE_START_Y.
        isFirstTime = false
        TABLE_START_Y = 150f
    }
}
