/*
 * Declares the personal information screen's events as function-typed properties on top of
 * CommonScreenCallbacks, so an implementer supplies each handler as a lambda value instead of
 * overriding methods. The handlers fall into a few families: text and switch changes, sheet
 * openers with no arguments, option pickers taking an OnBoardingDocumentResponse, and attachment
 * updates taking a List<AttachmentInfo>. These families repeat for each section, such as POD,
 * diplomat, UAE holder, sponsor, and living, working or studying in Dubai.
 */
package com.cysaria.vldl.onboarding.personalinformation

import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.screen.CommonScreenCallbacks
import com.cysaria.common.utils.language.Languages
import com.cysaria.vldl.dao.onboarding.OnBoardingDocumentResponse
import com.cysaria.vldl.onboarding.common.CategoryCode
import com.cysaria.vldl.onboarding.common.LivingInDubaiOptionEjari
import com.cysaria.vldl.onboarding.common.TitleDeedPropertyType

interface ScreenCallbacks : CommonScreenCallbacks {
    val onChangeLanguageClicked: (Languages) -> Unit
    val onClickLanguage: () -> Unit
    val onProceedClicked: () -> Unit
    val onClickReasonApply: () -> Unit
    val emailChanged: (value: String) -> Unit
    /**
     * The UI state flags isSwitchUAENationalityVisible and isSwitchPodVisible, set by the profile
     * collector, carry the names of these two switches.
     */
    val onSwitchUaeNationality: (value: Boolean) -> Unit
    val onSwitchPod: (value: Boolean) -> Unit
    /**
     * Attachment callbacks are handed a whole List<AttachmentInfo> rather than a single added or
     * removed item.
     */
    val onOptionalAttachmentsListUpdated: (list: List<AttachmentInfo>) -> Unit
    val onRequiredAttachmentsListUpdated: (list: List<AttachmentInfo>) -> Unit
    val onSearchEjariNumberClicked: () -> Unit
    val onSelectDocumentSponsor: (Boolean) -> Unit
    val onTitleDeedOwnerNumberChanged: (String) -> Unit
    val onTitleDeedNumberChanged: (String) -> Unit
    val onTitleDeedYearChanged: (String) -> Unit
    val onSelectPodOptionDocument: (value: OnBoardingDocumentResponse) -> Unit
    val onClickPodOptionalDocument: () -> Unit
    val onSelectDiplomatOptionDocument: (value: OnBoardingDocumentResponse) -> Unit
    val onClickDiplomatOptionalDocument: () -> Unit
    val onPodOptionalAttachmentsListUpdated: (list: List<AttachmentInfo>) -> Unit
    val onPodRequiredAttachmentsListUpdated: (list: List<AttachmentInfo>) -> Unit
    val onDiplomatOptionalAttachmentsListUpdated: (list: List<AttachmentInfo>) -> Unit
    val onDiplomatRequiredAttachmentsListUpdated: (list: List<AttachmentInfo>) -> Unit
    val onSelectOptionDocument: (value: OnBoardingDocumentResponse) -> Unit
    val openStudyingInDubaiDocumentSheet: () -> Unit
    /**
     * The profile collector sets applyReasonVisibility to true only when the profile type holds
     * the NON_DXB_RESIDENT value.
     */
    val onSelectApplyReason: (code: CategoryCode) -> Unit
    val onStudyingInDubaiOptionalAttachmentsListUpdated: (list: List<AttachmentInfo>) -> Unit
    val onCheckTermsAndConditions: (value: Boolean) -> Unit
    /**
     * Takes the same LivingInDubaiOptionEjari enum that the title deed search collector writes to
     * selectedEjariOption as TITLE_DEED.
     */
    val onOptionEjariSelected: (value: LivingInDubaiOptionEjari) -> Unit
    val onEjariContractNumberChanged: (value: String) -> Unit
    val onSearchTitleDeed: () -> Unit
    val onSelectTitleDeedPropertyType: () -> Unit
    val onTitleDeedPropertyTypeChanged: (value: TitleDeedPropertyType) -> Unit
    /**
     * Takes a list of category codes, in the same shape as the one-element list the profile
     * collector passes when it asks for diplomat documents.
     */
    val onRetryGetDocuments: (code: List<CategoryCode>) -> Unit
    val openWorkingInDubaiDocumentSheet: () -> Unit
    val openLivingInDubaiDocumentSheet: () -> Unit
    val onSelectStudyingInDubaiOptionDocument: (value: OnBoardingDocumentResponse) -> Unit
    val onSelectWorkingInDubaiOptionDocument: (value: OnBoardingDocumentResponse) -> Unit
    val onSelectLivingInDubaiOptionDocument: (value: OnBoardingDocumentResponse) -> Unit
    val onSelectSponsorOptionDocument: (value: OnBoardingDocumentResponse) -> Unit
    val onClickSponsorOptionalDocument: () -> Unit
    val onLiveInDubaiRequiredAttachmentsListUpdated: (list: List<AttachmentInfo>) -> Unit
    val onLiveInDubaiOptionalAttachmentsListUpdated: (list: List<AttachmentInfo>) -> Unit
    val onWorkingInDubaiOptionalAttachmentsListUpdated: (list: List<AttachmentInfo>) -> Unit
    val onLivingInDubaiWithSponsorOptionAttachmentListUpdated: (list: List<AttachmentInfo>) -> Unit
    val openPodOptionalDocumentSheet: () -> Unit
    val openDiplomatOptionalDocumentSheet: () -> Unit
    val openUaeHolderOptionalDocumentSheet: () -> Unit
    val onUaeHolderOptionalAttachmentsListUpdated: (list: List<AttachmentInfo>) -> Unit
    val onUaeHolderRequiredAttachmentsListUpdated: (list: List<AttachmentInfo>) -> Unit
    val onClickUaeHolderOptionalDocument: () -> Unit
    val onSelectUaeHolderOptionDocument: (value: OnBoardingDocumentResponse) -> Unit
    val onLivingInDubaiOptionAttachmentListUpdated: (list: List<AttachmentInfo>) -> Unit
}
