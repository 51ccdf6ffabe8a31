/*
 * Holds an immutable snapshot of the manage-plate screen: loading and error-sheet flags, an
 * optional ErrorEntity, plate and traffic-file text, three PlatesInfo lists and one PlatesInfo,
 * all with empty defaults.
 */
package com.cysaria.vldl.plates.managePlate.managePlateScreen

import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.common.network.ErrorEntity

data class ManagePlateStates(
    val isLoading:Boolean = false,
    val isShowErrorBottomSheet:Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val plate:String = "",
    val trafficFileNumber:String = "",
    val totalPlate:String = "",
    val allPlateList:List<PlatesInfo> = listOf(),
    val requestedList:List<PlatesInfo> = listOf(),
    val auctionList:List<PlatesInfo> = listOf(),
    val isQuickLinkSheet:Boolean = false,
    val platesInfo: PlatesInfo = PlatesInfo()



)
