/*
 * Binds the app's navigation and helper abstractions to their vldl implementations in Hilt's
 * application-wide SingletonComponent. The abstract functions are @Binds declarations that alias
 * an interface to an implementation class. The companion object's @Provides functions return an
 * existing route value for each navigation-route type. Code that injects one of these interface
 * types receives the vldl implementation without referring to it. Everything is @Singleton, so
 * Dagger keeps each result for the component's lifetime, and each bound type may appear only once
 * in the graph.
 */
package com.cysaria.vldl.di

import com.cysaria.common.vldl.ChangeVehicleOwnershipCommonHelper
import com.cysaria.common.vldl.OnBoardingServiceCommonHelper
import com.cysaria.common.vldl.RenewReplaceDriverLicenseCommonHelper
import com.cysaria.common.vldl.TransferringDrivingProfileCommonHelper
import com.cysaria.navigation.bookOrChangeDrivingTest.ActiveTheoryTestPhaseMainScreenNavRoute
import com.cysaria.navigation.bookOrChangeDrivingTest.BookDrivingTestIdentityVerificationScreenNavRoute
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationMainScreenNavRoute
import com.cysaria.navigation.driverExperience.DriverExperienceCertificateMainScreenNavRoute
import com.cysaria.navigation.drivingLearningPermit.DrivingLearningPermitsMainScreenNavRoute
import com.cysaria.navigation.international.InternationalDrivingLicenseMainScreenNavRoute
import com.cysaria.navigation.plates.ManagePlateMainScreenRoute
import com.cysaria.navigation.plates.PlateAuctionMainScreenRoute
import com.cysaria.navigation.plates.PlatePurchaseMainScreenRoute
import com.cysaria.navigation.plates.PlateTransferMainScreenNavRoute
import com.cysaria.navigation.plates.AddThirdPlateNumberMainScreenRoute
import com.cysaria.navigation.plates.vehiclePlateReplacement.PlateReplacementMainScreenNavRoute
import com.cysaria.navigation.renewVehicle.RenewVehicleMainScreenNavRoute
import com.cysaria.navigation.vechileLicenseCetificate.VehicleLicenseCertificateVerificationNavRoute
import com.cysaria.navigation.vehicle.ManageVehicleMainScreenNavRoute
import com.cysaria.navigation.vehicleReport.VehicleReportMainScreenNavRoute
import com.cysaria.navigation.vehicleregistration.VehicleRegistrationMainScreenNavRoute
import com.cysaria.vldl.changeVehicleOwnership.common.ChangeVehicleOwnershipCommonHelperImpl
import com.cysaria.vldl.drivingLicenseNew.common.RenewReplaceDriverLicenseCommonHelperImpl
import com.cysaria.vldl.navigation.cancel_vehicle_registration.CancelVehicleRegistrationMainScreenRoute
import com.cysaria.vldl.navigation.driverExperience.DriverExperienceCertificateMainScreenRoute
import com.cysaria.vldl.navigation.drivingLearningPermit.DrivingLearningPermitsMainScreenRoute
import com.cysaria.vldl.navigation.drivingTestScheduling.ActiveTheoryTestPhaseMainScreenRoute
import com.cysaria.vldl.navigation.drivingTestScheduling.BookDrivingTestIdentityVerificationScreenRoute
import com.cysaria.vldl.navigation.international.InternationalDrivingLicenseMainScreenRoute
import com.cysaria.vldl.navigation.plates.auctions.AuctionServiceRoute
import com.cysaria.vldl.navigation.plates.managePlate.ManagePlateRoute
import com.cysaria.vldl.navigation.plates.purchase.PlatePurchaseAllCategoriesRoutes
import com.cysaria.vldl.navigation.plates.transfer.PlateTransferInProgressRoute
import com.cysaria.vldl.navigation.plates.thirdPlaterNumber.AddThirdPlateNumberMainScreenRouteImpl
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementMainScreenRoute
import com.cysaria.vldl.navigation.renewVehicle.RenewVehicleMainScreenRoute
import com.cysaria.vldl.navigation.vehicleLicenseCertificate.VehicleLicenseCertificateMainScreenRoute
import com.cysaria.vldl.navigation.vehicleReport.ManageVehicleMainScreenRoute
import com.cysaria.vldl.navigation.vehicleReport.VehicleReportMainScreenRoute
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationMainSelectServiceScreenRoute
import com.cysaria.navigation.onboarding.OnBoardingFlowMainServiceNavRoute
import com.cysaria.vldl.navigation.onboarding.OnBoardingFlowMainServiceRoute
import com.cysaria.vldl.onboarding.common.OnBoardingCommonHelperImpl
import com.cysaria.vldl.transferringDrivingProfile.common.TransferringDrivingProfileCommonHelperImpl

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

