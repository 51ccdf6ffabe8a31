/*
 * Resets the courier address form on a CourierDriverState.Builder. Address fields are refilled
 * from the address details held by DeliveryManager.instance, every border goes back to
 * color_D3D4D4, and the error flags and saveAddressEnabled are set false. Building name, floor
 * number, apartment number, landmark and both address lines are refilled only when the builder's
 * typeAddress equals the stored addressType; otherwise they are emptied.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.vldl.manager.DeliveryManager

// Restores the saved address fields (some only when the address type matches) and resets borders and errors.
internal object ClearDataBuilderAction : (CourierDriverState.Builder) -> Unit {
    /**
     * Mutates the builder in place and reads the singleton on every call, so it uses whatever
     * address details are stored when it runs.
     */
    override fun invoke(builder: CourierDriverState.Builder) {
        // Example: if typeAddress differs from DeliveryManager's addressType, buildingName becomes
        // an empty string, while villaNumber, hotelName, companyName, departmentName and
        // roomNumber still take the stored values.
        builder.buildingName = if (builder.typeAddress == DeliveryManager.instance.addressType)
            DeliveryManager.instance.addressDetailsData.buildingName
        else ""
        builder.borderBN = color_D3D4D4
        builder.floorNumber = if (builder.typeAddress == DeliveryManager.instance.addressType)
            DeliveryManager.instance.addressDetailsData.floorNumber
        else ""
        builder.villaNumber = DeliveryManager.instance.addressDetailsData.villaNumber
        builder.borderFN = color_D3D4D4
        builder.hotelName = DeliveryManager.instance.addressDetailsData.hotelName
        builder.borderHN = color_D3D4D4
        builder.apartmentNumber = if (builder.typeAddress == DeliveryManager.instance.addressType)
            DeliveryManager.instance.addressDetailsData.apartmentNumber
        else ""
        builder.borderAN = color_D3D4D4
        builder.companyName = DeliveryManager.instance.addressDetailsData.companyName
        builder.borderCN = color_D3D4D4
        builder.departmentName = DeliveryManager.instance.addressDetailsData.departmentName
        builder.borderDN = color_D3D4D4
        builder.otherLandmark = if (builder.typeAddress == DeliveryManager.instance.addressType)
            DeliveryManager.instance.addressDetailsData.otherLandmark
        else ""
        builder.roomNumber = DeliveryManager.instance.addressDetailsData.roomNumber
        builder.addressLineOne = if (builder.typeAddress == DeliveryManager.instance.addressType)
            DeliveryManager.instance.addressDetailsData.firstAddress
        else ""
        builder.addressLineTwo = if (builder.typeAddress == DeliveryManager.instance.addressType)
            DeliveryManager.instance.addressDetailsData.secondAddress
        else ""
        builder.borderRN = color_D3D4D4
        builder.borderVN = color_D3D4D4
        builder.showBuildingNameError = false
        builder.showApartmentNumberError = false
        builder.showCompanyNameError = false
        builder.showVillaNumberError = false
        builder.showFloorNumberError = false
        builder.showRoomNumberError = false
        // Saving is left disabled after every reset.
        builder.saveAddressEnabled = false
        builder.borderAddressLineOne = color_D3D4D4
        builder.borderAddressLineTwo = color_D3D4D4
        builder.showAddressLineTwoError = false
        builder.showAddressLineError = false
    }
}
