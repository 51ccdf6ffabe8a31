/*
 * Replaces the nationality code list with a new, empty ArrayList.
 */
package com.cysaria.profile.manageprofile

import com.cysaria.common.dao.user.NationalitiesCodeResponse
import com.cysaria.profile.manageprofile.ManageProfileState.Builder

internal object ClearNationalitiesCodeList : (Builder) -> Unit {
    override fun invoke(builder: Builder) {
        builder.nationalitiesCodeList = ArrayList<NationalitiesCodeResponse>(arrayListOf())
    }
}
