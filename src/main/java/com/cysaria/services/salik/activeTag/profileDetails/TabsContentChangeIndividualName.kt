/*
 * Forwards each edited individual name string unchanged to the view model.
 */
package com.cysaria.services.salik.activeTag.profileDetails

internal class TabsContentChangeIndividualName(
        private val vm: UserProfileDetailVM,
    ) : (String) -> Unit {
        override fun invoke(v: String) = vm.onChangeIndividualName(v)
    }
