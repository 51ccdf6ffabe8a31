/*
 * Turns Android string resources and plate screen state into the labels, lists and codes the plate
 * screens show. Most functions are @Composable and resolve text with stringResource, so they can
 * only run during composition and pick up the current locale each time. getPlateCategory needs no
 * resources, and getConfirmationMessage takes a Context so it can run outside composition. Each
 * call takes a state object or a code string and builds a new list or string; nothing is kept
 * between calls. Codes that match no branch fall to a default: an empty string, an empty list or a
 * fallback resource.
 */
package com.cysaria.vldl.plates.utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.utils.getFormatDateString
import com.cysaria.common.utils.constants.plateFeature.MatchType
import com.cysaria.common.utils.constants.plateFeature.PlateManagementActivePhaseEnum
import com.cysaria.common.utils.constants.plateFeature.PlateSize
import com.cysaria.vldl.R
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.AdvancedFilterKeys
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.CategoryData
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.CategoryItem
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.RowTextItemData
import com.cysaria.vldl.plates.constants.purchaseServiceConstants.ViewAllKeys
import com.cysaria.vldl.plates.managePlate.filter.FilterManagePlateStates
import com.cysaria.vldl.plates.managePlate.managePlateScreen.ManagePlateStates
import com.cysaria.vldl.plates.purchasePlateNumber.allCategory.AllCategoryState
import com.cysaria.vldl.plates.purchasePlateNumber.basket.BasketState
import com.cysaria.vldl.plates.subscribeToAuction.auctionSummary.AuctionSummaryStates
import com.cysaria.vldl.plates.transferPlateNumber.payment.receipt.PaymentReceiptStates

//map most used resources with string key here

//List of Special Plate Terms and Condition
@Composable
fun getTermsAndConditionsStrings(): List<String> {
    // Returns six clauses in the order they are listed here; callers that number or bullet them
    // depend on this order.
    return listOf(
        stringResource(id = R.string.purchase_special_plate_terms_reject_right),
        stringResource(id = R.string.purchase_special_plate_terms_approval_time),
        stringResource(id = R.string.purchase_special_plate_terms_booking_period),
        stringResource(id = R.string.purchase_special_plate_terms_deposit),
        stringResource(id = R.string.purchase_special_plate_terms_final_product_issue),
        stringResource(id = R.string.purchase_special_plate_terms_vat),
    )
}

// List of Add Third Plate Terms and Conditions
@Composable
fun getTermsAndConditionsAddThirdPlateStrings(): List<String> {
    // Three rules; adding a rule means adding its resource here, since callers get only what this
    // list holds.
    return listOf(
        stringResource(id = R.string.third_plate_terms_and_condition_rule_1),
        stringResource(id = R.string.third_plate_terms_and_condition_rule_2),
        stringResource(id = R.string.third_plate_terms_and_condition_rule_3),
    )
}

// E-Type Auction Terms and Condition
@Composable
fun getAuctionETypeTermsAndConditionsStrings(): List<String> {
    // Ten rules resolved on every recomposition; the list is rebuilt each time rather than cached.
    return listOf(
        stringResource(id = R.string.auction_terms_and_conditions_rule1),
        stringResource(id = R.string.auction_terms_and_conditions_rule2),
        stringResource(id = R.string.auction_terms_and_conditions_rule3),
        stringResource(id = R.string.auction_terms_and_conditions_rule4),
        stringResource(id = R.string.auction_terms_and_conditions_rule5),
        stringResource(id = R.string.auction_terms_and_conditions_rule6),
        stringResource(id = R.string.auction_terms_and_conditions_rule7),
        stringResource(id = R.string.auction_terms_and_conditions_rule8),
        stringResource(id = R.string.auction_terms_and_conditions_rule9),
        stringResource(id = R.string.auction_terms_and_conditions_rule10),
    )
}

