/*
 * Holds one immutable snapshot of the plate number change details screen. It covers loading and
 * error display, the chosen plate option with its reservation period and old and new plate
 * actions, and which form sections and bottom sheets are visible. It also holds the uploaded
 * attachments with their expected format and whether Continue is enabled. As a data class, it can
 * be changed one field at a time through copy().
 */
package com.cysaria.vldl.plates.changingThePlateNumber.changeDetails

import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.plates.constants.changePlateNumber.DesignMode
import com.cysaria.vldl.plates.constants.changePlateNumber.OldPlateAction
import com.cysaria.vldl.plates.constants.changePlateNumber.PlateOption

/**
 * Every field has a default, so a no-argument instance starts with nothing selected, all sections
 * and sheets hidden, Continue disabled and designMode CURRENT. In the nullable Boolean fields,
 * null is a third value distinct from false.
 */
data class ChangePlateNumberDetailUiState (
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,

    val selectedOption: PlateOption? = null,
    val reservationPeriod : Int? = null,
    val oldPlateAction: OldPlateAction? = null,
    val showSecondSection: Boolean = false,
    val showThirdSection: Boolean = false,
    val showFourthSection: Boolean = false,
    val showCertificateSection: Boolean = false,
    val showNOCInfoSection: Boolean = false,
    val hasCertificate: Boolean = false,
    val showUploadDocumentSection: Boolean = false,
    val documentContent: List<AttachmentInfo>? = null,
    val isContinueButtonEnabled: Boolean = false,
    val documentFormat: String = "",
    val lostOrStolen: Boolean =false,
    val designMode: DesignMode = DesignMode.CURRENT,
    val newPlateAction: OldPlateAction? = null,
    val plateChanged: Boolean? = null,
    val plateCustomized: Boolean? = null,
    val showAmountBottomSheet: Boolean = false,
)
