/*
 * Builds one fixed DrivingLicenseInfoCardModel with every field filled in from literals. The
 * JvmName annotation fixes the class name that Java callers see for this top-level function.
 */
@file:JvmName("DrivingLicenseInfoCardModelKt")

package com.cysaria.common.dao.vldl.driverinfo

import com.cysaria.common.dao.vldl.DrivingLicenseStatus

/**
 * Each call constructs a new instance from the same literal values, with an ACTIVE status. Because
 * this is a data class, results from two calls compare equal.
 */
fun getDrivingLicenseInfoCardModelTestData() : DrivingLicenseInfoCardModel {
    return DrivingLicenseInfoCardModel(
        licenseNo = "12345678",
        expiryDate = "2028-10-10",
        driverFullName = "Driver Full Name",
        driverPhotoBase64 = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAYAAAAf8/9hAAAABHNCSVQICAgIfAhkiAAAAAlwSFlzAAAAbwAAAG8B8aLcQwAAABl0RVh0U29mdHdhcmUAd3d3Lmlua3NjYXBlLm9yZ5vuPBoAAAFzSURBVDiNldE/LENRFMfx773v8Z6n/sSiGAxiwmAjMYkBMSDpYGxiESJYbCw1EGIzGZqwmdqwaMJkIzGLEB0R/6r67713Daimz5/2jCfn97n3niuUUngqFmpHyg1lO33pl/taqVdeKEMNmcPrN8WjwgMchdpw5TngU65D6vEWAKnpmbSOv35086lwXHpOd+Ua4PO0HduwROVucd8LQM8PvS+kuxQg8RsAIvU/oMTBr3EhoyUAFUvAaXFbqzAujbG1BQ9a+AvBMKZVRVenL345Ze5MKNvtzyafO4SmRQJ3q5vJDINOjsjxHE8eYGaPXqXYA1qAW6UI5bLsxxM0ZWzm718ZzzlIQ8fx1xI8nGYnDwTDmJbFNeAvvF4qBydX3l2YOnZrlrroMm8SwKpmpDj8V6Vt9LcGFuFzicKlt9TwV2VsBvKA+nh3WeW4NOYB4K5cQGo8fN9AEi4XqJKs5IGtAGcIJhWc/BesMXlurmM7NksE4B00JIW7VvPzbgAAAABJRU5ErkJggg==",
        status = DrivingLicenseStatus.ACTIVE
    )
}
