/*
 * Pairs a code with a name held as ObjectOrStringValue<Name> and derives a display string from it.
 * The Parcel form writes the code as a string and the name model through Java serialization, and
 * reads them back in that order.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.ObjectOrStringValue
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CodeAndNameResponse(@Json(name = "code") val code: String?,
							   @Json(name = "name") val nameModel: ObjectOrStringValue<Name>?) : Parcelable {

	/**
	 * Null when nameModel is null or holds no name; otherwise it is that name's localizedName.
	 */
	val name: String?
		get() = nameModel?.let {
			nameModel.name?.localizedName
		}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(code)
		parcel.writeSerializable(nameModel as Serializable?)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<CodeAndNameResponse> {
		@Suppress("UNCHECKED_CAST")
		override fun createFromParcel(parcel: Parcel): CodeAndNameResponse {
			return CodeAndNameResponse(parcel.readString(), parcel.readSerializable() as ObjectOrStringValue<Name>?)
		}

		override fun newArray(size: Int): Array<CodeAndNameResponse?> {
			return arrayOfNulls(size)
		}
	}
}
