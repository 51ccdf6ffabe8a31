// Stand-in for the phone app's backend: linking an RTA account to a UAE PASS sign-in and changing the password of
// a signed-in account (network/AuthenticationService.linkUaePassProfile, ForgotService.changePassword; issue 11). The
// accounts are those of AccountEndpoints.
package standin.backend;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class AccountLinkEndpoints implements BackendStandIn.Part {

    private BackendStandIn server;

    @Override
    public void register(BackendStandIn server) {
        this.server = server;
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
            String held = accounts.passwordOf(username);
            if (held == null || !held.equals(password)) {
                return error(401, "INVALID_CREDENTIALS", "Invalid username or password");
            }
            Map<String, Object> profile = new LinkedHashMap<>();
            profile.put("username", username);
            profile.put("isMobileVerified", "true");
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("profile", profile);
            reply.put("jwtToken", UUID.randomUUID().toString());
            return BackendStandIn.Reply.ok(reply);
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
