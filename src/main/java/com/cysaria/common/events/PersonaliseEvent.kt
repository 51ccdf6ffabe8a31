/*
 * Plain enum of three personalisation choice keys carrying no data.
 */
package com.cysaria.common.events

enum class PersonaliseEvent {
    UaeResidenceClicked,
    PeopleOfDeterminationChecked,
    SelectedLanguageChanged

}
