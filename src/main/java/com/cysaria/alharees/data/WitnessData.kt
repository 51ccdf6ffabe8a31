/*
 * Keeps one shared, mutable list of three witness entries, each pairing a WitnessModel with its
 * list position. Each entry binds its own set of key names taken from AlHareesEventsKeys, so a
 * change or focus on one witness's full name, job title, phone number or country code can be told
 * apart from the others by key alone. Because WitnessData is an object, the list and its items are
 * shared by every caller for the life of the process.
 */
package com.cysaria.alharees.data

import com.cysaria.common.events.AlHareesEventsKeys

object WitnessData {
    /**
     * Indexes run 0, 1, 2, matching ids "1", "2", "3" and WitnessType First, Second, Third, and
     * every entry starts collapsed because expanded defaults to false. This is a var, so assigning
     * a new list changes it for every reader.
     */
    var items: ArrayList<WitnessExpandedListItem> = arrayListOf(
        WitnessExpandedListItem(WitnessModel("1", "Witness 1",
            onChangeFullNameEventKey = AlHareesEventsKeys.WitnessFullNameChanged.name,
            onFocusedFullNameEventKey = AlHareesEventsKeys.WitnessFullNameFocused.name,
            onChangeJobTitleEventKey = AlHareesEventsKeys.WitnessJobTitleChanged.name,
            onFocusedJobTitleEventKey = AlHareesEventsKeys.WitnessJobTitleFocused.name,
            onChangePhoneNumberEventKey = AlHareesEventsKeys.WitnessPhoneNumberChanged.name,
            onFocusedPhoneNumberEventKey = AlHareesEventsKeys.WitnessPhoneNumberFocused.name,
            countryCodeChanged = AlHareesEventsKeys.WitnessCountryCodeChanged.name,
            witnessType = WitnessType.First
        ), 0),
        WitnessExpandedListItem(WitnessModel("2", "Witness 2",
            onChangeFullNameEventKey = AlHareesEventsKeys.SecondWitnessFullNameChanged.name,
            onFocusedFullNameEventKey = AlHareesEventsKeys.SecondWitnessFullNameFocused.name,
            onChangeJobTitleEventKey = AlHareesEventsKeys.SecondWitnessJobTitleChanged.name,
            onFocusedJobTitleEventKey = AlHareesEventsKeys.SecondWitnessJobTitleFocused.name,
            onChangePhoneNumberEventKey = AlHareesEventsKeys.SecondWitnessPhoneNumberChanged.name,
            onFocusedPhoneNumberEventKey = AlHareesEventsKeys.SecondWitnessPhoneNumberFocused.name,
            countryCodeChanged = AlHareesEventsKeys.SecondWitnessCountryCodeChanged.name,
            witnessType = WitnessType.Second
        ), 1),
        WitnessExpandedListItem(WitnessModel("3", "Witness 3",
            onChangeFullNameEventKey = AlHareesEventsKeys.ThirdWitnessFullNameChanged.name,
            onFocusedFullNameEventKey = AlHareesEventsKeys.ThirdWitnessFullNameFocused.name,
            onChangeJobTitleEventKey = AlHareesEventsKeys.ThirdWitnessJobTitleChanged.name,
            onFocusedJobTitleEventKey = AlHareesEventsKeys.ThirdWitnessJobTitleFocused.name,
            onChangePhoneNumberEventKey = AlHareesEventsKeys.ThirdWitnessPhoneNumberChanged.name,
            onFocusedPhoneNumberEventKey = AlHareesEventsKeys.ThirdWitnessPhoneNumberFocused.name,
            countryCodeChanged = AlHareesEventsKeys.ThirdWitnessCountryCodeChanged.name,
            witnessType = WitnessType.Third
        ), 2)
    )

}
