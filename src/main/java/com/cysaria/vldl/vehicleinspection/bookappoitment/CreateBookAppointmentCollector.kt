/*
 * Handles the create-application response on the appointment path and routes by the registration
 * type stored in the shared VehicleInspectionManager. On success the returned reference number is
 * saved. NONDUBAI then goes to service type selection, while REGISTER and GUEST_DUBAI go straight
 * to booking the inspection. Every other type stores the single class code and advances the view
 * model's state. Failures go to the error parser.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import android.util.Log
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.vehicleinspection.CreateApplicationResponse
import com.cysaria.vldl.manager.VehicleInspectionManager
import com.cysaria.vldl.utils.RegisterVehicleType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

@Suppress("MaxLineLength")
internal class CreateBookAppointmentCollector(
    private val viewModel: BookAppoitmentViewModel,
    private val vehicleClassCode: Ref.ObjectRef<String>,
) : FlowCollector<NetworkResult<CreateApplicationResponse>> {
    override suspend fun emit(result: NetworkResult<CreateApplicationResponse>) {
        if (result is NetworkResult.Success) {
            // A missing body stores an empty reference number.
            VehicleInspectionManager.instance.applicationRefNo = result.data?.applicationRefNo ?: ""
            Log.e("VehicleInspectionManager", VehicleInspectionManager.instance.registerVehicleType.toString())
            Log.e("VehicleInspectionManager", RegisterVehicleType.GUEST_DUBAI.toString())
            if (VehicleInspectionManager.instance.registerVehicleType == RegisterVehicleType.NONDUBAI) {
                viewModel.navigateToServiceType()
            } else {
                if (VehicleInspectionManager.instance.registerVehicleType == RegisterVehicleType.REGISTER || VehicleInspectionManager.instance.registerVehicleType == RegisterVehicleType.GUEST_DUBAI) {
                    Log.e("Calling", "i am calling1")
                    viewModel.bookInspectionAppointment()
                } else {
                    Log.e("Calling", "i am calling78")
                    // The ref's element is read now, not at construction, so a code written into
                    // it after the collector was built is the one that gets stored.
                    VehicleInspectionManager.instance.vehicleClassList = listOf(vehicleClassCode.element)

                    viewModel.updateCurrentState()
                }
            }
        } else {
            viewModel.parseErrorMessage(result.message)
        }
    }
}
