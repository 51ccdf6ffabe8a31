/*
 * Holds mutable screen state for viewing and downloading a PDF.
 */
package com.cysaria.vldl.electric_scooter_license.view_states

import java.io.File

/**
 * loader starts true and pdfPath null until a local file is set.
 */
data class ViewAndDownloadEScooterPdfViewState(
    var pdfPath: File? = null,
    var loader: Boolean = true,
    var pdfUrl: String = "https://docs.example/scooter/public_resources/assets/handbook/ar-handbook-v1.pdf"
)
