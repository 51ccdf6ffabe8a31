/*
 * Parses and writes ServicesFineDriverLicenseInformationArguments as plain Gson JSON for the
 * JsonNavType base, with no URI encoding, unlike the class's own toString.
 */
package com.cysaria.common.dao

import com.google.gson.Gson

class ServicesFineDriverLicenseInformationArgumentsArgType : JsonNavType<ServicesFineDriverLicenseInformationArguments>() {
    override fun fromJsonParse(value: String): ServicesFineDriverLicenseInformationArguments =
        Gson().fromJson(value, ServicesFineDriverLicenseInformationArguments::class.java)
    override fun ServicesFineDriverLicenseInformationArguments.getJsonParse(): String =
        Gson().toJson(this)

}
