/*
 * Holds one dashboard card's settings as a data class; isDataLoaded is its only var, so it can
 * change after construction.
 */
package com.cysaria.common.cards

import com.cysaria.common.R
import com.cysaria.common.events.Channel
import com.cysaria.common.events.DashboardActionType

data class CardData(val icon: Int = R.drawable.ic_info_blue, val heading:Int=0,val action: Channel?=null,val description:Int=0, val isPlate: Boolean=false,val actionType:DashboardActionType = DashboardActionType.AL_HAREES, var isDataLoaded:Boolean = false)