//Auction Hall Type E-Type Terms and Conditions list
@Composable
fun getAuctionHallTypeTermsAndConditionETypesStrings(): List<String> {
    // Kept separate from the E-type auction list above, with its own ten resources, so the two
    // sets of rules can change independently.
    return listOf(
        stringResource(id = R.string.auction_hall_terms_and_conditions_rule_1),
        stringResource(id = R.string.auction_hall_terms_and_conditions_rule_2),
        stringResource(id = R.string.auction_hall_terms_and_conditions_rule_3),
        stringResource(id = R.string.auction_hall_terms_and_conditions_rule_4),
        stringResource(id = R.string.auction_hall_terms_and_conditions_rule_5),
        stringResource(id = R.string.auction_hall_terms_and_conditions_rule_6),
        stringResource(id = R.string.auction_hall_terms_and_conditions_rule_7),
        stringResource(id = R.string.auction_hall_terms_and_conditions_rule_8),
        stringResource(id = R.string.auction_hall_terms_and_conditions_rule_9),
        stringResource(id = R.string.auction_hall_terms_and_conditions_rule_10),
    )
}

/**
 * Builds seven sections, each pairing a localized heading with the matching list from
 * AllCategoryState and the ViewAllKeys value for its "view all" action. The lists are passed as
 * they are, so a category with no results still yields a CategoryData with an empty items list;
 * any hiding of empty sections is left to the caller.
 */
@Composable
fun getPurchaseCategories(uiState: AllCategoryState): List<CategoryData> {
    return listOf(
        CategoryData(
            title = stringResource(R.string.purchase_plate_similar),
            items = uiState.similarPlateResults,
            viewAllKey = ViewAllKeys.ViewSimilarPlates
        ),
        CategoryData(
            title = stringResource(R.string.purchase_special_plate_based_on_birthday),
            items = uiState.birthdateList,
            viewAllKey = ViewAllKeys.ViewBirthdatePlates
        ),
        CategoryData(
            title = stringResource(R.string.purchase_special_plate_based_on_mobile),
            items = uiState.mobileList,
            viewAllKey = ViewAllKeys.ViewMobilePlates
        ),
        CategoryData(
            title = stringResource(R.string.purchase_special_plate_private),
            items = uiState.privateList,
            viewAllKey = ViewAllKeys.ViewPrivatePlates
        ),
        CategoryData(
            title = stringResource(R.string.purchase_special_plate_motorcycle),
            items = uiState.motorcycleList,
            viewAllKey = ViewAllKeys.ViewMotorcyclePlates
        ),
        CategoryData(
            title = stringResource(R.string.purchase_special_plate_classic),
            items = uiState.classicalList,
            viewAllKey = ViewAllKeys.ViewClassicalPlates
        ),
        CategoryData(
            title = stringResource(R.string.purchase_special_plate_entertainment_motorcycle),
            items = uiState.entertainmentMotorcycleList,
            viewAllKey = ViewAllKeys.ViewEntertainmentMotorcyclePlates
        )
    )
}

/**
 * Returns the same titles and ViewAllKeys as the last four sections of getPurchaseCategories, in
 * the same order, but with no plate data. Keep the two functions in step when a category is added
 * or renamed.
 */
@Composable
fun getPurchaseCategoriesItems(): List<CategoryItem> {
    return listOf(
        CategoryItem(
            title = stringResource(R.string.purchase_special_plate_private),
            viewAllKey = ViewAllKeys.ViewPrivatePlates
        ),
        CategoryItem(
            title = stringResource(R.string.purchase_special_plate_motorcycle),
            viewAllKey = ViewAllKeys.ViewMotorcyclePlates
        ),
        CategoryItem(
            title = stringResource(R.string.purchase_special_plate_classic),
            viewAllKey = ViewAllKeys.ViewClassicalPlates
        ),
        CategoryItem(
            title = stringResource(R.string.purchase_special_plate_entertainment_motorcycle),
            viewAllKey = ViewAllKeys.ViewEntertainmentMotorcyclePlates
        )
    )
}

/**
 * Starts with four fixed fee rows and uses var because an optional fifth row may be added below.
 * The titleResId field receives text that stringResource has already resolved.
 */
@Composable
fun getRowTextItems(state: BasketState): List<RowTextItemData> {
    var items = listOf(
        RowTextItemData(
            value = state.platesAmount,
            titleResId = stringResource(R.string.purchase_special_plate_amount)
        ),
        RowTextItemData(
            value = state.ownerCertificate,
            titleResId = stringResource(R.string.purchase_special_plate_ownership_certificate)
        ),
        RowTextItemData(
            value = state.knowledgeFees,
            titleResId = stringResource(R.string.purchase_special_plate_knowledge_innovation_fees)
        ),
        RowTextItemData(
            value = state.vatForAllPlate,
            titleResId = stringResource(R.string.purchase_special_plate_vat)
        )
    )
    // toIntOrNull accepts only whole numbers. For example, "150" gives 150 and adds the row, "0"
    // gives 0 and skips it, and "", "abc" or "150.00" give null and also skip it. So a decimal fee
    // string never shows the allocation row.
    val fees = state.specialPlateFees.toIntOrNull()
    if (fees != null && fees > 0) {
        // List plus an element builds a new list with the allocation fee as the last row, after
        // VAT.
        items = items +
            RowTextItemData(
                value = state.specialPlateFees,
                titleResId = stringResource(R.string.purchase_special_plate_allocating_plate_fees)
            )
    }
    return items
}


