/*
 * Keys for the complaint form events. They cover the complaint details, the complainant's contact
 * fields, three witness slots, and picker selections for agency, department, section and place.
 */
package com.cysaria.common.events

enum class AlHareesEventsKeys {
    ComplaintDescriptionChanged,
    SubmittedBeforeCheck,
    ConfidentialInterviewChecked,
    DateFocused,
    ComplaintMadeFocused,
    ComplaintMadeChanged,
    FullNameFocused,
    FullNameChanged,
    EmailFocused,
    EmailChanged,
    MobileNumberChanged,
    MobileNumberFocused,
    AgencySelected,
    DepartmentSelected,
    SectionSelected,
    ComplaintLocationSelected,
    ConfidentialInterviewSwitch,
    ComplaintSubmittedDateChanged,
    ComplaintIndicatorFullNameChanged,
    ComplaintIndicatorFullNameFocused,
    ComplaintIndicatorEmailChanged,
    ComplaintIndicatorEmailFocused,
    ComplaintIndicatorPhoneChanged,
    ComplaintIndicatorPhoneFocused,
    /**
     * Each witness slot has the same seven keys: Changed and Focused keys for the name, job title
     * and phone fields, plus one country code change key.
     */
    WitnessFullNameChanged,
    WitnessFullNameFocused,
    WitnessJobTitleChanged,
    WitnessJobTitleFocused,
    WitnessPhoneNumberChanged,
    WitnessPhoneNumberFocused,
    WitnessCountryCodeChanged,
    SecondWitnessFullNameChanged,
    SecondWitnessFullNameFocused,
    SecondWitnessJobTitleChanged,
    SecondWitnessJobTitleFocused,
    SecondWitnessPhoneNumberChanged,
    SecondWitnessPhoneNumberFocused,
    SecondWitnessCountryCodeChanged,
    ThirdWitnessFullNameChanged,
    ThirdWitnessFullNameFocused,
    ThirdWitnessJobTitleChanged,
    ThirdWitnessJobTitleFocused,
    ThirdWitnessPhoneNumberChanged,
    ThirdWitnessPhoneNumberFocused,
    ThirdWitnessCountryCodeChanged,
    AddNewWitnessOnClicked,
    DeleteWitnessOnClicked,
    CodeCountryClicked,

    /**
     * These Selected*OnClick keys are distinct values from AgencySelected and the similar keys
     * above, so a when over this enum treats them as separate cases.
     */
    SelectedAgencyOnClick,
    SelectedDepartmentOnClick,
    SelectedSectionOnClick,
    SelectedComplaintPlaceOnClick,
    RemoveSelectedImage



}
