/*
 * Forwards each edited individual email string unchanged to the view model.
 */
package com.cysaria.services.salik.activeTag.profileDetails

internal class TabsContentChangeIndividualEmail(
        private val vm: UserProfileDetailVM,
    ) : (String) -> Unit {
        override fun invoke(v: String) = vm.onChangeIndividualEmail(v)
    }
