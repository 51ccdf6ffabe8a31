// Stand-in for the phone app's backend: the list of the parts' endpoint sets that the server installs.
package standin.backend;

final class Endpoints {
    private Endpoints() {
    }

    /** Each part that brings endpoints adds its line here; a later part's endpoint replaces an earlier one on the same path. */
    static void installAll(BackendStandIn server) {
        server.install(new AccountLinkEndpoints());
        server.install(new CancelRegistrationEndpoints());
        server.install(new CourierEndpoints());
        server.install(new DrivingEndpoints());
        server.install(new DrivingLicenceNewEndpoints());
        server.install(new NewLicenceStepsEndpoints());
        server.install(new EScooterEndpoints());
        server.install(new InspectionCancelEndpoints());
        server.install(new InternationalLicenceEndpoints());
        server.install(new OtherEmirateInspectionEndpoints());
        server.install(new PermitEndpoints());
        server.install(new RegistrationEndpoints());
        server.install(new TransferringProfileEndpoints());
        server.install(new VehicleEndpoints());
        server.install(new VldlCoreEndpoints());
        server.install(new StartEndpoints());
        server.install(new FinesEndpoints());
        server.install(new PublicTransportFinesEndpoints());
        server.install(new FinesGrievanceEndpoints());
        server.install(new AccountEndpoints());
        server.install(new ParkingEndpoints());
        server.install(new ParkingPermitsModifyEndpoints());
        server.install(new ParkingSearchEndpoints());
        server.install(new SalikEndpoints());
        server.install(new NolEndpoints());
        server.install(new ReportEndpoints());
        server.install(new CommunityNeedEndpoints());
        server.install(new HistoryEndpoints());
        server.install(new TransactionHistoryEndpoints());
        server.install(new NotificationEndpoints());
        server.install(new DocsEndpoints());
        server.install(new ProfileEndpoints());
        server.install(new PlatesEndpoints());
        server.install(new PlatesTransferPaymentEndpoints());
        server.install(new PlatesRequestEndpoints());
        server.install(new RenewEndpoints());
        server.install(new VehicleServicesEndpoints());
        server.install(new VehicleLicenceEndpoints());
        server.install(new LocationsEndpoints());
        server.install(new OnBoardingEndpoints());
        server.install(new VldlCourierEndpoints());
        server.install(new LearningPermitModifyEndpoints());
        server.install(new LearningPermitProfileChangeEndpoints());
        server.install(new LearningPermitNewEndpoints());
        server.install(new RenewReplaceDrivingLicenceEndpoints());
        server.install(new DrivingLicenceJobsEndpoints());
        server.install(new WalletEndpoints());
    }
}
