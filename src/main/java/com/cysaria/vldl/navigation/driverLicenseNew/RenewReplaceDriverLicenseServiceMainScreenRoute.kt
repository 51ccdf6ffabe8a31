/*
 * Builds one nested navigation graph that groups the DubaiHealth, new-licence,
 * renew/replace/amend, expired-licence payment and learning-permit screens under a single route.
 * It also publishes the set of those screens' destinations.
 * addRenewReplaceDriverLicenseServiceScreensToNavGraph is the entry point: it opens a nested graph
 * keyed by this object's destination, then has each screen's route object register its own
 * composable into that graph, passing along the one shared NavHostController.
 * hideTopBarAndBottomBar lists the same 38 screens in the same order. A screen registered below
 * appears in the set only if it is also added there.
 */
package com.cysaria.vldl.navigation.driverLicenseNew

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navigation

import com.cysaria.navigation.NavigationCommand
import com.cysaria.vldl.navigation.drivingLearningPermit.learningPermitNew.LearningPermitDashboardScreenRoute
import com.cysaria.vldl.navigation.drivingLearningPermit.learningPermitNew.LearningPermitNewPaymentMethodsScreenRoute
import com.cysaria.vldl.navigation.drivingLearningPermit.learningPermitNew.LearningPermitPaymentWebViewScreenRoute
import com.cysaria.vldl.navigation.drivingLearningPermit.modify.ModifyDrivingInstitutePreviewScreenRoute
import com.cysaria.vldl.navigation.drivingLearningPermit.modify.ModifyInstituteOrBranchReasonsScreenRoute
import com.cysaria.vldl.navigation.drivingLearningPermit.modify.ModifyInstituteOrBranchScreenRoute
import com.cysaria.vldl.navigation.drivingLearningPermit.modify.ModifyInstituteTrainingContractScreenRoute
import com.cysaria.vldl.navigation.drivingLearningPermit.modify.ModifyLearningPermitApprovedScreenRoute
import com.cysaria.vldl.navigation.drivingLearningPermit.modify.ModifyLearningPermitChangeCategoryScreenRoute
import com.cysaria.vldl.navigation.drivingLearningPermit.modify.ModifyLearningPermitChangeToGoldenScreenRoute
import com.cysaria.vldl.navigation.drivingLearningPermit.modify.ModifyLearningPermitChangeToVipScreenRoute
import com.cysaria.vldl.navigation.drivingLearningPermit.modify.ModifyLearningPermitPendingApplicationStatusScreenRoute
import com.cysaria.vldl.navigation.drivingLearningPermit.modify.ModifyPermitCategoryPaymentMethodsScreenRoute
import com.cysaria.vldl.navigation.drivingLearningPermit.modify.ModifyPermitCategoryPaymentResultScreenRoute
import com.cysaria.vldl.navigation.drivingLearningPermit.modify.ModifyPermitCategoryPaymentSummaryScreenRoute
import com.cysaria.vldl.navigation.drivingLearningPermit.modify.ModifyPermitCategoryPaymentWebViewScreenRoute

/**
 * Acts as a NavigationCommand whose destination names the nested graph itself, not any single
 * screen. Navigating to it opens the graph's start destination.
 */
object RenewReplaceDriverLicenseServiceMainScreenRoute : NavigationCommand {

    /**
     * ROUTE is declared at the bottom of the object, but as a const val it is inlined at compile
     * time. So this initializer gets the string, not an uninitialised null.
     */
    override val destination: String = ROUTE


    /**
     * This is a plain set of route strings, so any contains lookup compares exact string equality.
     * One entry is a literal string rather than a route's destination property, so it matches only
     * while that route's destination stays exactly that text. The nested graph's own destination
     * is not in the set.
     */
    internal val hideTopBarAndBottomBar = setOf(
        DubaiHealthMainScreenRoute.destination,
        DubaiHealthPaymentSummaryScreenRoute.destination,
        DubaiHealthPaymentMethodsScreenRoute.destination,
        DubaiHealthPaymentWebViewScreenRoute.destination,
        DubaiHealthPaymentResultScreenRoute.destination,

        NewDriverLicenseStepperScreenRoute.destination,
        "ExistingForeignDrivingLicensePreviewScreenRoute",
        NewDrivingLicensePendingApplicationStatusScreenRoute.destination,
        NewDrivingLicensePayAtCenterSuccessScreenRoute.destination,
        NewDriverLicensePaymentMethodsScreenRoute.destination,
        NewDriverLicensePaymentWebViewScreenRoute.destination,
        NewDriverLicensePaymentResultScreenRoute.destination,

        RenewReplaceAmendDriverLicenseMainScreenRoute.destination,
        RenewReplaceAmendDriverLicenseStepperScreenRoute.destination,
        RenewReplaceAmendDriverLicensePaymentMethodsScreenRoute.destination,
        RenewReplaceAmendDriverLicensePaymentWebViewScreenRoute.destination,
        RenewReplaceAmendDriverLicensePaymentResultScreenRoute.destination,

        RenewDriverLicenseExpired10YearsPaymentSummaryScreenRoute.destination,
        RenewDriverLicenseExpired10YearsPaymentMethodsScreenRoute.destination,
        RenewDriverLicenseExpired10YearsPaymentWebViewScreenRoute.destination,

        LearningPermitDashboardScreenRoute.destination,
        LearningPermitStepperScreenRoute.destination,
        LearningPermitModifyMainScreenRoute.destination,
        LearningPermitNewPaymentMethodsScreenRoute.destination,
        LearningPermitPaymentWebViewScreenRoute.destination,

        ModifyLearningPermitChangeCategoryScreenRoute.destination,
        ModifyPermitCategoryPaymentSummaryScreenRoute.destination,
        ModifyPermitCategoryPaymentMethodsScreenRoute.destination,
        ModifyPermitCategoryPaymentWebViewScreenRoute.destination,
        ModifyPermitCategoryPaymentResultScreenRoute.destination,

        ModifyInstituteOrBranchReasonsScreenRoute.destination,
        ModifyInstituteOrBranchScreenRoute.destination,
        ModifyDrivingInstitutePreviewScreenRoute.destination,
        ModifyInstituteTrainingContractScreenRoute.destination,

        ModifyLearningPermitChangeToGoldenScreenRoute.destination,
        ModifyLearningPermitChangeToVipScreenRoute.destination,

        ModifyLearningPermitApprovedScreenRoute.destination,
        ModifyLearningPermitPendingApplicationStatusScreenRoute.destination,
        )

