package com.cysaria.common.dao.vldl

import com.cysaria.common.dao.ObjectOrStringValue
import com.cysaria.common.dao.objectValue
import com.cysaria.common.dao.stringValue

// Falls back to the plain string value for both languages when no object value is present.
val ObjectOrStringValue<Name>.name: Name?
    get() {
        // A Name built from a plain string carries the same text in both ar and en, so
        // localizedName returns it in either language.
        var name = objectValue
        if (name == null) {
            val stringValue = stringValue
            if (stringValue != null) {
                name = Name(stringValue, stringValue)
            }
        }
        // Null when neither the object nor the string value is present.
        return name
    }
