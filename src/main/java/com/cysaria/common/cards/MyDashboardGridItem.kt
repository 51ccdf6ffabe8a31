/*
 * Draws one cell of the dashboard lazy grid. For the CardData at the given index, it picks out the
 * balance, expiry date and identifier that belong to that card's action type from the values the
 * class holds. It then renders MyDashboardGridCardContent inside an AnimatedShimmer. The shimmer's
 * visibility comes from getShowAnimationValue, using the card's action type, its load flag and the
 * traffic file link.
 */
package com.cysaria.common.cards

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.DashboardActionType
import com.cysaria.common.utils.formatAmountWithComma

public class MyDashboardGridItem(
    private val items: List<CardData>,
    private val fineBalance: String?,
    private val parkingBalance: String?,
    private val salikBalance: String?,
    private val nolBalance: String?,
    private val parkingExpireDate: String?,
    private val vlExpireDate: String?,
    private val dlExpireDate: String?,
    private val accountSalikId: String?,
    private val driverLicenseId: String?,
    private val nolCardId: String?,
    private val seasonalPermitId: String?,
    private val isLinkedToTrafficFile: String?,
    private val errorActionTypeList: List<DashboardActionType>,
    private val events: (CommonEvent) -> Unit,
    private val plateCode: String?,
    private val plateNumber: String?,
    private val isLinkedToSalik: Boolean?,
    private val vehicleLicenseStatus: BottomSheetType?
) {
    @Suppress("FunctionName")
    @Composable
    public fun invoke(scope: LazyGridItemScope, index: Int): Unit {
        val item = items[index]
        // Only FINES, PARKING, SALIK and NOL cards carry a balance; every other type gets null.
        val balanceAmount = when (item.actionType) {
            // A fine balance of exactly "0" is shown as it is, any other value goes through
            // formatAmountWithComma, and null stays null.
            DashboardActionType.FINES -> { if (fineBalance == "0") fineBalance else fineBalance?.formatAmountWithComma() }
            DashboardActionType.PARKING -> {
                parkingBalance
            }
            DashboardActionType.SALIK -> {
                salikBalance
            }
            DashboardActionType.NOL -> {
                nolBalance
            }
            else -> null
        }
        // Only PARKING, VEHICLE_LICENSE and DRIVER_LICENSE cards get an expiry date.
        val expiredDate = when (item.actionType) {
            DashboardActionType.PARKING -> {
                parkingExpireDate
            }
            DashboardActionType.VEHICLE_LICENSE -> {
                vlExpireDate
            }
            DashboardActionType.DRIVER_LICENSE -> {
                dlExpireDate
            }
            else -> null
        }
        // An unmatched type falls back to an empty string rather than null. VEHICLE_LICENSE has no
        // identifier here.
        val typeId = when (item.actionType) {
            DashboardActionType.PARKING -> {
                seasonalPermitId
            }
            DashboardActionType.SALIK -> {
                accountSalikId
            }
            DashboardActionType.NOL -> {
                nolCardId
            }
            DashboardActionType.DRIVER_LICENSE -> {
                driverLicenseId
            }
            else -> ""
        }
        val visibility =
            getShowAnimationValue(item.actionType, item.isDataLoaded, isLinkedToTrafficFile)
        AnimatedShimmer(content = {
            MyDashboardGridCardContent(item, errorActionTypeList, expiredDate, typeId, events,
            balanceAmount, isLinkedToTrafficFile, plateCode, plateNumber, isLinkedToSalik,
            vehicleLicenseStatus).invoke()
        }, visible = visibility)
    }
}
