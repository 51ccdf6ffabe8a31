// Stand-in for the phone app's backend: the list of the parts' endpoint sets that the server installs.
package standin.backend;

final class Endpoints {
    private Endpoints() {
    }

    /** Each part that brings endpoints adds its line here. */
    static void installAll(BackendStandIn server) {
        server.install(new StartEndpoints());
        server.install(new FinesEndpoints());
        server.install(new AccountEndpoints());
        server.install(new ParkingEndpoints());
        server.install(new SalikEndpoints());
        server.install(new NolEndpoints());
        server.install(new ReportEndpoints());
        server.install(new HistoryEndpoints());
        server.install(new DocsEndpoints());
        server.install(new ProfileEndpoints());
        server.install(new PlatesEndpoints());
        server.install(new VehicleServicesEndpoints());
        server.install(new LocationsEndpoints());
    }
}
