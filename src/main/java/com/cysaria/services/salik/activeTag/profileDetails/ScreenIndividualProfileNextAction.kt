/*
 * Callback that forwards the individual profile next action to the held view model.
 */
package com.cysaria.services.salik.activeTag.profileDetails

internal class ScreenIndividualProfileNextAction(
        private val vm: UserProfileDetailVM,
    ) : () -> Unit {
        override fun invoke() = vm.onNextActionIndividualProfile()
    }