/**
 * Installing in SingletonComponent makes these bindings visible to every injection point in the
 * application graph; a second binding for any of these return types in that component fails the
 * build as a duplicate binding.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class NavigationDiModule {

    @Binds
    @Singleton
    abstract fun providesChangeVehicleOwnershipCommonHelper(
        helper: ChangeVehicleOwnershipCommonHelperImpl
    ): ChangeVehicleOwnershipCommonHelper

    /**
     * Same pattern: one shared TransferringDrivingProfileCommonHelperImpl serves every injection
     * of TransferringDrivingProfileCommonHelper.
     */
    @Binds
    @Singleton
    abstract fun providesTransferringDrivingProfileCommonHelper(
        helper: TransferringDrivingProfileCommonHelperImpl
    ): TransferringDrivingProfileCommonHelper

    /**
     * Any injection of OnBoardingServiceCommonHelper receives the single OnBoardingCommonHelperImpl
     * instance.
     */
    @Binds
    @Singleton
    abstract fun providesOnBoardingServiceCommonHelper(
        helper: OnBoardingCommonHelperImpl
    ): OnBoardingServiceCommonHelper

    /**
     * Any injection of RenewReplaceDriverLicenseCommonHelper (the services list's driving licence entries) receives
     * the single RenewReplaceDriverLicenseCommonHelperImpl instance.
     */
    @Binds
    @Singleton
    abstract fun providesRenewReplaceDriverLicenseCommonHelper(
        helper: RenewReplaceDriverLicenseCommonHelperImpl
    ): RenewReplaceDriverLicenseCommonHelper

    companion object{

        @Provides
        @Singleton
        fun providesVehicleReportMainScreenNavRoute(): VehicleReportMainScreenNavRoute {
            // Returns VehicleReportMainScreenRoute itself; @Singleton only makes Dagger cache this
            // first result instead of calling the function again, and the other route providers
            // follow the same pattern.
            return VehicleReportMainScreenRoute
        }

        @Provides
        @Singleton
        fun providesManageVehicleMainScreenNavRoute(): ManageVehicleMainScreenNavRoute {
            return ManageVehicleMainScreenRoute
        }

        @Provides
        @Singleton
        fun providesVehicleRegistrationMainScreenNavRoute(): VehicleRegistrationMainScreenNavRoute {
            // The registration main-screen type is satisfied by the select-service screen route,
            // so changing where this entry point leads means changing only this return value.
            return VehicleRegistrationMainSelectServiceScreenRoute
        }

        @Provides
        @Singleton
        fun providesDriverExperienceCertificateMainScreenNavRoute(): DriverExperienceCertificateMainScreenNavRoute {
            return DriverExperienceCertificateMainScreenRoute
        }

        @Provides
        @Singleton
        fun providesInternationalDrivingLicenseMainScreenNavRoute(): InternationalDrivingLicenseMainScreenNavRoute {
            return InternationalDrivingLicenseMainScreenRoute
        }

        @Singleton
        @Provides
        fun providesDrivingLearningPermitsMainScreenNavRoute(): DrivingLearningPermitsMainScreenNavRoute {
            return DrivingLearningPermitsMainScreenRoute
        }

        @Provides
        @Singleton
        fun providesPlateTransferScreenRoute(): PlateTransferMainScreenNavRoute {
            // Code that injects the plate-transfer main-screen route type receives
            // PlateTransferInProgressRoute.
            return PlateTransferInProgressRoute
        }

        @Provides
        @Singleton
        fun providesPlatePurchaseMainScreenRoute(): PlatePurchaseMainScreenRoute {
            // PlatePurchaseMainScreenRoute resolves to PlatePurchaseAllCategoriesRoutes.
            return PlatePurchaseAllCategoriesRoutes
        }
        @Provides
        @Singleton
        fun providesPlateAuctionMainScreenRoute(): PlateAuctionMainScreenRoute{
            return AuctionServiceRoute
        }

        @Provides
        @Singleton
        fun providesPlateReplacementMainScreenNavRoute(): PlateReplacementMainScreenNavRoute {
            return PlateReplacementMainScreenRoute
        }

        @Provides
        @Singleton
        fun providesAddThirdPlateNumberMainScreenRoute(): AddThirdPlateNumberMainScreenRoute {
            // The return type comes from the shared navigation package, while the value comes from
            // AddThirdPlateNumberMainScreenRouteImpl in the vldl package.
            return AddThirdPlateNumberMainScreenRouteImpl
        }

        @Provides
        @Singleton
        fun providesManagePlateScreenRoute() : ManagePlateMainScreenRoute {
            // ManagePlateMainScreenRoute resolves to ManagePlateRoute.
            return ManagePlateRoute
        }

        @Provides
        @Singleton
        fun providesActiveTheoryTestPhaseMainScreenNavRoute():ActiveTheoryTestPhaseMainScreenNavRoute {
            return ActiveTheoryTestPhaseMainScreenRoute
        }

        @Provides
        @Singleton
        fun providesBookDrivingTestIdentityVerificationScreenNavRoute():BookDrivingTestIdentityVerificationScreenNavRoute {
            return BookDrivingTestIdentityVerificationScreenRoute
        }

        @Provides
        @Singleton
        fun providesVehicleLicenseCertificateVerificationNavRoute(): VehicleLicenseCertificateVerificationNavRoute {
            // The verification nav-route type resolves to the certificate main-screen route.
            return VehicleLicenseCertificateMainScreenRoute
        }

        @Provides
        @Singleton
        fun providesCancelVehicleRegistrationMainScreenNavRoute(): CancelVehicleRegistrationMainScreenNavRoute {
            return CancelVehicleRegistrationMainScreenRoute
        }
        @Provides
        @Singleton
        fun providesRenewVehicleMainScreenNavRoute(): RenewVehicleMainScreenNavRoute {
            return RenewVehicleMainScreenRoute
        }

        @Provides
        @Singleton
        fun providesOnBoardingFlowMainServiceNavRoute(): OnBoardingFlowMainServiceNavRoute {
            // OnBoardingFlowMainServiceNavRoute resolves to the vldl onboarding route.
            return OnBoardingFlowMainServiceRoute
        }
    }

}
