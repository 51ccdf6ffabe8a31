/*
 * Builder update that replaces the plate code list with the fetched codes, without touching the
 * selected code.
 */
package com.cysaria.parking.addVehicle

import com.cysaria.parking.dao.parking.PlateCodeLookUpResponse

internal class EmirateCategoryCodesLoaded(private val list: List<PlateCodeLookUpResponse>) :
    Function1<AddNewVehicleState.Builder, Unit> {
    override fun invoke(builder: AddNewVehicleState.Builder) {
        builder.plateCodeList = list
    }
}