@Composable
fun getTransactionTextItems(state: PaymentReceiptStates): List<RowTextItemData> {
    // The date is formatted once before the rows are built, so the receipt shows the formatted
    // value rather than state.dateTime as it arrives.
    val formatDateTime = getFormatDateString(state.dateTime)
    return listOf(
        RowTextItemData(
            value = state.transactionId,
            titleResId = stringResource(R.string.purchase_special_plate_transaction_id)
        ),
        RowTextItemData(
            value = formatDateTime,
            titleResId = stringResource(R.string.purchase_special_plate_date_time)
        ),

        )
}

//reserved plate terms and conditions
@Composable
fun getReservedTermsAndConditionsStrings(): List<String> {
    // Four clauses for the reserved-plate transfer, resolved from the transfer_plate_reserve
    // resources.
    return listOf(
        stringResource(id = R.string.transfer_plate_reserve_terms_and_conditions_clause_1),
        stringResource(id = R.string.transfer_plate_reserve_terms_and_conditions_clause_2),
        stringResource(id = R.string.transfer_plate_reserve_terms_and_conditions_clause_3),
        stringResource(id = R.string.transfer_plate_reserve_terms_and_conditions_clause_4),
    )
}

//owned plate terms and conditions
@Composable
fun getOwnedTermsAndConditionsStrings(): List<String> {
    // The owned-plate counterpart of the reserved list, also four clauses.
    return listOf(
        stringResource(id = R.string.transfer_plate_maintain_number_plate),
        stringResource(id = R.string.transfer_plate_install_additional_number),
        stringResource(id = R.string.transfer_plate_lost_or_damaged_replacement),
        stringResource(id = R.string.transfer_plate_return_to_rta),
    )
}


/**
 * Each MatchType pairs a fixed code string with a localized label. Only the label changes with the
 * locale, so the codes stay stable whatever language is shown.
 */
@Composable
fun getMatchTypeList(): List<MatchType> {
    return listOf(
        MatchType(
            "EXACT_MATCH",
            stringResource(R.string.purchase_plate_exact_match_label)
        ),
        MatchType(
            "START_WITH",
            stringResource(R.string.purchase_plate_start_with_label)
        ),
        MatchType(
            "END_WITH",
            stringResource(R.string.purchase_plate_end_with_label)
        ),
        MatchType(
            "CONTAINS",
            stringResource(R.string.purchase_plate_contains_label)
        )
    )
}


/**
 * Unlike most helpers here, this one returns resource ids rather than resolved text, so the caller
 * must resolve them. Each Triple carries the current selection flag from FilterManagePlateStates,
 * the AdvancedFilterKeys event sent on a toggle, and the label id. The last entry's label comes
 * from the common module's resources.
 */
@Composable
fun getFilterManagePlateOptions(state: FilterManagePlateStates): List<Triple<Boolean, AdvancedFilterKeys, Int>> {
    return listOf(
        Triple(
            state.isAllSelected,
            AdvancedFilterKeys.OnAllSelected,
            R.string.purchase_special_plate_all
        ),
        Triple(
            state.isOwnedStatus,
            AdvancedFilterKeys.OnOwnedStatusChange,
            R.string.transfer_plate_transfer_owned
        ),
        Triple(
            state.isReservedStatus,
            AdvancedFilterKeys.OnReservedStatusChange,
            R.string.transfer_plate_transfer_reserved
        ),
        Triple(
            state.isOnAVehicleStatus,
            AdvancedFilterKeys.OnAVehicleStatusChange,
            R.string.transfer_plate_on_vehicle
        ),
        Triple(
            state.isExpiredStatus,
            AdvancedFilterKeys.OnExpiredStatusChange,
            com.cysaria.common.R.string.common_expired
        )
    )
}

