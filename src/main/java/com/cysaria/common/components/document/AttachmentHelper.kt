/*
 * Builds the text shown for an attachment slot. With no file it returns a max-size label chosen by
 * unit. With a file it returns the shortened name, plus the size in that unit on a second line.
 * Sizes come from File extensions that divide the byte length by 1024 or 1024², round it, and
 * return null when the file does not exist.
 */
package com.cysaria.common.components.document

import com.cysaria.common.R
import java.io.File
import java.util.Locale
import kotlin.math.pow
import kotlin.math.roundToInt

// Launchers for image upload
const val imageLauncherInput = "image/*"

// Launchers for document upload
val documentLauncherArray =
    arrayOf(
        SupportedDocFormat.PDF.mimeType,
        SupportedDocFormat.DOC.mimeType,
        SupportedDocFormat.DOCX.mimeType
    )

/**
 * A null file gets the max-size label, while any non-null file goes to the info text, even if it
 * is missing on disk.
 */
fun getDisplayText(file: File?, sizeUnit: AttachmentSizeUnit): String {
    return if (file == null) {
        getMaxSizeText(sizeUnit)
    } else {
        getFileInfoText(file, sizeUnit)
    }
}

private fun getMaxSizeText(unit: AttachmentSizeUnit): String {
    val maxSize = when (unit) {
        AttachmentSizeUnit.KB -> R.string.max_size_file_title_kb
        AttachmentSizeUnit.MB -> R.string.max_size_file_title
    }
    return maxSize.toString()
}

private fun getFileInfoText(file: File, sizeUnit: AttachmentSizeUnit): String {
    val fileSize = when (sizeUnit) {
        AttachmentSizeUnit.KB -> file.getSizeInKB()
        AttachmentSizeUnit.MB -> file.getSizeInMB()
    }
    val truncatedFileName = truncateFilename(file.name)
    // A null size (file missing) leaves only the truncated name in the text.
    if (fileSize == null) return truncatedFileName
    // The decimal separator follows the default locale; for example, a size of 1.5 with KB gives
    // "1.50KB".
    val formattedSize = String.format(
        Locale.getDefault(),
        "%.2f",
        fileSize
    )
    return "$truncatedFileName\n$formattedSize${sizeUnit.unit}"
}

/**
 * Keeps the first 11 characters before the last dot and re-attaches the extension, so
 * "quarterly_report.pdf" becomes "quarterly_r.pdf".
 */
private fun truncateFilename(filename: String): String {
    // With no dot, the whole filename is the name and the extension is empty.
    val name = filename.substringBeforeLast(".")
    val extension = filename.substringAfterLast(".", "")
    val truncatedName = name.take(11)
    return if (extension.isNotEmpty()) "$truncatedName.$extension" else truncatedName
}

fun File.getSizeInMB(decimalPlaces: Int = 2): Double? = getSizeIn(1024.0 * 1024.0, decimalPlaces)

fun File.getSizeInKB(decimalPlaces: Int = 2): Double? = getSizeIn(1024.0, decimalPlaces)

/**
 * Divides the length by the divisor, then rounds by scaling with 10^decimalPlaces; for example,
 * 1,536,000 bytes in MB is 1.4648, which becomes 146.48, then 146, then 1.46.
 */
private fun File.getSizeIn(divisor: Double, decimalPlaces: Int = 2): Double? {
    if (!exists()) return null
    val sizeIn = length() / divisor
    val factor = 10.0.pow(decimalPlaces)
    return (sizeIn * factor).roundToInt() / factor
}
