// Stand-in for the phone app's backend: the signed-in user's profile: reading it, changing the personal
// details (UpdateUserRequest), and the titles and countries lists the profile screens offer.
package standin.backend;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ProfileEndpoints implements BackendStandIn.Part {

    private final Map<String, Object> profile = new LinkedHashMap<>();
    private final List<Map<String, Object>> titles = new ArrayList<>();
    private String lastLinkReference;

    public ProfileEndpoints() {
        reset();
    }

    @Override
    public void register(BackendStandIn server) {
        // common ProfileService.getUserProfile: UserProfile of the signed-in user
        server.on("GET", "/api-gw/user-service/profile", request -> {
            synchronized (this) {
                if (profile.isEmpty()) {
                    return BackendStandIn.Reply.error(401, "Not signed in");
                }
                Map<String, Object> reply = new LinkedHashMap<>(profile);
                // the services the account is linked to (UserProfile.isLinkedToSalik looks for SALIK)
                if (server.part(SalikEndpoints.class).linkedAccount() != null) reply.put("serviceRelatedInfo", Arrays.asList("SALIK"));
                return BackendStandIn.Reply.ok(reply);
            }
        });
        // profile ProfileService.updateUserProfile: UpdateUserRequest { firstName, titleId, lastName, nationality,
        // preferredCommunication }; the title is looked up by its id
        server.on("PUT", "/api-gw/user-service/profile", request -> {
            JsonObject body = request.json().getAsJsonObject();
            synchronized (this) {
                if (profile.isEmpty()) {
                    return BackendStandIn.Reply.error(401, "Not signed in");
                }
                for (String field : new String[] {"firstName", "lastName"}) {
                    if (body.has(field) && !body.get(field).isJsonNull()) {
                        profile.put(field, body.get(field).getAsString());
                    }
                }
                if (body.has("preferredCommunication") && !body.get("preferredCommunication").isJsonNull()) {
                    profile.put("preferredCommunicationMode", body.get("preferredCommunication").getAsString());
                }
                if (body.has("titleId") && !body.get("titleId").isJsonNull()) {
                    for (Map<String, Object> title : titles) {
                        if (String.valueOf(title.get("titleId")).equals(body.get("titleId").getAsString())) {
                            profile.put("title", title.get("title"));
                        }
                    }
                }
                return BackendStandIn.Reply.ok(new LinkedHashMap<>());
            }
        });
        // common ProfileService.deleteAccount: the body is the password as the app hashes it for signing in (a JSON
        // string); it must match the account's, else 400 with the errorDescription the delete screen shows
        server.on("DELETE", "/api-gw/user-service/profile", request -> {
            String sent = request.json().getAsString();
            synchronized (this) {
                if (profile.isEmpty()) {
                    return BackendStandIn.Reply.error(401, "Not signed in");
                }
                String username = String.valueOf(profile.get("username"));
                AccountEndpoints accounts = server.part(AccountEndpoints.class);
                if (accounts == null || !sent.equals(accounts.passwordOf(username))) {
                    return BackendStandIn.Reply.json(400,
                        java.util.Collections.singletonMap("errorDescription", "The password is incorrect"));
                }
                accounts.removeUser(username);
                profile.clear();
                return BackendStandIn.Reply.ok(new LinkedHashMap<>());
            }
        });
        // profile ProfileService.linkTrafficFileNumber: LinkTfnRequest { trafficFileNumber, transRef }; the reference is
        // the one the OTP step returned (without it: 400); the profile then carries the traffic file number
        server.on("POST", "/api-gw/user-service/profile/link-traffic", request -> {
            JsonObject body = request.json().getAsJsonObject();
            synchronized (this) {
                if (profile.isEmpty()) {
                    return BackendStandIn.Reply.error(401, "Not signed in");
                }
                if (!body.has("transRef") || body.get("transRef").isJsonNull() || body.get("transRef").getAsString().isEmpty()) {
                    return BackendStandIn.Reply.json(400,
                        java.util.Collections.singletonMap("errorDescription", "The verification has expired"));
                }
                profile.put("trafficNumber", body.get("trafficFileNumber").getAsString());
                lastLinkReference = body.get("transRef").getAsString();
                return BackendStandIn.Reply.ok(new LinkedHashMap<>());
            }
        });
        // common ProfileService.getTitles: [TitleResponse { titleId, title }]
        server.on("GET", "/api-gw/user-service/configuration/titles", request -> {
            synchronized (this) {
                return BackendStandIn.Reply.ok(new ArrayList<>(titles));
            }
        });
        // common ProfileService.getNationalitiesCode: [NationalitiesCodeResponse]
        server.on("GET", "/api-gw/user-service/configuration/countries", request -> {
            Map<String, Object> uae = new LinkedHashMap<>();
            uae.put("nationalityId", "1");
            uae.put("name", "United Arab Emirates");
            uae.put("alphaTwoLetterCode", "AE");
            uae.put("countryMobileCode", "971");
            uae.put("mobileLength", Arrays.asList(9));
            List<Map<String, Object>> countries = new ArrayList<>();
            countries.add(uae);
            return BackendStandIn.Reply.ok(countries);
        });
    }

    /** Signs a user in as far as the profile endpoints go: later reads and changes apply to this profile. */
    public synchronized void signIn(String username, String title, String firstName, String lastName, String email,
                                    String mobileNumber) {
        profile.clear();
        profile.put("username", username);
        profile.put("title", title);
        profile.put("firstName", firstName);
        profile.put("lastName", lastName);
        profile.put("email", email);
        profile.put("mobileNumber", mobileNumber);
        profile.put("nationality", "United Arab Emirates");
        profile.put("preferredCommunicationMode", "EMAIL");
    }

    /** The signed-in user came through UAE PASS, at this level (UserProfile.linkedUAE, uaePassUserType). */
    public synchronized void setUaePassUserType(String userType) {
        profile.put("linkedUAE", true);
        profile.put("uaePassUserType", userType);
    }

    /** The signed-in user's Emirates ID (UserProfile.emiratesId), as UAE PASS knows the person. */
    public synchronized void setEmiratesId(String emiratesId) {
        profile.put("emiratesId", emiratesId);
    }

    /** A field of the profile as the backend holds it. */
    public synchronized Object field(String name) {
        return profile.get(name);
    }

    /** The OTP step's reference that the last traffic file link carried. */
    public synchronized String lastLinkReference() {
        return lastLinkReference;
    }

    public synchronized void reset() {
        lastLinkReference = null;
        profile.clear();
        titles.clear();
        for (String[] title : new String[][] {{"1", "Mr"}, {"2", "Mrs"}, {"3", "Ms"}}) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("titleId", Integer.parseInt(title[0]));
            t.put("title", title[1]);
            titles.add(t);
        }
    }
}