    /**
     * This is an extension on NavGraphBuilder declared inside the object. Callers therefore need
     * both this object and a NavGraphBuilder in scope, for example
     * RenewReplaceDriverLicenseServiceMainScreenRoute.run {
     * addRenewReplaceDriverLicenseServiceScreensToNavGraph(nav) } inside a NavHost builder.
     */
    internal fun NavGraphBuilder.addRenewReplaceDriverLicenseServiceScreensToNavGraph(
        navController: NavHostController,
    ) {
        // Every screen added in this block becomes a child of the route given here. Its
        // destination string is resolved within this graph, and popping back to this route pops
        // the whole group.
        navigation(
            route = destination,
            startDestination = DubaiHealthMainScreenRoute.destination
        ) {

            // Each run block makes a route object the receiver, so that object's member extension
            // on NavGraphBuilder can be called. The enclosing navigation builder supplies the
            // other receiver, and that is the graph the screen is added to.
            DubaiHealthMainScreenRoute.run {
                addDubaiHealthMainScreenToNavGraph(navController)
            }

            DubaiHealthPaymentSummaryScreenRoute.run {
                addDubaiHealthPaymentSummaryScreenToNavGraph(navController)
            }

            DubaiHealthPaymentMethodsScreenRoute.run {
                addDubaiHealthPaymentMethodsScreenToNavGraph(navController)
            }

            DubaiHealthPaymentWebViewScreenRoute.run {
                addDubaiHealthPaymentWebViewScreenToNavGraph(navController)
            }

            DubaiHealthPaymentResultScreenRoute.run {
                addDubaiHealthPaymentResultScreenToNavGraph(navController)
            }

            // The new-licence screens start here, and the same NavHostController is handed to
            // every screen. Each screen therefore navigates on the one back stack that hosts this
            // graph.
            NewDriverLicenseStepperScreenRoute.run {
                addNewDriverLicenseStepperScreenToNavGraph(navController)
            }

            ExistingForeignDrivingLicensePreviewScreenRoute.run {
                addExistingForeignDrivingLicensePreviewScreenToNavGraph(navController)
            }

            NewDrivingLicensePendingApplicationStatusScreenRoute.run {
                addNewDrivingLicensePendingApplicationStatusScreenToNavGraph(navController)
            }

            NewDrivingLicensePayAtCenterSuccessScreenRoute.run {
                addNewDrivingLicensePayAtCenterSuccessScreenToNavGraph(navController)
            }

            NewDriverLicensePaymentMethodsScreenRoute.run {
                addNewDriverLicensePaymentMethodsScreenToNavGraph(navController)
            }

            NewDriverLicensePaymentWebViewScreenRoute.run {
                addNewDriverLicensePaymentWebViewScreenToNavGraph(navController)
            }

            NewDriverLicensePaymentResultScreenRoute.run {
                addNewDriverLicensePaymentResultScreenToNavGraph(navController)
            }

            // The renew/replace/amend group registers the stepper destination that receives its
            // input through that route's in-memory extra rather than a route argument.
            RenewReplaceAmendDriverLicenseMainScreenRoute.run {
                addRenewReplaceAmendDriverLicenseMainScreenToNavGraph(navController)
            }

            // This screen draws only after its route's navigateTo has stored an extra. Navigating
            // to its destination string directly shows an empty screen.
            RenewReplaceAmendDriverLicenseStepperScreenRoute.run {
                addRenewReplaceAmendDriverLicenseStepperScreenToNavGraph(navController)
            }

            RenewReplaceAmendDriverLicensePaymentMethodsScreenRoute.run {
                addRenewReplaceAmendDriverLicensePaymentMethodsScreenToNavGraph(navController)
            }

            RenewReplaceAmendDriverLicensePaymentWebViewScreenRoute.run {
                addRenewReplaceAmendDriverLicensePaymentWebViewScreenToNavGraph(navController)
            }

            RenewReplaceAmendDriverLicensePaymentResultScreenRoute.run {
                addRenewReplaceAmendDriverLicensePaymentResultScreenToNavGraph(navController)
            }

            // This block registers only the summary, methods and web-view screens for the
            // expired-licence payment. The set above lists the same three.
            RenewDriverLicenseExpired10YearsPaymentSummaryScreenRoute.run {
                addRenewDriverLicenseExpired10YearsPaymentSummaryScreenToNavGraph(navController)
            }

            RenewDriverLicenseExpired10YearsPaymentMethodsScreenRoute.run {
                addRenewDriverLicenseExpired10YearsPaymentMethodsScreenToNavGraph(navController)
            }

            RenewDriverLicenseExpired10YearsPaymentWebViewScreenRoute.run {
                addRenewDriverLicenseExpired10YearsPaymentWebViewScreenToNavGraph(navController)
            }

            // The learning-permit screens are nested under the same graph route as the
            // driver-licence screens, so they share its start destination and its back-stack
            // entry.
            LearningPermitDashboardScreenRoute.run {
                addLearningPermitDashboardScreenToNavGraph(navController)
            }

            LearningPermitStepperScreenRoute.run {
                addLearningPermitStepperScreenToNavGraph(navController)
            }

            LearningPermitModifyMainScreenRoute.run {
                addLearningPermitModifyMainScreenToNavGraph(navController)
            }

            LearningPermitNewPaymentMethodsScreenRoute.run {
                addLearningPermitNewPaymentMethodsScreenToNavGraph(navController)
            }

            LearningPermitPaymentWebViewScreenRoute.run {
                addLearningPermitPaymentWebViewScreenToNavGraph(navController)
            }

            // The permit-category change flow is registered in the same summary, methods, web
            // view, result order as its entries in hideTopBarAndBottomBar.
            ModifyLearningPermitChangeCategoryScreenRoute.run {
                addModifyLearningPermitChangeCategoryScreenToNavGraph(navController)
            }

            ModifyPermitCategoryPaymentSummaryScreenRoute.run {
                addModifyPermitCategoryPaymentSummaryScreenToNavGraph(navController)
            }

            ModifyPermitCategoryPaymentMethodsScreenRoute.run {
                addModifyPermitCategoryPaymentMethodsScreenToNavGraph(navController)
            }

            ModifyPermitCategoryPaymentWebViewScreenRoute.run {
                addModifyPermitCategoryPaymentWebViewScreenToNavGraph(navController)
            }

            ModifyPermitCategoryPaymentResultScreenRoute.run {
                addModifyPermitCategoryPaymentResultScreenToNavGraph(navController)
            }

            // The institute or branch change screens follow. Like the others, they depend only on
            // the shared navController passed in.
            ModifyInstituteOrBranchReasonsScreenRoute.run {
                addModifyInstituteOrBranchReasonsScreenToNavGraph(navController)
            }

            ModifyInstituteOrBranchScreenRoute.run {
                addModifyInstituteOrBranchScreenToNavGraph(navController)
            }

            ModifyDrivingInstitutePreviewScreenRoute.run {
                addModifyDrivingInstitutePreviewScreenToNavGraph(navController)
            }

            ModifyInstituteTrainingContractScreenRoute.run {
                addModifyInstituteTrainingContractScreenToNavGraph(navController)
            }

            // The Golden and Vip change screens are registered separately from the category change
            // flow, but they sit in the same nested graph.
            ModifyLearningPermitChangeToGoldenScreenRoute.run {
                addModifyLearningPermitChangeToGoldenScreenToNavGraph(navController)
            }

            ModifyLearningPermitChangeToVipScreenRoute.run {
                addModifyLearningPermitChangeToVipScreenToNavGraph(navController)
            }

            // The called function's name differs from its route object's name. Lookup still works
            // because run places ModifyLearningPermitApprovedScreenRoute in scope as the receiver.
            ModifyLearningPermitApprovedScreenRoute.run {
                addModifyLearningPermitApprovalScreenToNavGraph(navController)
            }

            // This is the last of the 38 registrations, and it matches the last entry of
            // hideTopBarAndBottomBar. Adding a screen after this block needs a matching entry
            // there too if the set should cover it.
            ModifyLearningPermitPendingApplicationStatusScreenRoute.run {
                addModifyLearningPermitPendingApplicationStatusScreenToNavGraph(navController)
            }


        }
    }

    /**
     * This string is both the nested graph's route and the value exposed as destination. Changing
     * it alters the route every caller navigates to for this group.
     */
    private const val ROUTE: String = "RenewReplaceDriverLicenseServiceMainScreenRoute"

}