/**
 * Four category labels in the order private, classic, motorcycle, entertainment motorcycle. This
 * differs from getPurchaseCategoriesItems, which puts motorcycle before classic.
 */
@Composable
fun getCategoryList(): List<String> {
    return listOf(
        stringResource(id = R.string.purchase_special_plate_private),
        stringResource(id = R.string.purchase_special_plate_classic),
        stringResource(id = R.string.purchase_special_plate_motorcycle),
        stringResource(id = R.string.purchase_special_plate_entertainment_motorcycle),
    )
}


/**
 * Each Pair holds a label and an integer tag. Transfer is tagged 1 and buy is tagged 2, and the
 * renewal link added below is tagged 0. The list is mutable so that link can be inserted.
 */
@Composable
fun getQuickLinkList(state: ManagePlateStates): List<Pair<String, Int>> {
    val quickList = mutableListOf(
        Pair(
            stringResource(R.string.manage_plate_number_transfer),
            1
        ),
        Pair(
            stringResource(R.string.manage_plate_buy_plate),
            2
        )
    )
    // Reserved plates also get a renewal link at the top
    if (state.platesInfo.plateTypeCode.equals("Reserved".uppercase(), true)) {
        // Inserting at index 0 puts renewal first. Because the check ignores case, a plateTypeCode
        // of "reserved" or "RESERVED" gives [renew 0, transfer 1, buy 2]. A null or other code
        // leaves [transfer 1, buy 2].
        quickList.add(
            0, Pair(
                stringResource(R.string.manage_plate_renew_plate),
                0
            )
        )
    }

    return quickList
}

/**
 * Maps display names to upper-case category codes by exact, case-sensitive match. Anything else
 * falls to "PRIVATE", including "Private", "motorcycle" in lower case and the empty string.
 */
fun getPlateCategory(value: String): String {
    return when (value) {
        "Motorcycle" -> "MOTORCYCLE"
        "Entertainment Motorcycle" -> "ENTERTAINMENT_MOTORCYCLE"
        "Classical" -> "CLASSICAL"

        else -> "PRIVATE"
    }
}


@Composable
fun getPlateDetailsItems(
    argument: PlatesInfo
): List<Pair<String, String>> {
    // Builds label and value rows from PlatesInfo. Null or empty values become "" and the filter
    // then drops those rows, so missing data removes a row instead of showing a blank. For
    // example, a plate with no purchaseDate and no category yields three rows: expiry, traffic
    // file number and status.
    val details = listOf(
        Pair(
            stringResource(R.string.manage_plate_purchase_date),
            argument.purchaseDate.orEmpty()
        ),
        Pair(
            stringResource(com.cysaria.common.R.string.common_expiry_date),
            argument.expiryReservedDate.orEmpty()
        ),
        Pair(
            stringResource(R.string.manage_plate_traffic_file_number),
            argument.pprTrfId?.toString()?.takeIf { it.isNotEmpty() } ?: ""
        ),
        Pair(
            stringResource(R.string.manage_plate_status),
            argument.plateTypeCode?.takeIf { it.isNotEmpty() } ?: ""
        ),
        Pair(
            stringResource(R.string.manage_plate_category),
            argument.plateCategory?.takeIf { it.isNotEmpty() } ?: ""
        )
    ).filter { it.second.isNotEmpty() }
    return details
}


@Composable
fun getReservationPeriodFromCode(code: String): String {
    // Only the three exact codes are recognized; any other code, including a different case, gives
    // an empty string.
    return when (code) {
        "Months_3" -> stringResource(R.string.manage_plate_3_months)
        "Months_6" -> stringResource(R.string.manage_plate_6_months)
        "Months_12" -> stringResource(R.string.manage_plate_12_months)
        else -> ""
    }
}

@Composable
fun getLogoSizeFromCode(code: String): String {
    // Compares the code with enum constant names, so it must match "LONG", "SHORT" or "SPORT"
    // exactly. An unknown code shows the Long label, the same as LONG itself.
    return when (code) {
        PlateSize.LONG.name -> stringResource(R.string.change_plate_service_plate_Long)
        PlateSize.SHORT.name -> stringResource(R.string.change_plate_service_plate_Short)
        PlateSize.SPORT.name -> stringResource(R.string.change_plate_service_plate_Sport)
        else -> stringResource(R.string.change_plate_service_plate_Long)
    }
}

