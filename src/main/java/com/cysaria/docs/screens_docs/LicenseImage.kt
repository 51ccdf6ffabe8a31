/*
 * Pairs the front and back licence sides with imported String constants.
 */
package com.cysaria.docs.screens_docs

import unnamed.licenseDrive1
import unnamed.licenseDrive2

enum class LicenseImage(val image: String) {
    FrontImage(licenseDrive1),
    BackImage(licenseDrive2)
}
