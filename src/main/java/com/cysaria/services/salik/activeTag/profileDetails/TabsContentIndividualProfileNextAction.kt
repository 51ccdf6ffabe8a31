/*
 * Forwards the individual profile next action to the view model, in the same way as its screen
 * counterpart.
 */
package com.cysaria.services.salik.activeTag.profileDetails

internal class TabsContentIndividualProfileNextAction(
        private val vm: UserProfileDetailVM,
    ) : () -> Unit {
        override fun invoke() = vm.onNextActionIndividualProfile()
    }
