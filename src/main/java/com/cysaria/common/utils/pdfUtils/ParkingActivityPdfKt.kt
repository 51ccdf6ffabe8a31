/*
 * Supplies cell text for the parking PDF table in both column orders and converts the header logo
 * drawable into a bitmap.
 */
@file:JvmName("ParkingActivityPdfKt")

package com.cysaria.common.utils.pdfUtils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * Maps the English column order to record fields; a null field or an index outside 0..7 yields an
 * empty string.
 */
fun getCellText(data: ParkingActivityTransactionRecord, columnIndex: Int): String {
    return when (columnIndex) {
        0 -> data.ticketNo ?: ""
        1 -> data.startDate ?: ""
        2 -> data.endDate ?: ""
        3 -> data.zone ?: ""
        4 -> data.mobileNo ?: ""
        5 -> data.plateInformation ?: ""
        6 -> data.channel ?: ""
        7 -> data.amount ?: ""
        else -> ""
    }
}

/**
 * The same fields in reverse column order, matching the reversed widths used for Arabic.
 */
fun getCellTextAr(data: ParkingActivityTransactionRecord, columnIndex: Int): String {
    return when (columnIndex) {
        0 -> data.amount ?: ""
        1 -> data.channel ?: ""
        2 -> data.plateInformation ?: ""
        3 -> data.mobileNo ?: ""
        4 -> data.zone ?: ""
        5 -> data.endDate ?: ""
        6 -> data.startDate ?: ""
        7 -> data.ticketNo ?: ""
        else -> ""
    }
}

/**
 * A BitmapDrawable's own bitmap is returned directly; any other drawable is rendered into a new
 * ARGB_8888 bitmap at its intrinsic size.
 */
fun drawableToBitmap(drawable: Drawable): Bitmap {
    if (drawable is BitmapDrawable) {
        return drawable.bitmap
    }

    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}