@Composable
fun getScreenTitleFromJourneyType(journeyType: PlateManagementJourneyType): Int {
    // Returns a resource id, not text. REPLACE_OR_LOST_PLATE and every journey type not listed
    // share the same common toolbar title.
    return when (journeyType) {
        PlateManagementJourneyType.CHANGE_PLATE_NUMBER -> R.string.change_plate_service_number_title
        PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER -> R.string.third_plate_number_bicycle_rack_title
        PlateManagementJourneyType.REPLACE_OR_LOST_PLATE -> com.cysaria.common.R.string.pr_toolbar_title
        else -> com.cysaria.common.R.string.pr_toolbar_title
    }
}

@Composable
fun getSuccessMessageFromFromJourneyType(journeyType: PlateManagementJourneyType): Int {
    // Returns a resource id. The replace or lost plate journey and every type not listed share one
    // success message.
    return when (journeyType) {
        PlateManagementJourneyType.CHANGE_PLATE_NUMBER -> R.string.change_plate_service_success_message
        PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER -> R.string.third_plate_success_message
        PlateManagementJourneyType.REPLACE_OR_LOST_PLATE -> R.string.third_plate_service_success_message
        else -> R.string.third_plate_service_success_message
    }
}

@Composable
fun getTermsAndConditionsFromJourneyType(journeyType: PlateManagementJourneyType): List<String> {
    // Three journey types get two clauses each from the common module. Any other journey type gets
    // an empty list, so callers should expect no terms for those types.
    return when (journeyType) {
        PlateManagementJourneyType.CHANGE_PLATE_NUMBER -> listOf(
            stringResource(com.cysaria.common.R.string.change_plate_number_traffic_fines),
            stringResource(com.cysaria.common.R.string.change_plate_number_hand_over)
        )

        PlateManagementJourneyType.REPLACE_OR_LOST_PLATE -> listOf(
            stringResource(com.cysaria.common.R.string.pr_damage_lost_review_summary_terms_condition_one),
            stringResource(com.cysaria.common.R.string.pr_damage_lost_review_summary_terms_condition_two)
        )

        PlateManagementJourneyType.DAMAGE_PLATE_SINGLE_DOUBLE_OLD_PLATE -> listOf(
            stringResource(com.cysaria.common.R.string.damage_plate_provide_plate),
            stringResource(com.cysaria.common.R.string.damage_plate_lost_report)
        )
        else -> emptyList()
    }
}

/**
 * Three clauses from the common module, in the order listed.
 */
@Composable
fun getLostPlateConfirmationTerms(): List<String> {
    return listOf(
        stringResource(com.cysaria.common.R.string.pr_lost_other_emirates_terms_condition_one),
        stringResource(com.cysaria.common.R.string.pr_lost_other_emirates_terms_condition_two),
        stringResource(com.cysaria.common.R.string.pr_lost_other_emirates_terms_condition_three)
    )
}

/**
 * An extension on the phase enum that uses Context.getString instead of stringResource, so it can
 * be called outside composition. The two plate-handover phases, receiving from and delivering to
 * the customer, share one message. Every other phase returns an empty string.
 */
fun PlateManagementActivePhaseEnum.getConfirmationMessage(context: Context): String {
    return when (this) {
        PlateManagementActivePhaseEnum.SENT_FOR_PAYMENT ->
            context.getString(com.cysaria.common.R.string.payment_pending_description)

        PlateManagementActivePhaseEnum.REJECTED_DOCUMENT_IN_TRAFFIC ->
            context.getString(com.cysaria.common.R.string.payment_confirm_success_message)

        PlateManagementActivePhaseEnum.RECEIVE_PLATE_FROM_CUSTOMER ->
            context.getString(com.cysaria.common.R.string.pr_recived_plate_message)

        PlateManagementActivePhaseEnum.DELIVER_PLATE_TO_CUSTOMER ->
            context.getString(com.cysaria.common.R.string.pr_recived_plate_message)

        else -> ""
    }
}

