/*
 * Two-argument callback that forwards a company form field identifier and its string value, in
 * that order, to the view model's company form handler.
 */
package com.cysaria.services.salik.activeTag.profileDetails

import com.cysaria.services.dao.salik.activateTag.CompanyFormFieldIdentifier

internal class TabsContentChangedCompanyForm(
        private val vm: UserProfileDetailVM,
    ) : (CompanyFormFieldIdentifier, String) -> Unit {
        override fun invoke(t: CompanyFormFieldIdentifier, u: String) = vm.onChangedCompanyForm(t, u)
    }
