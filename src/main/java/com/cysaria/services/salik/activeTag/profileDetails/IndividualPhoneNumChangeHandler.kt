/*
 * Forwards each new phone text unchanged to the view model's onChangeIndividualPhoneNum, keeping
 * no state of its own.
 */
package com.cysaria.services.salik.activeTag.profileDetails

internal class IndividualPhoneNumChangeHandler(
    private val receiver: UserProfileDetailVM,
) : (String) -> Unit {
    override fun invoke(value: String) = receiver.onChangeIndividualPhoneNum(value)
}
