// Stand-in for the phone app's backend: the Samsung Wallet cards (common VLDLService.getDriverLicenseWallet and
// getVehicleWallet): a card only for the signed-in user's linked traffic file (its licence, or a vehicle on it), its
// cdata the card's fields as base64url JSON; otherwise 404 with a message.
package standin.backend;

import com.google.gson.Gson;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WalletEndpoints implements BackendStandIn.Part {

    @Override
    public void register(BackendStandIn server) {
        // DataResponse { cdata }: the driving licence card of the traffic file in the path
        server.on("GET", "/api-gw/driver-license-service/samsung-pass/cards/3h5bjmgvc6bg0/{TFN}", request -> {
            String trafficFile = request.pathParam("TFN");
            List<List<Map<String, Object>>> file = linkedFile(server);
            if (file == null || !trafficFile.equals(String.valueOf(server.part(ProfileEndpoints.class).field("trafficNumber")))
                    || file.get(1).isEmpty()) {
                return BackendStandIn.Reply.error(404, "No driving licence on this traffic file");
            }
            Map<String, Object> licence = file.get(1).get(0);
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("type", "DRIVING_LICENSE");
            card.put("trafficFileNumber", trafficFile);
            card.put("licenseNumber", licence.get("licenseNumber"));
            card.put("expiryDate", licence.get("expiry"));
            return cdata(card);
        });
        // DataResponse { cdata }: the vehicle card of a plate (number, category, code) on the linked file's vehicles
        server.on("GET", "/api-gw/vehicle-license-service/samsung-pass/cards/3h5bjilpiesg0/{id}", request -> {
            List<List<Map<String, Object>>> file = linkedFile(server);
            for (Map<String, Object> vehicle : file == null ? List.<Map<String, Object>>of() : file.get(0)) {
                if (String.valueOf(vehicle.get("plateNumber")).equals(request.param("plateNumber"))
                        && String.valueOf(vehicle.get("plateCategory")).equals(request.param("plateCategory"))
                        && String.valueOf(vehicle.get("plateType")).equals(request.param("plateCode"))) {
                    Map<String, Object> card = new LinkedHashMap<>();
                    card.put("type", "VEHICLE_LICENSE");
                    card.put("plateNumber", vehicle.get("plateNumber"));
                    card.put("plateCategory", vehicle.get("plateCategory"));
                    card.put("plateCode", vehicle.get("plateType"));
                    card.put("expiryDate", vehicle.get("expiry"));
                    return cdata(card);
                }
            }
            return BackendStandIn.Reply.error(404, "No such vehicle on your traffic file");
        });
    }

    /** The signed-in user's linked traffic file's documents, or null. */
    private static List<List<Map<String, Object>>> linkedFile(BackendStandIn server) {
        DocsEndpoints docs = server.part(DocsEndpoints.class);
        return docs == null ? null : docs.signedInFile(server);
    }

    private static BackendStandIn.Reply cdata(Map<String, Object> card) {
        String json = new Gson().toJson(card);
        return BackendStandIn.Reply.ok(Map.of("cdata",
                Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8))));
    }
}
