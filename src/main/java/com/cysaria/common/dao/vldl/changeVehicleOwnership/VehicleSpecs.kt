/*
 * Holds a vehicle's specifications as decoded from JSON by Moshi, whose generated adapter maps
 * each property to the key in its @Json annotation, including the key "class" onto vehicleClass.
 * The same object can be passed between Android components as a Parcelable. writeToParcel flattens
 * the fields in declaration order, and the parcel constructor, reached through CREATOR, reads them
 * back in that same order. Nested objects and the color list rely on their own Parcelable code, so
 * any change to field order or to a nested type's format must be made on both the writing and the
 * reading side.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generateAdapter = true emits the adapter at build time; since every property is
 * nullable, a key missing from the JSON decodes to null.
 */
@JsonClass(generateAdapter = true)
data class VehicleSpecs(
	@Json(name = "chassisNumber") val chassisNumber : String?,
	@Json(name = "numberOfDoors") val numberOfDoors : Int?,
	@Json(name = "emptyWeight") val emptyWeight : Int?,
	@Json(name = "grossWeight") val grossWeight : Int?,
	@Json(name = "numberOfAxles") val numberOfAxles : Int?,
	@Json(name = "odometerReading") val odometerReading : Int?,
	@Json(name = "driverSeatPosition") val driverSeatPosition : String?,
	@Json(name = "engineInfo") val engineInfo : EngineInfo?,
	@Json(name = "class") val vehicleClass : VehicleClass?,
	@Json(name = "manufacturer") val manufacturer : Manufacturer?,
	@Json(name = "vehiclePurpose") val vehiclePurpose : VehiclePurpose?,
	@Json(name = "color") val color : List<Color>?,
	@Json(name = "numberOfPassengers") val numberOfPassengers : Int?,
	@Json(name = "bodyType") val bodyType : BodyType?
) : Parcelable {
	// Each nullable value is preceded by a presence flag: 0 for null, 1 when a value follows.
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		if (parcel.readInt() == 0) null else parcel.readInt(),
		if (parcel.readInt() == 0) null else parcel.readInt(),
		if (parcel.readInt() == 0) null else parcel.readInt(),
		if (parcel.readInt() == 0) null else parcel.readInt(),
		if (parcel.readInt() == 0) null else parcel.readInt(),
		parcel.readString(),
		if (parcel.readInt() == 0) null else parcelableCreator<EngineInfo>().createFromParcel(parcel),
		if (parcel.readInt() == 0) null else parcelableCreator<VehicleClass>().createFromParcel(parcel),
		if (parcel.readInt() == 0) null else parcelableCreator<Manufacturer>().createFromParcel(parcel),
		if (parcel.readInt() == 0) null else parcelableCreator<VehiclePurpose>().createFromParcel(parcel),
		if (parcel.readInt() == 0) null else ArrayList<Color>(List(parcel.readInt()) { parcelableCreator<Color>().createFromParcel(parcel) }),
		if (parcel.readInt() == 0) null else parcel.readInt(),
		if (parcel.readInt() == 0) null else parcelableCreator<BodyType>().createFromParcel(parcel)
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// writeString records null by itself, so chassisNumber and driverSeatPosition need no
		// presence flag, unlike the Int and object fields.
		parcel.writeString(chassisNumber)
		// Example: numberOfDoors = 4 writes the pair 1, 4; null writes only 0, and the reader then
		// reads no value for this field.
		if (numberOfDoors == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(numberOfDoors)
		}
		if (emptyWeight == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(emptyWeight)
		}
		if (grossWeight == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(grossWeight)
		}
		if (numberOfAxles == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(numberOfAxles)
		}
		if (odometerReading == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(odometerReading)
		}
		parcel.writeString(driverSeatPosition)
		if (engineInfo == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The nested object writes its own fields inline after the flag; the reader passes the
			// parcel to the EngineInfo creator at that same position, so both formats must match
			// exactly.
			engineInfo.writeToParcel(parcel, flags)
		}
		if (vehicleClass == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			vehicleClass.writeToParcel(parcel, flags)
		}
		if (manufacturer == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			manufacturer.writeToParcel(parcel, flags)
		}
		if (vehiclePurpose == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			vehiclePurpose.writeToParcel(parcel, flags)
		}
		if (color == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The size goes before the items so the reader knows how many Color objects to create;
			// a list of two colors writes 1, 2, then each color's fields. Reading it back yields
			// an ArrayList.
			parcel.writeInt(color.size)
			for (item in color) {
				item.writeToParcel(parcel, flags)
			}
		}
		if (numberOfPassengers == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(numberOfPassengers)
		}
		// bodyType is written last, matching the final read in the parcel constructor.
		if (bodyType == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			bodyType.writeToParcel(parcel, flags)
		}
	}

	/**
	 * Returning 0 declares that the contents hold no file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Android finds this companion through the static CREATOR field when rebuilding instances from
	 * a parcel.
	 */
	companion object CREATOR : Parcelable.Creator<VehicleSpecs> {
		override fun createFromParcel(parcel: Parcel): VehicleSpecs {
			return VehicleSpecs(parcel)
		}

		/**
		 * The array starts with every slot null; the caller fills the slots.
		 */
		override fun newArray(size: Int): Array<VehicleSpecs?> {
			return arrayOfNulls(size)
		}
	}
}
