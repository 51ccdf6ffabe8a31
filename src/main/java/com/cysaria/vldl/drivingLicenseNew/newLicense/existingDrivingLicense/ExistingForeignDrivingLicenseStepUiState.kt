/*
 * Holds the UI state for the step where an applicant uploads an existing foreign driving license,
 * plus a legalized translation letter and an embassy letter when the fetched config asks for them.
 * Three document matrices describe the expected uploads, and each is lazily turned into an
 * AttachmentsExtra for the upload components. The matching attachment lists hold what the user has
 * added. The proceed check compares valid attachment counts with matrix sizes. A default instance
 * built from a Context supplies the local matrices while the config is still null.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.existingDrivingLicense

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf

import com.cysaria.common.R
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentsExtra
import com.cysaria.common.components.document.validAttachmentsSize
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.dao.ObjectOrStringValue
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense.ForeignDrivingLicenseConfigResponse
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense.ForeignDrivingLicenseInfoSummaryModel
import com.cysaria.vldl.dao.internationalDriver.document.DocumentMatrix
import com.cysaria.vldl.dao.internationalDriver.document.ResponseDocumentMatrix
import com.cysaria.vldl.dao.internationalDriver.document.size
import com.cysaria.vldl.dao.internationalDriver.document.toAttachmentsExtra

/**
 * Because copy() copies references, every copy shares the same foreignLicenseConfirmedSuccessfully
 * MutableState, so setting it on one instance is seen by all of them.
 */
data class ExistingForeignDrivingLicenseStepUiState(
    private val licenseDocumentMatrixResponse: ResponseDocumentMatrix,
    val licenseAttachmentList: List<AttachmentInfo>? = null,
    private val legalizedLetterDocumentMatrixResponse: ResponseDocumentMatrix,
    val legalizedLetterAttachmentList: List<AttachmentInfo>? = null,
    private val embassyLetterDocumentMatrixResponse: ResponseDocumentMatrix,
    val embassyLetterAttachmentList: List<AttachmentInfo>? = null,
    val foreignLicenseConfig: ForeignDrivingLicenseConfigResponse? = null,
    val updatedForeignDrivingLicenseInfoSummaryModel: ForeignDrivingLicenseInfoSummaryModel? = null,
    val foreignLicenseConfirmedSuccessfully: MutableState<Boolean> = mutableStateOf(false),
    override val commonUiState: CommonUiState = CommonUiState()
) : BaseCommonUiState {

    /**
     * The lazy value is computed once per instance; a copy() creates a new instance and computes
     * it again on first access.
     */
    val licenseDocumentAttachmentsExtra: AttachmentsExtra by lazy {
        licenseDocumentMatrixResponse.documentMatrix.toAttachmentsExtra()
    }

    /**
     * Built from the legalized-letter matrix, so this extra describes the translation letter
     * upload.
     */
    val translationDocumentAttachmentsExtra: AttachmentsExtra by lazy {
        legalizedLetterDocumentMatrixResponse.documentMatrix.toAttachmentsExtra()
    }

    val embassyDocumentAttachmentsExtra: AttachmentsExtra by lazy {
        embassyLetterDocumentMatrixResponse.documentMatrix.toAttachmentsExtra()
    }

    /**
     * Each matrix size is the number of valid attachments it expects. The default license matrix
     * has two entries, front and back, so two valid license attachments are needed. While
     * foreignLicenseConfig is null, both letter checks short-circuit to true and only the license
     * count matters.
     */
    val isProceedButtonEnabled by derivedStateOf {
        licenseAttachmentList.validAttachmentsSize() == licenseDocumentMatrixResponse.size
                && (!isLegalizedTranslationLetterRequired() || legalizedLetterAttachmentList.validAttachmentsSize() == legalizedLetterDocumentMatrixResponse.size)
                && (!isEmbassyLetterRequired() || embassyLetterAttachmentList.validAttachmentsSize() == embassyLetterDocumentMatrixResponse.size)
    }

    /**
     * Lets shared screen code swap in a new commonUiState while every other field stays as it was.
     */
    override fun copyData(commonUiState: CommonUiState) = copy(commonUiState = commonUiState)


    companion object {
        // No config or attachments are set here, so isDateFetched is false and only the license
        // uploads gate the proceed button.
        fun getDefaultUiStateInstance(context: Context): ExistingForeignDrivingLicenseStepUiState {
            return ExistingForeignDrivingLicenseStepUiState(
                licenseDocumentMatrixResponse = ResponseDocumentMatrix(
                    documentMatrix = listOf(
                        getDocumentMatrix(
                            documentCode = "LicenseFrontImage",
                            documentName = context.getString(R.string.label_front_side),
                        ),
                        getDocumentMatrix(
                            documentCode = "LicenseBackImage",
                            documentName = context.getString(R.string.label_back_side),
                        )
                    )
                ),
                legalizedLetterDocumentMatrixResponse = ResponseDocumentMatrix(
                    documentMatrix = listOf(
                        getDocumentMatrix(
                            documentCode = "LegalizedTranslationLetterImage",
                            documentName = context.getString(R.string.label_legalized_translation_letter),
                            supportPdfImport = true
                        )
                    )
                ),
                embassyLetterDocumentMatrixResponse = ResponseDocumentMatrix(
                    documentMatrix = listOf(
                        getDocumentMatrix(
                            documentCode = "EmbassyLetterImage",
                            documentName = context.getString(R.string.label_embassy_letter),
                            supportPdfImport = true
                        )
                    )
                )
            )
        }

        // The extensions are joined with joinToString's default ", " separator. This gives "jpg,
        // png, jpeg", or "jpg, png, jpeg, pdf" when PDF import is on. The size limit is fixed at 5
        // MB for every entry.
        private fun getDocumentMatrix(
            documentCode: String,
            documentName: String,
            supportPdfImport: Boolean = false
        ): DocumentMatrix = DocumentMatrix(
            _documentCode = documentCode,
            _documentName = ObjectOrStringValue.StringValue(documentName),
            allowedExtensions = mutableListOf(
                "jpg",
                "png",
                "jpeg"
            ).apply {
                // Only the two letter entries pass true here, so license images never accept PDF.
                if (supportPdfImport) add("pdf")
            }.joinToString(),
            maxSizeInMB = 5,
        )
    }

    /**
     * Becomes true once a config response has been stored in the state.
     */
    val isDateFetched: Boolean
        get() = foreignLicenseConfig != null

    /**
     * A null config, or a null flag, compares unequal to true, so a letter counts as required only
     * when the config explicitly says so; isEmbassyLetterRequired follows the same rule.
     */
    fun isLegalizedTranslationLetterRequired() =
        foreignLicenseConfig?.isLegalizedTranslationLetterRequired() == true

    fun isEmbassyLetterRequired() =
        foreignLicenseConfig?.isEmbassyLetterRequired == true
}
