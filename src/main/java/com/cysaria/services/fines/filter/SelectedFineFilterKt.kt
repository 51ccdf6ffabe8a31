/*
 * A null filter counts as empty. So does one whose two strings are null or empty and whose other
 * fields are null.
 */
package com.cysaria.services.fines.filter

fun SelectedFineFilter?.isEmptyFilter() : Boolean{
    if (this?.sortType != null)
    return false

    if (!this?.plateNumber.isNullOrEmpty())
        return false

    if (this?.fineSource  != null)
        return false

    if (this?.plateCategory  != null)
        return false

    if (this?.plateCode  != null)
        return false

    if (!this?.searchByFineNumberText.isNullOrEmpty())
        return false

    return true
}
