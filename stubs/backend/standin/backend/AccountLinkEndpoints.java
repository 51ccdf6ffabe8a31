// Stand-in for the phone app's backend: signing in with UAE PASS, linking an RTA account to a UAE PASS sign-in and
// changing the password of a signed-in account (network/AuthenticationService.getUaePassProfile, linkUaePassProfile,
// ForgotService.changePassword). The accounts are those of AccountEndpoints; the UAE PASS person is the one
// the UAE PASS stand-in (stubs/uaepass) issued the sign-in's code to.
package standin.backend;

import ae.belvatro.libraryuaepass.UAEPassController;
import ae.belvatro.libraryuaepass.business.profile.model.ProfileModel;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AccountLinkEndpoints implements BackendStandIn.Part {

    private BackendStandIn server;

    /** The UAE PASS people of the sign-ins that were answered, by the uaePassToken handed to the app. */
    private final Map<String, ProfileModel> signIns = new LinkedHashMap<>();

    /** The account each UAE PASS person (by UAE PASS uuid) is linked to. */
    private final Map<String, String> links = new LinkedHashMap<>();

    @Override
    public void register(BackendStandIn server) {
        this.server = server;
        // AuthenticationService.getUaePassProfile: RequestUaePass { authorizationCode } -> GetUaePassResponse; the code is
        // exchanged at the UAE PASS service for the person: one linked to an account signs in (USER_LINKED with the
        // account's AuthenticateUserResponse), any other gets a uaePassToken to link an account with
        server.on("POST", "/api-gw/user-service/authentication/uae-pass/", request -> {
            ProfileModel person = UAEPassController.exchangeCode(text(request.json().getAsJsonObject(), "authorizationCode"));
            if (person == null) {
                return error(400, "INVALID_GRANT", "The UAE PASS code is not valid");
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            String username;
            synchronized (links) {
                username = links.get(person.getUuid());
            }
            if (username != null && server.part(AccountEndpoints.class).passwordOf(username) != null) {
                reply.put("status", "USER_LINKED");
                reply.put("authenticationResponse", signedIn(username, person));
            } else {
                String token = UUID.randomUUID().toString();
                synchronized (links) {
                    signIns.put(token, person);
                }
                // accounts that hold the person's mobile number or e-mail are offered to link (RTA_USER_EXISTS_AND_NOT_LINKED)
                List<Map<String, String>> matches = server.part(AccountEndpoints.class).accountsOf(person.getMobile(), person.getEmail());
                reply.put("status", matches.isEmpty() ? "NO_RTA_ACCOUNT" : "RTA_USER_EXISTS_AND_NOT_LINKED");
                reply.put("availableUsers", matches);
                reply.put("uaePassToken", token);
            }
            return BackendStandIn.Reply.ok(reply);
        });
        // AuthenticationService.linkUaePassProfile: LinkUaePassRequest { username, password, status, uaePassToken } ->
        // AuthenticateUserResponse; the account's password must match and a UAE PASS sign-in must come with it
        server.on("POST", "/api-gw/user-service/authentication/link-uae-pass", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String username = text(body, "username").toLowerCase();
            String password = text(body, "password");
            if (text(body, "uaePassToken").isEmpty()) {
                return error(400, "UAE_PASS_REQUIRED", "No UAE PASS sign-in came with the request");
            }
            AccountEndpoints accounts = server.part(AccountEndpoints.class);
            ProfileModel person;
            synchronized (links) {
                person = signIns.get(text(body, "uaePassToken"));
            }
            // a UAE PASS person with no RTA account (status NO_RTA_ACCOUNT) gets the account the request names
            if (person != null && "NO_RTA_ACCOUNT".equals(text(body, "status")) && !username.isEmpty()
                    && accounts.passwordOf(username) == null) {
                accounts.addUser(username, password, orEmpty(person.getFirstnameEN()), orEmpty(person.getEmail()),
                    orEmpty(person.getMobile()));
            }
            String held = accounts.passwordOf(username);
            if (held == null || !held.equals(password)) {
                return error(401, "INVALID_CREDENTIALS", "Invalid username or password");
            }
            if (person != null) {
                synchronized (links) {
                    links.put(person.getUuid(), username);
                }
            }
            return BackendStandIn.Reply.ok(signedIn(username, person));
        });
        // ForgotService.changePassword: ChangePasswordRequest { currentPassword, newPassword } -> ChangePasswordResponse;
        // the account is the one whose password the request gives as the current one (the app hashes it with a key
        // made from the username, so it names one account)
        server.on("POST", "/api-gw/user-service/profile/change-password", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String current = text(body, "currentPassword");
            String next = text(body, "newPassword");
            AccountEndpoints accounts = server.part(AccountEndpoints.class);
            String username = current.isEmpty() ? null : accounts.usernameWithPassword(current);
            if (username == null) {
                return error(400, "INVALID_PASSWORD", "The current password is not correct");
            }
            if (next.isEmpty() || next.equals(current)) {
                return error(400, "INVALID_PASSWORD", "The new password must differ from the current one");
            }
            accounts.setPassword(username, next);
            return BackendStandIn.Reply.ok(new LinkedHashMap<>());
        });
    }

    /**
     * AuthenticateUserResponse of a signed-in account: its profile and a new session token. The profile endpoints then
     * answer for the account, with the UAE PASS person's names, contacts and UAE PASS level (its userType, e.g. SOP3).
     */
    private Map<String, Object> signedIn(String username, ProfileModel person) {
        ProfileEndpoints profiles = server.part(ProfileEndpoints.class);
        if (profiles != null && person != null) {
            profiles.signIn(username, "Mr", orEmpty(person.getFirstnameEN()), orEmpty(person.getLastnameEN()),
                orEmpty(person.getEmail()), orEmpty(person.getMobile()));
            profiles.setUaePassUserType(person.getUserType());
            profiles.setEmiratesId(orEmpty(person.getIdn()).replace("-", ""));
        }
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("username", username);
        if (profiles != null && person != null) {
            // the linked account's profile as the profile endpoints now hold it (the header greets its first name)
            for (String field : new String[] {"firstName", "lastName", "email", "mobileNumber", "emiratesId", "linkedUAE", "uaePassUserType"}) {
                profile.put(field, profiles.field(field));
            }
        }
        profile.put("isMobileVerified", "true");
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("profile", profile);
        reply.put("jwtToken", UUID.randomUUID().toString());
        return reply;
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    private static String text(JsonObject body, String field) {
        return body.has(field) && !body.get(field).isJsonNull() ? body.get(field).getAsString() : "";
    }

    private static BackendStandIn.Reply error(int status, String code, String description) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("errorCode", code);
        error.put("errorDescription", description);
        return BackendStandIn.Reply.json(status, error);
    }
}
