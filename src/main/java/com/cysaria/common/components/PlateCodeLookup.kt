/*
 * Holds two fixed tables of plate letter codes, one used when isKSA is true and one otherwise,
 * plus two small pure functions. Each table entry pairs a Latin code with a display description
 * that starts with that code, a hyphen, then further characters. getCodeFromModel maps a chosen
 * description back to its code by exact comparison against the selected table.
 * swapDubaiAndAbuDhabiTollIds maps one toll emirate id string to another without using the tables.
 * Nothing here is mutable, so the functions can be called in any order.
 */
package com.cysaria.common.components

import com.cysaria.common.dao.CodeDescriptionModel

/**
 * Table read when isKSA is true: 17 single-letter codes in alphabetical order of code. Every
 * description is distinct, so a lookup by description matches at most one entry.
 */
val KSAPlateNumber = listOf(
    CodeDescriptionModel(description = "A-أ", code = "A"),
    CodeDescriptionModel(description = "B-ب", code = "B"),
    CodeDescriptionModel(description = "D-د", code = "D"),
    CodeDescriptionModel(description = "E-ع", code = "E"),
    CodeDescriptionModel(description = "G-ق", code = "G"),
    CodeDescriptionModel(description = "H-ه", code = "H"),
    CodeDescriptionModel(description = "J-ح", code = "J"),
    CodeDescriptionModel(description = "K-ك", code = "K"),
    CodeDescriptionModel(description = "L-ل", code = "L"),
    CodeDescriptionModel(description = "N-ن", code = "N"),
    CodeDescriptionModel(description = "R-ر", code = "R"),
    CodeDescriptionModel(description = "S-س", code = "S"),
    CodeDescriptionModel(description = "T-ط", code = "T"),
    CodeDescriptionModel(description = "U-و", code = "U"),
    CodeDescriptionModel(description = "V-ى", code = "V"),
    CodeDescriptionModel(description = "X-ص", code = "X"),
    CodeDescriptionModel(description = "Z-م", code = "Z")
)

/**
 * Table read when isKSA is false: one- and two-letter codes, grouped by first letter and sorted by
 * code. Most two-letter descriptions have a space between the two characters after the hyphen, but
 * AA and WW do not. Because lookup uses ==, a caller must pass the stored text exactly, spaces
 * included. The trailing comma after the last entry is legal Kotlin and adds no element.
 */
