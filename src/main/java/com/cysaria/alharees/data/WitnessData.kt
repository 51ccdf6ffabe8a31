package com.cysaria.alharees.data

import com.cysaria.common.events.AlHareesEventsKeys

/**
 * Fixed list of three witness rows; each row's index matches its list position, 0 to 2.
 */
object WitnessData {
    /**
     * Each witness carries its own event keys (First, Second, Third) so input from one row is
     * never routed to another. The list is a mutable singleton, so changes to it or to an item's
     * expanded flag persist for the whole process.
     */
    var items: ArrayList<WitnessExpandedListItem> = arrayListOf(
        WitnessExpandedListItem(WitnessModel("1", "Witness 1",
            fullNameEvent = AlHareesEventsKeys.WitnessFullNameChanged.name,
            fullNameFocusEvent = AlHareesEventsKeys.WitnessFullNameFocused.name,
            jobTitleEvent = AlHareesEventsKeys.WitnessJobTitleChanged.name,
            jobTitleFocusEvent = AlHareesEventsKeys.WitnessJobTitleFocused.name,
            phoneNumberEvent = AlHareesEventsKeys.WitnessPhoneNumberChanged.name,
            phoneNumberFocusEvent = AlHareesEventsKeys.WitnessPhoneNumberFocused.name,
            phoneCodeEvent = AlHareesEventsKeys.WitnessCountryCodeChanged.name,
            witnessType = WitnessType.First
        ), 0),
        WitnessExpandedListItem(WitnessModel("2", "Witness 2",
            fullNameEvent = AlHareesEventsKeys.SecondWitnessFullNameChanged.name,
            fullNameFocusEvent = AlHareesEventsKeys.SecondWitnessFullNameFocused.name,
            jobTitleEvent = AlHareesEventsKeys.SecondWitnessJobTitleChanged.name,
            jobTitleFocusEvent = AlHareesEventsKeys.SecondWitnessJobTitleFocused.name,
            phoneNumberEvent = AlHareesEventsKeys.SecondWitnessPhoneNumberChanged.name,
            phoneNumberFocusEvent = AlHareesEventsKeys.SecondWitnessPhoneNumberFocused.name,
            phoneCodeEvent = AlHareesEventsKeys.SecondWitnessCountryCodeChanged.name,
            witnessType = WitnessType.Second
        ), 1),
        WitnessExpandedListItem(WitnessModel("3", "Witness 3",
            fullNameEvent = AlHareesEventsKeys.ThirdWitnessFullNameChanged.name,
            fullNameFocusEvent = AlHareesEventsKeys.ThirdWitnessFullNameFocused.name,
            jobTitleEvent = AlHareesEventsKeys.ThirdWitnessJobTitleChanged.name,
            jobTitleFocusEvent = AlHareesEventsKeys.ThirdWitnessJobTitleFocused.name,
            phoneNumberEvent = AlHareesEventsKeys.ThirdWitnessPhoneNumberChanged.name,
            phoneNumberFocusEvent = AlHareesEventsKeys.ThirdWitnessPhoneNumberFocused.name,
            phoneCodeEvent = AlHareesEventsKeys.ThirdWitnessCountryCodeChanged.name,
            witnessType = WitnessType.Third
        ), 2)
    )

}
