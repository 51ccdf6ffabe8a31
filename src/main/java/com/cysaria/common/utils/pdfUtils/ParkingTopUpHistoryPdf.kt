/*
 * Renders a list of top-up transactions as an A4 PDF table and hands the written file to
 * sharePdfFile. createPdf resets the shared column widths, start height and header flag, splits
 * the rows into pages, and for each page draws the logo and title box with startNewPage before
 * filling it with drawTableOnCurrentPage. The header row appears only on the first page, because
 * drawTableOnCurrentPage clears the flag and raises the start height after its first call. Layout
 * state lives in this object, so it carries over between calls and is made consistent only by the
 * reset at the top of createPdf.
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
import android.os.Environment
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import com.cysaria.common.R
import com.cysaria.common.utils.sharePdfFile
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ParkingTopUpHistoryPdf {

    private const val PAGE_WIDTH = 595 // A4 page width in points
    private const val PAGE_HEIGHT = 842 // A4 page height in points
    /**
     * Every header and data row is this tall, so row positions on a page step by 50 from the start
     * height.
     */
    private const val CELL_HEIGHT = 50f
    private const val TABLE_START_X = 5f
    /**
     * True until the first table of a createPdf call is drawn; it decides whether the header row
     * is drawn.
     */
    private var isFirstTime = true

    /**
     * Column widths in English order, summing to 540 points, so a table starting at x=5 ends at
     * 545 on the 595-point page; never modified, it is the source for each reset.
     */
    private val DEFAULT_WIDTH_CELL_LIST = floatArrayOf(100f, 140f, 100f, 100f, 100f)
    /**
     * Working copy of the widths, changed in place on each call; reversed for Arabic, which moves
     * the 140-wide column from index 1 (date in getCellText) to index 3 (date in getCellTextAr).
     */
    private val TABLE_WIDTH_CELL_LIST = floatArrayOf(100f, 140f, 100f, 100f, 100f)
    /**
     * Top of the header row: 180 on the first page, then 150 on later pages, where the first data
     * row begins one row lower at 200.
     */
    private var TABLE_START_Y = 150f

    /**
     * Builds the document, writes it to the app's external Documents folder as titleEnglish.pdf,
     * then shares it. headerList sets the column count and may have at most five entries, since
     * each index also reads TABLE_WIDTH_CELL_LIST; language "ar" selects the mirrored widths and
     * getCellTextAr.
     */
    fun createPdf(
        context: Context,
        titleArabic: String,
        pdf: TopUpParkingTransactionPdf,
        headerList: List<String>,
        titleEnglish: String,
        language: String
    ) {

        // Restore the default column order before applying the language layout
        DEFAULT_WIDTH_CELL_LIST.copyInto(TABLE_WIDTH_CELL_LIST)
        // Reversing after the copy means Arabic always starts from English order, not from an
        // array a previous call already reversed.
        if (language == "ar") {
            TABLE_WIDTH_CELL_LIST.reverse()
        }
        // Reset before drawing so this call gets a header row whatever earlier calls left behind.
        isFirstTime = true
        TABLE_START_Y = 180f
        val drawable = context.resources.getDrawable(R.drawable.rta_logo_header)
        val imageBitmap = drawableToBitmap(drawable)
        val dataList = pdf.value

        val pdfDocument = PdfDocument()
        var pageInfo = PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, 1).create()
        var page: PdfDocument.Page? = pdfDocument.startPage(pageInfo)
        startNewPage(page?.canvas, imageBitmap, titleArabic, titleEnglish)

        // Up to ten rows fit under the header on one page: the header spans 180 to 230, leaving
        // rows from 230 down to 730.
        if (dataList.size <= 10) {
            drawTableOnCurrentPage(
                page?.canvas,
                dataList,
                headerList = headerList,
                context = context,
                language = language
            )
        } else {
            var pageNumber = 1

            // The first page takes 10 rows under the header, later pages 11 rows from y=200 down
            // to 750; 25 rows give chunks of 10, 11 and 4 over three pages.
            customChunked(dataList, 10, 11).forEachIndexed { index, dataList ->
                if (dataList.isNotEmpty()) {
                    // Every chunk after the first opens a fresh page before it is drawn.
                    if (index > 0) {
                        // PdfDocument requires the open page to be finished before another is
                        // started.
                        page?.let { pdfDocument.finishPage(it) }
                        // Start a new page
                        pageNumber++
                        pageInfo = PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, pageNumber)
                            .create()
                        page = pdfDocument.startPage(pageInfo)
                        startNewPage(page?.canvas, imageBitmap, titleArabic, titleEnglish)
                    }
                    drawTableOnCurrentPage(
                        page?.canvas,
                        dataList,
                        headerList = headerList,
                        context = context,
                        language = language
                    )
                }
            }
        }

        // Closes whichever page is still open: the only page for short lists, or the page of the
        // last chunk.
        pdfDocument.finishPage(page)

        // The same titleEnglish gives the same file name, so a later export overwrites the earlier
        // file.
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "$titleEnglish.pdf")

        try {
            // use closes the stream even when writeTo throws.
            FileOutputStream(file).use { pdfDocument.writeTo(it) }
        } catch (e: IOException) {
            e.printStackTrace()
            file.delete()
        }

        // A failed write removes the file, so the share step below is skipped.
        pdfDocument.close()

        if (file.exists()) {
            val chartPhotoUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    context,
                    context.packageName + ".provider",
                    file
                )
            } else {
                Uri.fromFile(file)
            }
            sharePdfFile(context, chartPhotoUri)
        }

    }


    /**
     * Draws the page heading: the logo scaled into a 120x90 box with its right edge at x=555, then
     * the blue title box; with a null bitmap neither is drawn.
     */
    private fun startNewPage(
        canvas: Canvas?,
        imageBitmap: Bitmap?,
        titleArabic: String,
        titleEnglish: String
    ) {
        val paint = Paint().apply {
            color = Color.BLACK
            textSize = 20f
        }
        imageBitmap?.let {
            val scaleWidth: Float = 120f / imageBitmap.width
            val scaleHeight: Float = 90f / imageBitmap.height
            // The smaller factor keeps the aspect ratio within both limits; a 240x120 logo gives
            // 0.5 and 0.75, so it is drawn at 120x60.
            val scale: Float = scaleWidth.coerceAtMost(scaleHeight)

            val scaledBitmap = Bitmap.createScaledBitmap(
                imageBitmap,
                (imageBitmap.width * scale).toInt(),
                (imageBitmap.height * scale).toInt(),
                true
            )


            canvas?.drawBitmap(
                scaledBitmap,
                555f - scaledBitmap.width, 20f, paint
            )

            // Draw the box
            drawTextBox(canvas, titleArabic, titleEnglish)
        }


    }

    /**
     * Draws one page's table: the header row at TABLE_START_Y when isFirstTime is set, then each
     * record one CELL_HEIGHT lower than the last. Afterwards it clears isFirstTime and sets the
     * start height to 150 for any following page.
     */
    private fun drawTableOnCurrentPage(
        canvas: Canvas?,
        dataList: List<TopUpParkingTransactionRecord>,
        headerList: List<String>,
        context: Context,
        language: String
    ) {
        val paint = Paint().apply {
            color = Color.BLACK
            style = Paint.Style.STROKE
        }

        val cellPaint = Paint().apply {
            color = Color.BLACK
            typeface = ResourcesCompat.getFont(context, R.font.rta_regular)
            textSize = 9f
        }
        val headerPaint = Paint().apply {
            color = Color.BLACK
            typeface = ResourcesCompat.getFont(context, R.font.rta_black)
            textSize = 10f
        }
        if (isFirstTime) {
            for (columnIndex in headerList.indices) {
                // Left edge is the start x plus the widths of earlier columns; with English
                // widths, column 2 starts at 5+100+140 = 245.
                val cellLeft = TABLE_START_X + TABLE_WIDTH_CELL_LIST.take(columnIndex).sum()
                val cellTop = TABLE_START_Y
                val cellRight = cellLeft + TABLE_WIDTH_CELL_LIST[columnIndex]
                val cellBottom = cellTop + CELL_HEIGHT

                canvas?.drawRect(cellLeft, cellTop, cellRight, cellBottom, paint)

                // The header text is measured with headerPaint, the same paint it is drawn with.
                val textWidth =
                    headerPaint.measureText(headerList[columnIndex])

                val textX = cellLeft + (TABLE_WIDTH_CELL_LIST[columnIndex] - textWidth) / 2
                // Subtracting half of descent+ascent (ascent is negative) puts the glyphs'
                // vertical center on the cell's middle, 25 below its top.
                val textY =
                    cellTop + CELL_HEIGHT / 2 - (headerPaint.descent() + headerPaint.ascent()) / 2

                canvas?.drawText(headerList[columnIndex], textX, textY, headerPaint)

            }
        }

        for (rowIndex in dataList.indices) {
            for (columnIndex in headerList.indices) {

                val cellLeft = TABLE_START_X + TABLE_WIDTH_CELL_LIST.take(columnIndex).sum()
                // rowIndex + 1 keeps the slot at TABLE_START_Y for the header, even on later pages
                // where no header is drawn.
                val cellTop = TABLE_START_Y + (rowIndex + 1) * CELL_HEIGHT
                val cellRight = cellLeft + TABLE_WIDTH_CELL_LIST[columnIndex]
                val cellBottom = cellTop + CELL_HEIGHT

                canvas?.drawRect(cellLeft, cellTop, cellRight, cellBottom, paint)

                // Arabic reads the columns in mirrored order, matching the reversed widths.
                val cellText = if (language == "ar") {
                    getCellTextAr(dataList[rowIndex], columnIndex)
                } else {
                    getCellText(dataList[rowIndex], columnIndex)
                }


                val textWidth = cellPaint.measureText(cellText)
                val textHeight =
                    cellPaint.fontMetrics.descent - cellPaint.fontMetrics.ascent

                // Text as wide as the column or wider is wrapped with 10 points of padding on each
                // side; narrower text is centered on one line.
                if (textWidth - TABLE_WIDTH_CELL_LIST[columnIndex] == -1f ||
                    textWidth >= TABLE_WIDTH_CELL_LIST[columnIndex]
                ) {
                    drawMultilineText(
                        canvas,
                        cellText,
                        cellLeft + 10,
                        cellTop,
                        TABLE_WIDTH_CELL_LIST[columnIndex] - 20,
                        cellPaint
                    )
                } else {
                    val textX =
                        cellLeft + (TABLE_WIDTH_CELL_LIST[columnIndex] - textWidth) / 2
                    // Works out to cellTop + 25 - (descent + ascent) / 2, the same centering used
                    // for the header.
                    val textY =
                        cellTop + (CELL_HEIGHT - textHeight) / 2 + (textHeight - (cellPaint.descent() + cellPaint.ascent())) / 2

                    canvas?.drawText(cellText, textX, textY, cellPaint)
                }

            }
        }
        // Later calls in this document skip the header and start rows at 150 + 50 = 200.
        isFirstTime = false
        TABLE_START_Y = 150f
    }

}
