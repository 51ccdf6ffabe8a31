/*
 * Forwards each edited individual phone number string unchanged to the view model.
 */
package com.cysaria.services.salik.activeTag.profileDetails

internal class TabsContentChangeIndividualPhoneNum(
        private val vm: UserProfileDetailVM,
    ) : (String) -> Unit {
        override fun invoke(v: String) = vm.onChangeIndividualPhoneNum(v)
    }
