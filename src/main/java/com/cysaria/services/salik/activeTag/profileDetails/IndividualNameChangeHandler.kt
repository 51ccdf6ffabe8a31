/*
 * Forwards each new name text unchanged to the view model's onChangeIndividualName, keeping no
 * state of its own.
 */
package com.cysaria.services.salik.activeTag.profileDetails

internal class IndividualNameChangeHandler(
    private val receiver: UserProfileDetailVM,
) : (String) -> Unit {
    override fun invoke(value: String) = receiver.onChangeIndividualName(value)
}
