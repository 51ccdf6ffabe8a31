package com.cysaria.vldl.plates.constants.purchaseServiceConstants

/** The "view all" link of each plate category section; its name is the navigation key. */
enum class ViewAllKeys {
    ViewSimilarPlates,
    ViewBirthdatePlates,
    ViewMobilePlates,
    ViewPrivatePlates,
    ViewMotorcyclePlates,
    ViewClassicalPlates,
    ViewEntertainmentMotorcyclePlates
}
