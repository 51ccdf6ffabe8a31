package com.cysaria.vldl.plates.constants.purchaseServiceConstants

/** Which field of a plate filter screen an AdvancedFilterActions is about. */
enum class AdvancedFilterKeys {
    OnPlateOrPartChange,
    OnPlateCodeChange,
    OnPlateCategoryChange,
    OnMinPlateAmountChange,
    OnMaxPlateAmountChange,
    OnPalindromesChange,
    OnBasedOnMobileChange,
    OnBasedOnBirthdateChange,
    OnBasedOnReservedChange,
    OnOwnedStatusChange,
    OnReservedStatusChange,
    OnAVehicleStatusChange,
    OnExpiredStatusChange,
    OnAllSelected,
    OnApplyFilters,
    OnResetFilters
}
