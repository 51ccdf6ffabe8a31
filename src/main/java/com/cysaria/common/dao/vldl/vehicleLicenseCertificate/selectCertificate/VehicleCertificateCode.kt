/*
 * Lists the certificate kinds, each tying a numeric JSON name to a textual code and a terms string
 * resource.
 */
package com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate

import com.cysaria.common.R
import com.cysaria.common.moshi.SafeEnumJson

/**
 * serviceCode defaults to enumJsonName and no entry overrides it, so TOURISM has serviceCode
 * "212"; termResId defaults to 0.
 */
enum class VehicleCertificateCode(override val enumJsonName: String, val code: String, val serviceCode: String = enumJsonName, val termResId: Int = 0) : SafeEnumJson {

    TOURISM("212", "TOURISM", termResId = R.string.vl_terms_tourism),
    EXPORTED_STATUS("206", "TO_WHOM_CONCERN_VEHICLE", termResId = R.string.vl_terms_vehicle_mortgage_clearance),
    RETURN_TOURISM("225", "RETURN_TOURISM", termResId = R.string.vl_terms_general_vehicle),
    REFUND_INSURANCE("216", "REFUND_INSURANCE", termResId = R.string.vl_terms_vehicles_ownership_and_insurance),
    VEHICLE_CUSTOM_CLEARANCE("2279", "VEHICLE_CUSTOM_CLEARANCE", termResId = R.string.vl_terms_general_vehicle),
    VEHICLE_REGISTRATION_FOR_FIRST_OWNER("227", "VEHICLE_REGISTRATION_FOR_FIRST_OWNER", termResId = R.string.vl_terms_general_vehicle),
    UNREGISTERED_VEHICLE("2278", "UNREGISTERED_VEHICLE", termResId = R.string.vl_terms_unregistered_vehicle),
    CLEARANCE("213", "CLEARANCE", termResId = R.string.vl_terms_vehicle_mortgage_clearance),
    VEHICLE_OWNERSHIP("214", "VEHICLE_OWNERSHIP", termResId = R.string.vl_terms_general_vehicle),
    VEHICLES_OWNERSHIP("2148", "VEHICLES_OWNERSHIP", termResId = R.string.vl_terms_vehicles_ownership_and_insurance),
    NON_OWNERSHIP("215", "NON_OWNERSHIP", termResId = R.string.vl_terms_general_vehicle),
    /**
     * Only this entry keeps termResId at 0; several others share one resource, such as
     * EXPORTED_STATUS and CLEARANCE.
     */
    REGISTERED_VEHICLES("241", "REGISTERED_VEHICLES");

    companion object {
        /**
         * Scans entries in declaration order and matches the textual code exactly, so
         * fromCode("TO_WHOM_CONCERN_VEHICLE") gives EXPORTED_STATUS, while "206" or an unknown
         * value gives null.
         */
        fun fromCode(code: String): VehicleCertificateCode? {
            return values().firstOrNull { it.code == code }
        }
    }
}
