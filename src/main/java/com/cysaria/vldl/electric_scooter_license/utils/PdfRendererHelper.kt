package com.cysaria.vldl.electric_scooter_license.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.File

/**
 * Opens a downloaded PDF file read-only and renders its pages as bitmaps for the permit handbook
 * preview. The caller closes it when the preview leaves the composition.
 */
class PdfRendererHelper(private val context: Context, file: File) {

    private val descriptor: ParcelFileDescriptor =
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    private val renderer = try {
        PdfRenderer(descriptor)
    } catch (e: Exception) {
        descriptor.close()
        throw e
    }

    fun getPageCount(): Int = renderer.pageCount

    /** Renders one page at the screen's width, keeping the page's aspect ratio, on a white background. */
    fun renderPage(index: Int): Bitmap {
        renderer.openPage(index).use { page ->
            val width = context.resources.displayMetrics.widthPixels
            val height = (width.toLong() * page.height / page.width).toInt()
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.WHITE)
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            return bitmap
        }
    }

    fun close() {
        renderer.close()
        descriptor.close()
    }
}
