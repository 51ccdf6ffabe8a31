/*
 * Holds one screen's state: error sheet visibility and message, a loading flag, the plate source
 * list and the selected entry.
 */
package com.cysaria.vldl.cancel_vehicle_registration.transferToOtherEmirates

import com.cysaria.common.dao.GetFinePlateSource

/**
 * Some properties are var and can change in place, while the val ones change only through copy().
 */
data class TransferToOtherEmiratesState(
    var isRemoteErrorSheetVisible: Boolean? = null,
    var errorMsg: String = "",
    var loader: Boolean = false,

    val plateSourceList: List<GetFinePlateSource> = emptyList(),
    var selectedEmirate: GetFinePlateSource? = null,
    val emirate : String = ""
)
