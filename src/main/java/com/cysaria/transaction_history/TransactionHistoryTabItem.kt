package com.cysaria.transaction_history

import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.cysaria.common.R
import kotlinx.parcelize.Parcelize

/**
 * title holds a string resource id, not display text; resolve it with a Context before showing it.
 * serviceName is the service key that the transactions history API filters by and groups
 * sub-services under; serviceIcon is the icon shown on the tab's transactions.
 */
sealed class TransactionHistoryTabItem(
    var title: Int,
    val serviceName: String? = null,
    @DrawableRes val serviceIcon: Int = 0
) : Parcelable {

    @Parcelize
    object fines : TransactionHistoryTabItem(R.string.services_service_fines_title)
    @Parcelize
    object salik : TransactionHistoryTabItem(R.string.services_service_salik_title)
    @Parcelize
    object parking : TransactionHistoryTabItem(R.string.services_service_parking_title)
    @Parcelize
    object nol : TransactionHistoryTabItem(R.string.services_service_nol_title)
    @Parcelize
    object Fines : TransactionHistoryTabItem(R.string.services_service_fines_title, "FINES", com.cysaria.rtadubai.R.drawable.ic_vehicles_fines)
    @Parcelize
    object VehicleLicense : TransactionHistoryTabItem(R.string.transaction_history_vehicle_license_tab, "VEHICLE_LICENSE", com.cysaria.rtadubai.R.drawable.ic_vehicle)
    @Parcelize
    object DriverLicense : TransactionHistoryTabItem(R.string.driving_license_label, "DRIVER_LICENSE", com.cysaria.rtadubai.R.drawable.ic_driver_licensing)
}
