/*
 * Single-argument callback that hands a chosen company preferred language straight to the view
 * model's company language handler.
 */
package com.cysaria.services.salik.activeTag.profileDetails

import com.cysaria.services.dao.salik.activateTag.PreferLanguage

internal class TabsContentChangeCompanyPreferLang(
        private val vm: UserProfileDetailVM,
    ) : (PreferLanguage) -> Unit {
        override fun invoke(v: PreferLanguage) = vm.onChangeCompanyPreferLang(v)
    }
