/*
 * Forwards each new email text unchanged to the view model's onChangeIndividualEmail, keeping no
 * state of its own.
 */
package com.cysaria.services.salik.activeTag.profileDetails

internal class IndividualEmailChangeHandler(
    private val receiver: UserProfileDetailVM,
) : (String) -> Unit {
    override fun invoke(value: String) = receiver.onChangeIndividualEmail(value)
}
