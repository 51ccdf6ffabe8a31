package com.cysaria.services

import com.cysaria.common.R as CommonR
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.services.data.AllServiceModel
import com.cysaria.services.data.ExpandedListItem
import com.cysaria.services.data.SubServices

/**
 * The services tab's sections (ServiceScreen lists ServicesViewModel.users). A row's id is the InfoSheetType
 * parentValue that performServicesRedirection opens, as for a search result (ServiceScreen calls
 * openRespectiveScreens with it); the rows are those of ServicesHelper's sub-lists that the redirection opens.
 */
internal fun servicesTabList(): List<ExpandedListItem> = listOf(
    AllServiceModel(
        id = "fines",
        title = R.string.services_service_fines_title,
        icon = CommonR.drawable.pay_fine_icon,
        desc = R.string.services_service_fines_desc,
        subServices = listOf(SubServices(InfoSheetType.Fines.parentValue, R.string.services_sub_fines_inquiry_pay_fines))
    ),
    AllServiceModel(
        id = "salik",
        title = R.string.services_service_salik_title,
        icon = CommonR.drawable.salik_balance_icon,
        desc = R.string.services_service_salik_desc,
        subServices = listOf(
            SubServices(InfoSheetType.CheckSalikBalance.parentValue, R.string.services_sub_salik_check_balance),
            SubServices(InfoSheetType.RechargeSalik.parentValue, R.string.services_sub_salik_topup),
            SubServices(InfoSheetType.RechargeAnotherSalikAccount.parentValue, R.string.sevices_sub_salik_rechage_another_account),
            SubServices(InfoSheetType.LinkSalikAccount.parentValue, R.string.services_sub_salik_link_my_account),
            SubServices(InfoSheetType.SalikTrips.parentValue, R.string.services_sub_salik_trips),
        )
    ),
    AllServiceModel(
        id = "nol",
        title = R.string.services_service_nol_title,
        icon = CommonR.drawable.nol_icon,
        desc = R.string.services_service_nol_desc,
        subServices = listOf(
            SubServices(InfoSheetType.CheckNolBalance.parentValue, R.string.services_sub_nol_check_balace),
            SubServices(InfoSheetType.TopUpNolCard.parentValue, R.string.services_sub_nol_topup),
        )
    ),
).mapIndexed { index, section -> ExpandedListItem(section, index) }
