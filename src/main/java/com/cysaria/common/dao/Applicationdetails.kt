/*
 * Holds one application record that Gson fills from JSON, with each property bound to its JSON key
 * by SerializedName. Every property is a nullable var with a null default, so any key absent from
 * the payload stays null. The class is Serializable so a record can be passed whole. Two computed
 * flags at the end read permitFilter and customerTypeId to classify the record, and they can never
 * both be true.
 */
package com.cysaria.common.dao

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Equality, hashCode, copy and toString cover every constructor property. The computed flags below
 * are left out because they are not constructor properties.
 */
data class Applicationdetails(
    @SerializedName("applicantname")
    var applicantname: String? = null,
    @SerializedName("applicationdate")
    var applicationdate: String? = null,
    @SerializedName("applicationid")
    var applicationid: String? = null,
    @SerializedName("allowSwitch")
    var  allowSwitch: Int? = null,
    @SerializedName("allowUpdatePlates")
    var  allowUpdatePlates: Int? = null,
    @SerializedName("annualRentAmount")
    var annualRentAmount: String? = null,
    @SerializedName("approvedArea")
    var approvedArea: String? = null,
    @SerializedName("buildingNameAr")
    var buildingNameAr: String? = null,
    @SerializedName("buildingNameEng")
    var buildingNameEng: String? = null,
    @SerializedName("contactno")
    var contactno: String? = null,
    @SerializedName("customertypear")
    var customertypear: String? = null,
    @SerializedName("customertypeeng")
    var customertypeeng: String? = null,
    @SerializedName("communityNo")
    var communityNo: Int? = null,
    @SerializedName("customerIdentityNo")
    var customerIdentityNo: String? = null,
    @SerializedName("customerNameAr")
    var customerNameAr: String? = null,
    @SerializedName("customerNameEng")
    var customerNameEng: String? = null,
    @SerializedName("customerPhoto")
    var customerPhoto: String? = null,
    @SerializedName("customerTypeId")
    var customerTypeId: String? = null,
    @SerializedName("dewano")
    var dewano: String? = null,
    @SerializedName("ejariicontractno")
    var ejariicontractno: String? = null,
    @SerializedName("emailid")
    var emailid: String? = null,
    @SerializedName("expirydate")
    var expirydate: String? = null,
    @SerializedName("gisRadius")
    var gisRadius: Int? = null,
    @SerializedName("licenseno")
    var licenseno: String? = null,
    @SerializedName("latitude")
    var latitude: String? = null,
    @SerializedName("longitude")
    var longitude: String? = null,
    @SerializedName("mapAdditionValue")
    var mapAdditionValue: Int? = null,
    @SerializedName("mapAdditionValues")
    var mapAdditionValues: String? = null,
    @SerializedName("maxPrimaryPlates")
    var maxPrimaryPlates: Int? = null,
    @SerializedName("maxSecondaryPlates")
    var maxSecondaryPlates: Int? = null,
    @SerializedName("maximumAllowedPlate")
    var maximumAllowedPlate: Int? = null,
    @SerializedName("permitFilter")
    var permitFilter: String? = null,
    @SerializedName("radiusRange")
    var radiusRange: Int? = null,
    @SerializedName("requestedArea")
    var requestedArea: String? = null,
    @SerializedName("startdate")
    var startdate: String? = null,
    @SerializedName("status")
    var status: Int? = null,
    @SerializedName("statusdescriptionar")
    var statusdescriptionar: String? = null,
    @SerializedName("statusdescriptioneng")
    var statusdescriptioneng: String? = null,
    @SerializedName("shopArea")
    var shopArea: String? = null,
    @SerializedName("tradenamear")
    var tradenamear: String? = null,
    @SerializedName("tradenameen")
    var tradenameen: String? = null,
    @SerializedName("viewKML")
    var viewKML: Int? = null,
    @SerializedName("viewMap")
    var viewMap: Int? = null,
    @SerializedName("zoneardesc")
    var zoneardesc: String? = null,
    @SerializedName("zoneengdesc")
    var zoneengdesc: String? = null

) : Serializable {

    // Kotlin's nullable String.equals is true for a null receiver only when the other side is also
    // null. So a null permitFilter gives false, and a null customerTypeId counts as not "2541".
    // For example, "P" with null gives true, while "p" with "2541" gives false. The value is
    // recomputed on each read and has no backing field, so Gson does not serialize it.
    val isPOD: Boolean
        get() = permitFilter.equals("p", ignoreCase = true) && !customerTypeId.equals("2541", ignoreCase = true)

    // True only for an exact "2541" match, ignoring case. A null customerTypeId gives false. Any
    // record that is true here is excluded from isPOD.
    val isSeniorEmirati: Boolean
        get() = customerTypeId.equals("2541", ignoreCase = true)
}
