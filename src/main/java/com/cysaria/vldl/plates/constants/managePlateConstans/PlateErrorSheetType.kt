package com.cysaria.vldl.plates.constants.managePlateConstans

/** Which body an error sheet shows for an error's HTTP code: a business message or a general error. */
enum class PlateErrorSheetType {
    INFO,
    GENERAL_ERROR
}

/**
 * A 4xx answer carries the backend's own message about the request (not eligible, already booked,
 * …), shown as information; any other code is a general error.
 */
fun getPlateManageErrorSheetType(code: Int): PlateErrorSheetType =
    if (code in 400..499) PlateErrorSheetType.INFO else PlateErrorSheetType.GENERAL_ERROR
