/*
 * Builds a multi-line address text from the entered fields, laid out by the selected address type,
 * and marks whether an address was added. It then stores the text, a structured AddressDetailsData
 * and the type on the shared DeliveryManager instance. Only "Apartment", "Office", "Hotel" and
 * "Villa" have branches; any other type leaves the text and flag unchanged.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.vldl.data.AddressDetailsData
import com.cysaria.vldl.manager.DeliveryManager

object SaveAddressUpdate : (CourierDriverState.Builder) -> Unit
{
    override fun invoke(builder: CourierDriverState.Builder)
    {
        // A non-empty second line goes on its own line, so "B" becomes "\nB"; an empty one adds
        // nothing.
        val lineTwoString = if (builder.addressLineTwo.isNotEmpty()) "\n${builder.addressLineTwo}" else ""
        // The landmark follows a comma with no space, for example ",L".
        val landmarkString = if (builder.otherLandmark.isNotEmpty()) ",${builder.otherLandmark}" else ""
        // Line one gets a trailing comma only when a second line follows: "A" and "B" give
        // "A,\nB", while "A" alone stays "A".
        val firstLine = if (lineTwoString.isNotEmpty()) builder.addressLineOne.plus(",") else builder.addressLineOne
        when (builder.typeAddress)
        {
            "Apartment" ->
            {
                // Example: building "Tower", floor "3", apartment "12", lines "A" and "B", and
                // landmark "L" give "Tower\n3,12,\nA,\nB,L".
                builder.fullAddressAdded =
                    "${builder.buildingName}\n${builder.floorNumber},${builder.apartmentNumber},\n${
                        firstLine.plus(
                            lineTwoString
                        ).plus(landmarkString)
                    }"
                // An address counts as added only when it is longer than three characters
                builder.addressAdded = builder.fullAddressAdded.isNotEmpty() && builder.fullAddressAdded.length > 3
                // Only the apartment fields, the landmark and both address lines are passed here;
                // the company, department, hotel, room and villa values are not set.
                DeliveryManager.instance.addressDetailsData =
                    AddressDetailsData(
                        builder.buildingName,
                        builder.floorNumber,
                        builder.apartmentNumber,
                        builder.otherLandmark,
                        firstAddress = builder.addressLineOne,
                        secondAddress = builder.addressLineTwo
                    )
            }
            "Office" ->
            {
                // The department carries its own trailing comma, so company "C" with department
                // "D" gives "C,D," and an empty department gives just "C,".
                val departmentString = if (builder.departmentName.isNotEmpty()) "${builder.departmentName}," else ""
                builder.fullAddressAdded =
                    "${builder.buildingName},\n${builder.floorNumber},${builder.apartmentNumber},${builder.companyName},$departmentString\n${
                        firstLine.plus(
                            lineTwoString
                        ).plus(landmarkString)
                    }"
                builder.addressAdded =
                    builder.fullAddressAdded.isNotEmpty() && builder.fullAddressAdded.length > 3
                DeliveryManager.instance.addressDetailsData =
                    AddressDetailsData(
                        builder.buildingName,
                        builder.floorNumber,
                        builder.apartmentNumber,
                        builder.otherLandmark,
                        companyName = builder.companyName,
                        departmentName = builder.departmentName,
                        firstAddress = builder.addressLineOne,
                        secondAddress = builder.addressLineTwo
                    )
            }
            "Hotel" ->
            {
                // Hotel text puts the room before the floor: hotel "H", room "101", floor "1" and
                // line "A" give "H,\n101,1,\nA".
                builder.fullAddressAdded =
                    "${builder.hotelName},\n${builder.roomNumber},${builder.floorNumber},\n${
                        firstLine.plus(
                            lineTwoString
                        ).plus(landmarkString)
                    }"
                builder.addressAdded =
                    builder.fullAddressAdded.isNotEmpty() && builder.fullAddressAdded.length > 3
                DeliveryManager.instance.addressDetailsData =
                    AddressDetailsData(
                        otherLandmark = builder.otherLandmark,
                        floorNumber = builder.floorNumber,
                        roomNumber = builder.roomNumber,
                        hotelName = builder.hotelName,
                        firstAddress = builder.addressLineOne,
                        secondAddress = builder.addressLineTwo
                    )
            }
            "Villa" ->
            {
                // With every field empty, this text is ",\n", which is two characters long, so
                // addressAdded becomes false.
                builder.fullAddressAdded =
                    "${builder.villaNumber},\n${
                        firstLine.plus(
                            lineTwoString
                        ).plus(landmarkString)
                    }"
                builder.addressAdded =
                    builder.fullAddressAdded.isNotEmpty() && builder.fullAddressAdded.length > 3
                DeliveryManager.instance.addressDetailsData =
                    AddressDetailsData(
                        otherLandmark = builder.otherLandmark,
                        villaNumber = builder.villaNumber,
                        firstAddress = builder.addressLineOne,
                        secondAddress = builder.addressLineTwo
                    )
            }
        }
        // These two lines run after the when for every type, so DeliveryManager takes the
        // builder's current text and type even when no branch matched.
        DeliveryManager.instance.fullAddress = builder.fullAddressAdded
        DeliveryManager.instance.addressType = builder.typeAddress
    }
}
