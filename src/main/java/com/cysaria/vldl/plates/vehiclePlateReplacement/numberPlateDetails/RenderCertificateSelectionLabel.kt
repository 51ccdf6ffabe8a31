package com.cysaria.vldl.plates.vehiclePlateReplacement.numberPlateDetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * Label of a certificate option in RenderCertificateSelection, read from string resources.
 * */
private val RenderCertificateSelectionLabel: @Composable (RequiredCertificate) -> String = { certificate ->
    LocalContext.current.getString(certificate.label)
}
