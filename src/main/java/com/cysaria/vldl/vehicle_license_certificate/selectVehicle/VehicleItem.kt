package com.cysaria.vldl.vehicle_license_certificate.selectVehicle

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleCertificateCode
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectVehicle.VehicleLicensePlatesResponse
import com.cysaria.vldl.common.cards.SelectSpecialVehicleCard
import com.cysaria.vldl.common.cards.SelectSpecialVehicleCardItem
import com.cysaria.vldl.common.cards.SelectVehicleListItem
import com.cysaria.vldl.common.cards.VehicleSummaryCard

/**
 * One vehicle of the select-vehicle list. Refund-insurance and exported-status certificates show the
 * special card (make, model, year, chassis number, colour), every other certificate the summary card
 * (name, expiry, plate). A tap keeps the plate for the appointment sheet, then continues with the
 * vehicle, the special card item (null for the summary card) and the chassis number.
 */
@Composable
internal fun VehicleItem(
    item: VehicleLicensePlatesResponse,
    onClickNextButton: (SelectVehicleListItem, SelectSpecialVehicleCardItem?, String) -> Unit,
    certificateCode: String,
    initiateSlotAppointmentRequest: (VehicleLicensePlatesResponse) -> Unit,
) {
    val vehicle = SelectVehicleListItem(
        vehicleName = listOfNotNull(item.manufacturer, item.model).joinToString(separator = " "),
        expiryDate = item.expiryDate.orEmpty(),
        plateCode = item.plateInfo?.plateNumberDetails?.plateCategory?.plateCode?.code.orEmpty(),
        plateNumber = item.plateInfo?.plateNumberDetails?.plateNumber.orEmpty(),
    )
    val onSelected: (SelectSpecialVehicleCardItem?) -> Unit = { special ->
        initiateSlotAppointmentRequest(item)
        onClickNextButton(vehicle, special, item.chassisNumber.orEmpty())
    }
    Column(modifier = Modifier.padding(top = 12.dp)) {
        if (certificateCode == VehicleCertificateCode.REFUND_INSURANCE.code ||
            certificateCode == VehicleCertificateCode.EXPORTED_STATUS.code
        ) {
            SelectSpecialVehicleCard(
                data = SelectSpecialVehicleCardItem(
                    make = item.manufacturer.orEmpty(),
                    model = item.model.orEmpty(),
                    year = item.modelYear?.toString().orEmpty(),
                    chassisNumber = item.chassisNumber.orEmpty(),
                    color = item.color.orEmpty(),
                ),
                onButtonClicked = { onSelected(it) }
            )
        } else {
            VehicleSummaryCard(item = vehicle, onButtonClicked = { onSelected(null) })
        }
    }
}
