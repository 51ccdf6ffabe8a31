/*
 * Callback that forwards the company profile next action to the held view model.
 */
package com.cysaria.services.salik.activeTag.profileDetails

internal class ScreenCompanyProfileNextAction(
        private val vm: UserProfileDetailVM,
    ) : () -> Unit {
        override fun invoke() = vm.onNextActionCompanyProfile()
    }
