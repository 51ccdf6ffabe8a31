/*
 * Parses and writes these arguments as plain Gson JSON.
 */
package com.cysaria.common.dao

import com.google.gson.Gson

class EmirateIdPermitDetailArgumentsArgType : JsonNavType<EmirateIdPermitDetailArguments>() {
	/**
	 * Every constructor parameter has a default, so fields absent from the JSON keep their
	 * defaults.
	 */
	override fun fromJsonParse(value : String) : EmirateIdPermitDetailArguments {
		return Gson().fromJson(value, EmirateIdPermitDetailArguments::class.java)
	}

	override fun EmirateIdPermitDetailArguments.getJsonParse() : String {
		return Gson().toJson(this)
	}
}
