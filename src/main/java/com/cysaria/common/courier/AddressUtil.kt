/*
 * Formats a SelectedAddress as multi-line display text, picking one address kind and joining its
 * fields with commas, spaces and newlines.
 */
package com.cysaria.common.courier

import com.cysaria.common.dao.courier.SelectedAddress

/**
 * A null receiver yields an empty string; otherwise kinds are tried in fixed order flat, villa,
 * hotel, office, so the first non-null kind wins. Fields are interpolated directly, so a null
 * field prints as the text null, and the office branch runs even when office is also null.
 */
fun SelectedAddress?.getFullAddress() =
    if (this == null) {
        ""
    } else if (this?.flat != null) {
        "${this.flat?.buildingName}\n" + "${this.flat?.floor}," + "${this.flat?.flatNo},\n${this.flat?.firstAddress} ," +
                "${this.flat?.secondAddress}\n${this.flat?.area?.code} , ${this.flat?.city?.code} , ${this.flat?.country?.code}"
    } else if (this?.villa != null) {
        "${this.villa?.villaNumber},\n${this.villa?.firstAddress} ," +
                "${this.villa?.secondAddress}\n${this.villa?.area?.code} , ${this.villa?.city?.code} , ${this.villa?.country?.code}"
    } else if (this?.hotel != null) {
        "${this.hotel?.hotelName},\n${this.hotel?.room}," + "${this.hotel?.floor},\n${this.hotel?.firstAddress}" +
                "${this.hotel?.secondAddress}\n${this.hotel?.area?.code} , ${this.hotel?.city?.code} , " +
                "${this.hotel?.country?.code}"
    } else {
        "${this?.office?.buildingName},\n" + "${this?.office?.floor}," + "${this?.office?.companyName}," +
                "${this?.office?.departmentName},\n${this?.office?.firstAddress}${this?.office?.secondAddress}" +
                "\n${this?.office?.area?.code} , ${this?.office?.city?.code} , ${this?.office?.country?.code}"
    }