val OMANPlateNumbe = listOf(
    CodeDescriptionModel(description = "A-أ", code = "A"),
    CodeDescriptionModel(description = "AA-أأ", code = "AA"),
    CodeDescriptionModel(description = "AB-أب", code = "AB"),
    CodeDescriptionModel(description = "AD-أد", code = "AD"),
    CodeDescriptionModel(description = "AK-أك", code = "AK"),
    CodeDescriptionModel(description = "AM-أم", code = "AM"),
    CodeDescriptionModel(description = "AR-أر", code = "AR"),
    CodeDescriptionModel(description = "AS-أس", code = "AS"),
    CodeDescriptionModel(description = "AW-أو", code = "AW"),
    CodeDescriptionModel(description = "AY-أي", code = "AY"),
    CodeDescriptionModel(description = "B-ب", code = "B"),
    CodeDescriptionModel(description = "BA-ب أ", code = "BA"),
    CodeDescriptionModel(description = "BB-ب ب", code = "BB"),
    CodeDescriptionModel(description = "BD-ب د", code = "BD"),
    CodeDescriptionModel(description = "BH-ب ح", code = "BH"),
    CodeDescriptionModel(description = "BK-ب ك", code = "BK"),
    CodeDescriptionModel(description = "BM-ب م", code = "BM"),
    CodeDescriptionModel(description = "BR-ب ر", code = "BR"),
    CodeDescriptionModel(description = "BS-ب س", code = "BS"),
    CodeDescriptionModel(description = "BW-ب و", code = "BW"),
    CodeDescriptionModel(description = "BY-ب ي", code = "BY"),
    CodeDescriptionModel(description = "D-د", code = "D"),
    CodeDescriptionModel(description = "DA-د أ", code = "DA"),
    CodeDescriptionModel(description = "DD-د د", code = "DD"),
    CodeDescriptionModel(description = "DK-د ك", code = "DK"),
    CodeDescriptionModel(description = "DR-د ر", code = "DR"),
    CodeDescriptionModel(description = "DS-د س", code = "DS"),
    CodeDescriptionModel(description = "DW-د و", code = "DW"),
    CodeDescriptionModel(description = "DY-د ي", code = "DY"),
    CodeDescriptionModel(description = "H-ه", code = "H"),
    CodeDescriptionModel(description = "HA-ح أ", code = "HA"),
    CodeDescriptionModel(description = "HD-ح د", code = "HD"),
    CodeDescriptionModel(description = "HH-ح ح", code = "HH"),
    CodeDescriptionModel(description = "HK-ح ك", code = "HK"),
    CodeDescriptionModel(description = "HM-ح م", code = "HM"),
    CodeDescriptionModel(description = "HR-ح ر", code = "HR"),
    CodeDescriptionModel(description = "HS-ح س", code = "HS"),
    CodeDescriptionModel(description = "HW-ح و", code = "HW"),
    CodeDescriptionModel(description = "HY-ح ي", code = "HY"),
    CodeDescriptionModel(description = "K-ك", code = "K"),
    CodeDescriptionModel(description = "KA-ك أ", code = "KA"),
    CodeDescriptionModel(description = "KB-ك ب", code = "KB"),
    CodeDescriptionModel(description = "KH-ك ح", code = "KH"),
    CodeDescriptionModel(description = "KK-ك ك", code = "KK"),
    CodeDescriptionModel(description = "LA-ل أ", code = "LA"),
    CodeDescriptionModel(description = "LB-ل ب", code = "LB"),
    CodeDescriptionModel(description = "LD-ل د", code = "LD"),
    CodeDescriptionModel(description = "LH-ل ح", code = "LH"),
    CodeDescriptionModel(description = "LK-ل ك", code = "LK"),
    CodeDescriptionModel(description = "M-م", code = "M"),
    CodeDescriptionModel(description = "MA-م أ", code = "MA"),
    CodeDescriptionModel(description = "MB-م ب", code = "MB"),
    CodeDescriptionModel(description = "MD-م د", code = "MD"),
    CodeDescriptionModel(description = "MH-م ح", code = "MH"),
    CodeDescriptionModel(description = "MK-م ك", code = "MK"),
    CodeDescriptionModel(description = "ML-م ل", code = "ML"),
    CodeDescriptionModel(description = "MM-م م", code = "MM"),
    CodeDescriptionModel(description = "MR-م ر", code = "MR"),
    CodeDescriptionModel(description = "MS-م س", code = "MS"),
    CodeDescriptionModel(description = "MW-م و", code = "MW"),
    CodeDescriptionModel(description = "MY-م ي", code = "MY"),
    CodeDescriptionModel(description = "R-ر", code = "R"),
    CodeDescriptionModel(description = "RA-ر أ", code = "RA"),
    CodeDescriptionModel(description = "RH-ر ح", code = "RH"),
    CodeDescriptionModel(description = "RK-ر ك", code = "RK"),
    CodeDescriptionModel(description = "RM-ر م", code = "RM"),
    CodeDescriptionModel(description = "RR-ر ر", code = "RR"),
    CodeDescriptionModel(description = "RS-ر س", code = "RS"),
    CodeDescriptionModel(description = "RW-ر و", code = "RW"),
    CodeDescriptionModel(description = "RY-ر ي", code = "RY"),
    CodeDescriptionModel(description = "S-س", code = "S"),
    CodeDescriptionModel(description = "SS-س س", code = "SS"),
    CodeDescriptionModel(description = "T-ط", code = "T"),
    CodeDescriptionModel(description = "TA-ط أ", code = "TA"),
    CodeDescriptionModel(description = "TB-ط ب", code = "TB"),
    CodeDescriptionModel(description = "TH-ط ح", code = "TH"),
    CodeDescriptionModel(description = "TT-ط ط", code = "TT"),
    CodeDescriptionModel(description = "W-و", code = "W"),
    CodeDescriptionModel(description = "WA-و أ", code = "WA"),
    CodeDescriptionModel(description = "WB-و ب", code = "WB"),
    CodeDescriptionModel(description = "WK-و ك", code = "WK"),
    CodeDescriptionModel(description = "WW-وو", code = "WW"),
    CodeDescriptionModel(description = "Y-ي", code = "Y"),
    CodeDescriptionModel(description = "YA-ي أ", code = "YA"),
    CodeDescriptionModel(description = "YB-ي ب", code = "YB"),
    CodeDescriptionModel(description = "YD-ي د", code = "YD"),
    CodeDescriptionModel(description = "YM-ي م", code = "YM"),
    CodeDescriptionModel(description = "YR-ي ر", code = "YR"),
    CodeDescriptionModel(description = "YS-ي س", code = "YS"),
    CodeDescriptionModel(description = "YW-ي و", code = "YW"),
    CodeDescriptionModel(description = "YY-ي ي", code = "YY"),

)

// Looks up the plate code by its description; returns "" when there is no match.
fun getCodeFromModel(value:String, isKSA:Boolean):String{
    // isKSA is the only selector, so every false call searches the other table. For example, a
    // description starting with "E-" exists only in the KSA table, so with isKSA false the result
    // is "".
    return if (isKSA){
        // find scans in list order and stops at the first entry whose description equals value.
        // The comparison is case-sensitive and exact, so different letter case or surrounding
        // whitespace misses. ?.code reads the code only on a hit, and ?: turns a null miss into a
        // non-null String.
        KSAPlateNumber.find { it.description == value }?.code ?: ""
    }else{
        // Same lookup over the larger table, for example "BA-ب أ" yields "BA". The scan is linear,
        // so its cost grows with the table's length.
        OMANPlateNumbe.find { it.description == value }?.code ?: ""
    }
}

/**
 * Exchanges the Dubai and Abu Dhabi toll ids and returns any other id unchanged. When the two ids
 * differ, applying the function twice gives back the original input.
 */
fun swapDubaiAndAbuDhabiTollIds(emirateId: String): String {
    // when compares the strings with == and tries branches from top to bottom, taking the first
    // match.
    return when (emirateId) {
        // Input equal to the Dubai id returns the Abu Dhabi id. If both ids were ever equal, this
        // branch would always win and the input would come back unchanged.
        TollEmirateId.DUBAI.id -> TollEmirateId.ABU_DHABI.id
        // Input equal to the Abu Dhabi id returns the Dubai id. Any other string, including an
        // empty one, falls through to the else branch untouched.
        TollEmirateId.ABU_DHABI.id -> TollEmirateId.DUBAI.id
        else -> emirateId
    }
}
