package com.cysaria.vldl.plates.constants.managePlateConstans

/** What the manage-plates screen sends to ManagePlateViewModel.onAction, with its value. */
enum class ManagePlateKeys {
    OnSelectCategory,
    OnQuickLinkClick,
    OnCloseQuickLinkSheet,
    OnQuickLinkChoose,
    OnBuyNewPlate
}
