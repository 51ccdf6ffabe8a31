/*
 * Holds editable form input for up to three witnesses, each with a full name, job title, phone
 * number and dialing code, along with a list of saved witness records and a visibility flag per
 * witness.
 */
package com.cysaria.alharees.common

import com.cysaria.alharees.data.WitnessSavedData

/**
 * Every property is a var, so changing one in place changes equals and hashCode. copy() shares the
 * same witnessList reference. All three witness views start visible, and each witness begins with
 * a different default dialing code.
 */
data class HareesWitnessesState(
    var witnessFullName: String = "",
    var witnessJobTitle: String = "",
    var witnessPhoneNumber: String = "",
    var witnessCountryCode: String = "+971",
    var secondWitnessFullName: String = "",
    var secondWitnessJobTitle: String = "",
    var secondWitnessPhoneNumber: String = "",
    var secondWitnessCountryCode: String = "+92",
    var thirdWitnessFullName: String = "",
    var thirdWitnessJobTitle: String = "",
    var thirdWitnessPhoneNumber: String = "",
    var thirdWitnessCountryCode: String = "+91",
    var witnessList: List<WitnessSavedData> = listOf(),
    var isFirstWitnessViewVisible: Boolean = true,
    var isSecondWitnessViewVisible: Boolean = true,
    var isThirdWitnessViewVisible: Boolean = true
)
