/*
 * Applies a vehicle-type choice to the state builder. It stores the type, blanks the plate,
 * classic, consulate and nickname fields left from the previous type, and finds the category whose
 * description equals the choice. The match, or null, is written into the shared reference so the
 * caller can read it after build returns.
 */
package com.cysaria.parking.addVehicle

import android.util.Log
import com.cysaria.common.components.VehiclePlateTypes
import com.cysaria.parking.dao.parking.CategoriesLookUpResponse
import kotlin.jvm.internal.Ref

internal class BottomSheetSelection(
    private val value: String,
    private val selectedItem: Ref.ObjectRef<CategoriesLookUpResponse>,
    private val viewModel: AddNewVehicleViewModel
) :
    Function1<AddNewVehicleState.Builder, Unit> {
    override fun invoke(builder: AddNewVehicleState.Builder) {
        Log.i("PLATE", "${builder.vehicleType},${builder.plateCode},${builder.plateNumber}")
        builder.vehicleType = value
        builder.plateCode = ""
        builder.plateNumber = ""
        builder.classicPlateTxt = ""
        builder.consulatePlateTxt = ""
        builder.nickName = ""

        (viewModel.uiState.value as AddNewVehicleState).categoriesList.firstOrNull {
            it.description == value
        }.apply { selectedItem.element = this }

        // With no match, the previous category id, emirate id and plate type stay as they were.
        selectedItem.element?.let {
            builder.selectedCategoryId = it.id
            builder.selectedEmirateId = 2
            builder.vehiclePlateType = VehiclePlateTypes.Dubai
        }
    }
}
