/*
 * Two identity kinds a search can use, each tied to a label string resource, where Emirates ID
 * comes from the common module's R; userIdentityTypeList exposes both in declaration order.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.search

import androidx.annotation.StringRes
import com.cysaria.services.R

enum class UserIdentityType(@StringRes val titleResourceID: Int) {
    EMIRATE_ID(com.cysaria.common.R.string.spr_emirates_id) ,
    PASSPORT_NUMBER(R.string.spr_passport_no)
    ;
    companion object{
        val userIdentityTypeList = entries
    }
}
