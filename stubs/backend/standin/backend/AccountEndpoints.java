// Stand-in for the phone app's backend: the account endpoints (log in, usernames, forgotten username) that
// network/AuthenticationService, CreateAccountService and ForgotService call (issue 11).
package standin.backend;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AccountEndpoints implements BackendStandIn.Part {

    /** The accounts the backend holds, by lower-case username; a test adds them with addUser. */
    private final Map<String, Map<String, String>> users = new LinkedHashMap<>();

    @Override
    public void register(BackendStandIn server) {
        // AuthenticationService.authenticateUser: UserRequest { username, password } -> AuthenticateUserResponse
        server.on("POST", "/api-gw/user-service/authentication/login", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String username = body.has("username") ? body.get("username").getAsString().toLowerCase() : "";
            String password = body.has("password") ? body.get("password").getAsString() : "";
            Map<String, String> user;
            synchronized (users) {
                user = users.get(username);
            }
            if (user == null || !user.get("password").equals(password)) {
                Map<String, Object> error = new LinkedHashMap<>();
                error.put("error", "Invalid username or password");
                return BackendStandIn.Reply.json(401, error);
            }
            Map<String, Object> profile = new LinkedHashMap<>();
            profile.put("username", username);
            profile.put("firstName", user.get("firstName"));
            profile.put("email", user.get("email"));
            profile.put("mobileNumber", user.get("mobileNumber"));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("profile", profile);
            reply.put("jwtToken", UUID.randomUUID().toString());
            return BackendStandIn.Reply.ok(reply);
        });
        // CreateAccountService.getValidationUserName: ValidateUserResponse { exists, mobileNumber, email }
        server.on("GET", "/api-gw/user-service/authentication/is-username-exists/{username}", request -> {
            Map<String, String> user;
            synchronized (users) {
                user = users.get(request.pathParam("username").toLowerCase());
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("exists", user != null);
            if (user != null) {
                reply.put("mobileNumber", user.get("mobileNumber"));
                reply.put("email", user.get("email"));
            }
            return BackendStandIn.Reply.ok(reply);
        });
        // ForgotService.getUsernameByPhone / getUsernameByEmail: Usernames { usernames, errorCode, errorDescription }
        server.on("GET", "/api-gw/user-service/authentication/retrieve-usernames/{value}", request -> {
            String value = request.pathParam("value");
            String field = "email".equalsIgnoreCase(request.param("searchCriteria")) ? "email" : "mobileNumber";
            List<String> names = new ArrayList<>();
            synchronized (users) {
                for (Map.Entry<String, Map<String, String>> user : users.entrySet()) {
                    if (value.equalsIgnoreCase(user.getValue().get(field))) {
                        names.add(user.getKey());
                    }
                }
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("usernames", names);
            if (names.isEmpty()) {
                reply.put("errorCode", "USER_NOT_FOUND");
                reply.put("errorDescription", "No account uses " + value);
            }
            return BackendStandIn.Reply.ok(reply);
        });
    }

    /** An account as the backend holds it; password is the value the app sends (hashed by the app). */
    public void addUser(String username, String password, String firstName, String email, String mobileNumber) {
        Map<String, String> user = new LinkedHashMap<>();
        user.put("password", password);
        user.put("firstName", firstName);
        user.put("email", email);
        user.put("mobileNumber", mobileNumber);
        synchronized (users) {
            users.put(username.toLowerCase(), user);
        }
    }

    public void reset() {
        synchronized (users) {
            users.clear();
        }
    }
}
