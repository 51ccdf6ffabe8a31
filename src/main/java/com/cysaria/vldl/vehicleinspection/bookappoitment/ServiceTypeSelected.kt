/*
 * Records a chosen service by its localized name. It finds the matching object in the builder's
 * serviceTypeList, mirrors the object and its name into the VehicleInspectionManager singleton,
 * and enables the continue button.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import android.util.Log
import com.cysaria.vldl.manager.VehicleInspectionManager

class ServiceTypeSelected(private val value: String) : Function1<BookAppointmentState.Builder, Unit> {
    override fun invoke(it: BookAppointmentState.Builder) {
        it.apply {
            serviceTypeSelected = value
            // The loop never stops early, so with duplicate names the last match wins. With no
            // match, selectedService keeps its previous value.
            for(type in serviceTypeList){
                if(type.serviceNameLocalized == value){
                    selectedService = type
                }
            }
            VehicleInspectionManager.getInstance().serviceTypeObject = it.selectedService
            VehicleInspectionManager.getInstance().serviceType = it.selectedService?.serviceNameLocalized ?: ""
            Log.e("SELECT_TYPE","${VehicleInspectionManager.getInstance().serviceType} ${it.selectedService?.serviceNameLocalized}")
            continueInspectionTypeBtn = true
        }
    }
}
