/*
 * Defines the sort orders offered for driving schools, each pairing a key with the string resource
 * used as its title.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import com.cysaria.common.R

/**
 * sortBy has no val, so an entry's key cannot be read.
 */
enum class DrivingSchoolSortByEnum(sortBy: String, val titleRedId: Int) {

    NAME("Name", R.string.label_sort_by_name),
    PRICE_LOW_TO_HIGH("PriceLowHigh", R.string.label_sort_by_price_low_to_high),
    PRICE_HIGH_TO_LOW("PriceHighLow", R.string.label_sort_by_price_high_to_low),
}
