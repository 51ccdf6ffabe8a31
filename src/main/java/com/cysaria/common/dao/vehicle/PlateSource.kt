/*
 * Maps numeric plate-source ids to sources and their three-letter codes; GENERAL covers id 0 and
 * any unknown id.
 */
package com.cysaria.common.dao.vehicle

enum class PlateSource(val value: Int) {
	ABUDHABI(1), DUBAI(2), SHARJAH(3), AJMAN(4), UMALQUWAIN(5), RAK(6), FUJAIRAH(7),
	KSA(8), QATAR(9), BAHRAIN(10), KUWAIT(11), OMAN(12),
	GENERAL(0);

	fun getSourceCode(): String = when (this) {
		ABUDHABI -> "AUH"
		DUBAI -> "DXB"
		SHARJAH -> "SHJ"
		AJMAN -> "AJM"
		UMALQUWAIN -> "UAQ"
		RAK -> "RAK"
		FUJAIRAH -> "FUJ"
		KSA -> "KSA"
		QATAR -> "QAT"
		BAHRAIN -> "BAH"
		KUWAIT -> "KWT"
		OMAN -> "OMN"
		GENERAL -> ""
	}

	companion object {
		fun getSource(id: Int): PlateSource {
			// Scans values() linearly, so id 2 gives DUBAI and id 99 falls back to GENERAL.
			return values().firstOrNull { plateSource -> plateSource.value == id } ?: GENERAL
		}
	}
}
