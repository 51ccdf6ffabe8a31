/*
 * Fixed sort choices, each pairing a server sort field and direction with a string resource used
 * as its label.
 */
package com.cysaria.services.dao.salik.fines

import com.cysaria.common.R

enum class FineSortByEnum(val sortBy:String,val sortDirection:String,val titleRedId:Int) {
    DATE_NEW_TO_OLD("CREATION_DATE","DESC", R.string.label_sort_by_date_desc),
    DATE_OLD_TO_NEW("CREATION_DATE","ASC", R.string.label_sort_by_date_asc),
    FINE_AMOUNT_HIGH_TO_LOW("AMOUNT","DESC", R.string.label_sort_by_fine_amount_desc),
    FINE_AMOUNT_LOW_TO_HIGH("AMOUNT","ASC", R.string.label_sort_by_fine_amount_asc)
}
