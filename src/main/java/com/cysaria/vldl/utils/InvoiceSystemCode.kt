/*
 * Maps invoice source codes to string resource IDs, and TRAFFIC holds 0 instead of a resource.
 */
package com.cysaria.vldl.utils

import com.cysaria.vldl.R

enum class InvoiceSystemCode(var designation: Int) {
    FINES(R.string.fines_text),
    DLS(R.string.replace_dls_text),
    TRAFFIC(0), // placeHolder
    VLS(R.string.vl_replace_info_title) ;

    //todo update the designation
    companion object {
        /**
         * Compares source with constant names exactly and case-sensitively, so "VLS" yields
         * VLS.designation, while null, "TRAFFIC" or "fines" yields 0.
         */
        fun getDesignation(source:String?): Int {
            return if(source == FINES.name) { FINES.designation } else {
                if(source == DLS.name)
                    DLS.designation
                else if(source == VLS.name)
                    VLS.designation
                else
                    0
            }
        }
    }
}
