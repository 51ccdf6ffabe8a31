/*
 * Plain enum of keys for an issue report form. Many keys have a Draft twin, such as
 * FirstNameChanged and FirstNameChangedDraft. The enum holds nothing that links a key to its twin,
 * so a handler must match each variant on its own.
 */
package com.cysaria.common.events

enum class MadinaTiEvents {
    IssueTypeChanged,
    IssueDescriptionChanged,
    IssueDescriptionChangedDraft,
    IssueDescriptionFocused,
    SelectedLocationChanged,
    SelectLocationOnClicked,
    FirstNameChanged,
    FirstNameChangedDraft,
    FirstNameFocused,
    FirstNameFocusedDraft,
    SurnameChanged,
    SurnameFocused,
    SurnameChangedDraft,
    EmailChanged,
    EmailChangedDraft,
    EmailFocused,

    PhoneCode,
    PhoneNumberChanged,
    PhoneNumberChangedDraft,
    PhoneNumberFocused,
    SubmittedOnclick,
    SubmittedOnclickDraft,
    DraftOnclick,
    SearchLocation,
    CustomChangeLocation,
    CustomChangeLocationDraft,
    RemoveSelectedImage,
    OnChangeDraftIssueType
}
