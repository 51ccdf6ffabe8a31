/*
 * Passes a chosen preferred language to the view model through onChangePreferLang, which is a
 * different handler from the company variant.
 */
package com.cysaria.services.salik.activeTag.profileDetails

import com.cysaria.services.dao.salik.activateTag.PreferLanguage

internal class TabsContentChangePreferLang(
        private val vm: UserProfileDetailVM,
    ) : (PreferLanguage) -> Unit {
        override fun invoke(v: PreferLanguage) = vm.onChangePreferLang(v)
    }
