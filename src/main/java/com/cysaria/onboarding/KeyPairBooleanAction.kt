/*
 * Builder step that routes a boolean toggle by event name to the matching state field and asks the
 * model to recompute the user type.
 */
package com.cysaria.onboarding

import com.cysaria.common.events.PersonaliseEvent

internal class KeyPairBooleanAction(
    private val key: String,
    private val value: Boolean,
    private val model: OnBoardingViewModel
) : (OnBoardingState.Builder) -> Unit {

    override fun invoke(builder: OnBoardingState.Builder) {
        when(key){
            PersonaliseEvent.UaeResidenceClicked.name -> {
                builder.uaeResidenceSelected = value
                // Only the residence toggle also marks the flow as ready to proceed.
                builder.isProceed = true
                model.setUserType()
            }
            PersonaliseEvent.PeopleOfDeterminationChecked.name -> {
                builder.peopleOfDeterminationChecked = value
                model.setUserType()
            }
            else -> {
            }
        }
    }
}
