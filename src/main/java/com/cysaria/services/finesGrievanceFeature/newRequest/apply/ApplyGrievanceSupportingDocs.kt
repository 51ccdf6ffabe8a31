/*
 * Lists how many supporting documents may be uploaded. Each option has a string resource for its
 * label and a count from 1 to 4.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.apply

import com.cysaria.common.R

enum class ApplyGrievanceSupportingDocs(val titleResourceValue: Int, val count: Int) {
    UPLOAD_1(titleResourceValue = R.string.grievance_upload_one_label, count = 1),
    UPLOAD_2(titleResourceValue = R.string.grievance_upload_two_label, count = 2),
    UPLOAD_3(titleResourceValue = R.string.grievance_upload_three_label, count = 3),
    UPLOAD_4(titleResourceValue = R.string.grievance_upload_four_label, count = 4);

    companion object {
        /**
         * Order matters here: getSupportingDocsList takes the first count entries, so each count
         * must equal its position plus one.
         */
        val supportingDocsList = entries
    }
}
