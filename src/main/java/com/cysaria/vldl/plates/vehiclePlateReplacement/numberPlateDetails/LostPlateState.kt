package com.cysaria.vldl.plates.vehiclePlateReplacement.numberPlateDetails

import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.radioButtons.TitleDescriptionOptionData

/**
 * Screen state for a lost plate, holding each current selection next to its callback, as
 * DamagedPlateState does, plus the police certificate, the police report issue date and the
 * attached report that only the lost plate flow asks for.
 */
data class LostPlateState(
    val selectedPlateType: PlateType? = null,
    val onPlateTypeSelected: (PlateType) -> Unit,

    val selectedCustomiseDesign: TitleDescriptionOptionData? = null,
    val onCustomizationSelected: (TitleDescriptionOptionData) -> Unit = {},

    val selectedReservation: TitleDescriptionOptionData? = null,
    val onReservationSelected: (TitleDescriptionOptionData) -> Unit = {},

    val selectedCertificate: RequiredCertificate? = null,
    val onCertificateSelected: (RequiredCertificate) -> Unit,

    val onAttachmentsListUpdated: (List<AttachmentInfo>) -> Unit = {},
    val policeReportIssueDate: String?,
    val setSelectedPoliceReportIssueDateValue: (String) -> Unit = {},
)
