/*
 * Builds sample foreign driving license summary and attachment models with fixed values. Callers
 * can override the issue date, the attachments, and whether the translation and embassy letters
 * are present. The summary builder uses the attachments builder's output as its default
 * attachments.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense

import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.yesNo.YesNoEnum

/**
 * Only the issue date and attachments can vary; the country, categories, nationality and
 * possession answer stay fixed, and issuanceState is always null.
 */
fun getForeignDrivingLicenseInfoSummaryModelTestData(
    drivingLicenseIssueDate: String = "2023-01-01",
    attachments: ForeignDrivingLicenseAttachmentsModel = getForeignDrivingLicenseAttachmentsModelTestData()
) = ForeignDrivingLicenseInfoSummaryModel(
        issuanceCountry = "Jordan",
        issuanceState = null,
        foreignLicenseCategories = listOf("Light Vehicles", "Light Vehicles automatics", "Heavy Vehicles"),
        isLicenseInPossession = YesNoEnum.YES,
        drivingLicenseIssueDate = drivingLicenseIssueDate,
        userNationality = "United Arab Emirates",
        attachments = attachments
    )



/**
 * The front and back images always get ids "1" and "2". Setting a flag to false leaves that letter
 * null, so translationLetterRequired = false keeps only ids 1, 2 and 4.
 */
fun getForeignDrivingLicenseAttachmentsModelTestData(
    translationLetterRequired: Boolean = true,
    embassyLetterRequired: Boolean = true
    ) = ForeignDrivingLicenseAttachmentsModel(
        licenseFrontImageAttachment = AttachmentInfo(attachmentId = "1"),
        licenseBackImageAttachment = AttachmentInfo(attachmentId = "2"),
        legalizedTranslationLetterAttachment = if (translationLetterRequired) { AttachmentInfo(attachmentId = "3") } else { null },
        embassyLetterAttachment = if (embassyLetterRequired) { AttachmentInfo(attachmentId = "4") } else { null },
    )
