/*
 * Lists both tab objects, with the new tab first and the owned or reserved tab second.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.choosePlateDesign

val choosePlateTabTypeList = listOf(
        ChoosePlateDesignTabsType.NewPlateDesignTab,
        ChoosePlateDesignTabsType.OwnedOrReservedPlateDesignTab
    )