@Composable
fun getAuctionFeesText(state: AuctionSummaryStates): List<RowTextItemData> {
    // The first two titles are fixed literal strings passed through as they are, while the third
    // is resolved from resources. Only the knowledge fee title changes with the locale.
    return listOf(
        RowTextItemData(
            value = state.insuranceAmount,
            titleResId = "Deposit Insurance Amount"
        ),
        RowTextItemData(
            value = state.ownerCertificate,
            titleResId = "Subscribe in Auction"
        ),
        RowTextItemData(
            value = state.knowledgeFees,
            titleResId = stringResource(R.string.purchase_special_plate_knowledge_innovation_fees)
        ),
    )
}

@Composable
fun getTextFromActivePhase(activePhase: String): String {
    // Maps a phase name received as a string to its label by exact, case-sensitive match. Names
    // not listed return an empty string rather than failing.
    return when (activePhase) {
        "BUYER_PURCHASE_AGREEMENT" -> {
            stringResource(id = com.cysaria.common.R.string.transfer_plate_awaiting_buyer_confirmation)

        }

        "BUYER_SELECTION" -> {
            stringResource(id = com.cysaria.common.R.string.transfer_plate_buyer_selection)
        }

        "BUYER_READY_FOR_PAYMENT" -> {
            // BUYER_READY_FOR_PAYMENT and READY_FOR_PAYMENT are separate keys with separate
            // labels, so the buyer prefix matters.
            stringResource(id = com.cysaria.common.R.string.transfer_plate_awaiting_service_payment)
        }

        "REQUIRED_DOCUMENTS" -> {
            stringResource(id = com.cysaria.common.R.string.required_documents)

        }

        "SELLER_PURCHASE_AGREEMENT" -> {
            stringResource(id = com.cysaria.common.R.string.transfer_plate_awaiting_seller_confirmation)
        }

        "REVIEW_SELL_DETAIL" -> {
            stringResource(id = com.cysaria.common.R.string.transfer_plate_review_sell_detail)
        }

        "BUYER_SENT_FOR_PAYMENT" -> {
            // BUYER_SENT_FOR_PAYMENT has its own label, distinct from the plain SENT_FOR_PAYMENT
            // branch below.
            stringResource(id = com.cysaria.common.R.string.transfer_plate_buyer_sent_for_payment)
        }

        "DOCUMENT_VERIFICATION" -> {
            stringResource(id = com.cysaria.common.R.string.document_verification)
        }

        "READY_FOR_PAYMENT" -> {
            stringResource(id = com.cysaria.common.R.string.ready_for_payment)
        }

        "CUSTOMER_VERIFICATION" -> {
            stringResource(id = com.cysaria.common.R.string.customer_verification)
        }

        "SENT_FOR_PAYMENT" -> {
            stringResource(id = com.cysaria.common.R.string.sent_for_payment)
        }

        "ATTACH_RELATIVE_DOCUMENT" -> {
            stringResource(id = com.cysaria.common.R.string.attach_relative_document)
        }

        "CONFIRM_SELL_DETAIL_BUYER" -> {
            stringResource(id = com.cysaria.common.R.string.transfer_plate_confirm_seller_details_by_buyer)
        }

        else -> ""
    }
}

@Composable
fun getLostPlatePaymentSummaryTerms(): List<String> {
    // Five payment summary clauses from the common module, in the order listed.
    return listOf(
        stringResource(com.cysaria.common.R.string.pr_payment_summary_terms_condition_one),
        stringResource(com.cysaria.common.R.string.pr_payment_summary_terms_condition_two),
        stringResource(com.cysaria.common.R.string.pr_payment_summary_terms_condition_three),
        stringResource(com.cysaria.common.R.string.pr_payment_summary_terms_condition_four),
        stringResource(com.cysaria.common.R.string.pr_payment_summary_terms_condition_five)
    )
}

@Composable
fun getPlateStatusCode(code: String): String {
    // Matches status text exactly and case-sensitively, unlike getQuickLinkList, which ignores
    // case when checking for "Reserved". Any other status gives an empty string. "Reserved"
    // resolves from the common module, while the other statuses come from this module's resources.
    return when (code) {
        "Under Review" ->{stringResource(id = R.string.transfer_plate_processing_request_under_processing)}
        "Reserved" -> stringResource(id = com.cysaria.common.R.string.reserved)
        "On A Vehicle" -> stringResource(id = R.string.transfer_plate_on_vehicle)
        "Owned" ->{
            stringResource(id = R.string.transfer_plate_transfer_owned)
        }
        "Approved" -> stringResource(id = R.string.transfer_plate_Approved)
        else -> ""
    }}
