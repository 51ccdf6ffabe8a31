// Stand-in for the phone app's backend: the account endpoints (log in, sign up, usernames, forgotten username, OTP by
// email and SMS, password reset) that network/AuthenticationService, CreateAccountService and ForgotService call.
package standin.backend;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public final class AccountEndpoints implements BackendStandIn.Part {

    /** The accounts the backend holds, by lower-case username; a test adds them with addUser. */
    private final Map<String, Map<String, String>> users = new LinkedHashMap<>();

    /** OTPs sent, by transaction reference: destination, code, username, verified ("true" once checked). */
    private final Map<String, Map<String, String>> otps = new LinkedHashMap<>();

    private final Random random = new Random();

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
                error.put("errorCode", "INVALID_CREDENTIALS");
                error.put("errorDescription", "Invalid username or password");
                return BackendStandIn.Reply.json(401, error);
            }
            ProfileEndpoints profiles = server.part(ProfileEndpoints.class);
            if (profiles != null) {
                // the profile endpoints answer for the account that signed in last
                profiles.signIn(username, "Mr", user.get("firstName"), user.getOrDefault("lastName", ""), user.get("email"), user.get("mobileNumber"));
            }
            Map<String, Object> profile = new LinkedHashMap<>();
            profile.put("username", username);
            profile.put("firstName", user.get("firstName"));
            profile.put("email", user.get("email"));
            profile.put("mobileNumber", user.get("mobileNumber"));
            // "false": the app has the number checked with a code before the dashboard (verify mobile number)
            profile.put("isMobileVerified", user.get("isMobileVerified"));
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
        // CreateAccountService.signUp: SignUpRequest { title, firstName, middleName, lastName, nationality, username, email,
        // mobileNumber, password, preferredCommunication, preferredLanguage }; the mobile number must be that of a checked
        // OTP, and a taken username answers 409
        server.on("POST", "/api-gw/user-service/signup", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String username = body.has("username") ? body.get("username").getAsString().toLowerCase() : "";
            String mobile = body.has("mobileNumber") ? body.get("mobileNumber").getAsString() : "";
            boolean checked = false;
            synchronized (otps) {
                for (Map<String, String> otp : otps.values()) {
                    if ("true".equals(otp.get("verified")) && otp.get("destination").equalsIgnoreCase(mobile)) {
                        checked = true;
                    }
                }
            }
            synchronized (users) {
                if (username.isEmpty() || users.containsKey(username)) {
                    Map<String, Object> error = new LinkedHashMap<>();
                    error.put("errorCode", "USER_EXISTS");
                    error.put("errorDescription", "The username is taken");
                    return BackendStandIn.Reply.json(409, error);
                }
                if (!checked) {
                    Map<String, Object> error = new LinkedHashMap<>();
                    error.put("errorCode", "OTP_NOT_VERIFIED");
                    error.put("errorDescription", "The mobile number was not checked");
                    return BackendStandIn.Reply.json(400, error);
                }
                Map<String, String> user = new LinkedHashMap<>();
                user.put("password", body.get("password").getAsString());
                user.put("firstName", body.has("firstName") ? body.get("firstName").getAsString() : "");
                user.put("lastName", body.has("lastName") ? body.get("lastName").getAsString() : "");
                user.put("email", body.has("email") ? body.get("email").getAsString() : "");
                user.put("mobileNumber", mobile);
                users.put(username, user);
            }
            return BackendStandIn.Reply.ok(new LinkedHashMap<>());
        });
        // CreateAccountService: OTPs by email and SMS (sign-up and recovery), and their checks: SendOTPResponse
        server.on("POST", "/api-gw/user-service/otp/send/email", request -> sendOtp(request, "email"));
        server.on("POST", "/api-gw/user-service/otp/send/recovery-email", request -> sendOtp(request, "email"));
        server.on("POST", "/api-gw/user-service/otp/send/mobile", request -> sendOtp(request, "mobileNumber"));
        server.on("POST", "/api-gw/user-service/otp/send/recovery-mobile", request -> sendOtp(request, "mobileNumber"));
        server.on("POST", "/api-gw/user-service/otp/verify/email", this::verifyOtp);
        server.on("POST", "/api-gw/user-service/otp/verify/mobile", this::verifyOtp);
        // AuthenticationService.resetPassword: UserRestPasswordRequest { username, newPassword, transRef, emailSelected };
        // the transaction reference must be that of a checked OTP sent for this username
        server.on("POST", "/api-gw/user-service/authentication/reset-password-v2", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String username = body.has("username") ? body.get("username").getAsString().toLowerCase() : "";
            String transRef = body.has("transRef") ? body.get("transRef").getAsString() : "";
            boolean checked = false;
            synchronized (otps) {
                for (Map<String, String> otp : otps.values()) {
                    if ("true".equals(otp.get("verified")) && username.equalsIgnoreCase(otp.get("username"))
                            && (transRef.isEmpty() || otps.get(transRef) == otp)) {
                        checked = true;
                    }
                }
            }
            synchronized (users) {
                Map<String, String> user = users.get(username);
                if (user == null || !checked) {
                    Map<String, Object> error = new LinkedHashMap<>();
                    error.put("errorCode", user == null ? "USER_NOT_FOUND" : "OTP_NOT_VERIFIED");
                    error.put("errorDescription", user == null ? "No such user" : "The code was not checked");
                    return BackendStandIn.Reply.json(400, error);
                }
                user.put("password", body.get("newPassword").getAsString());
            }
            return BackendStandIn.Reply.ok(new LinkedHashMap<>());
        });
        // OtpService.updateMobileVerified: IsMobileVerifiedRequest { isMobileVerified }; the user whose mobile OTP was
        // checked last is marked; without a checked mobile OTP the profile stays unverified
        server.on("PUT", "/api-gw/user-service/profile/verify-profile", request -> {
            JsonObject body = request.json().getAsJsonObject();
            String flag = body.has("isMobileVerified") ? body.get("isMobileVerified").getAsString() : "";
            Map<String, String> user = null;
            synchronized (otps) {
                synchronized (users) {
                    for (Map<String, String> otp : otps.values()) {
                        Map<String, String> owner = users.get(otp.get("username").toLowerCase());
                        if ("true".equals(otp.get("verified")) && owner != null
                                && otp.get("destination").equalsIgnoreCase(owner.get("mobileNumber"))) {
                            user = owner;
                        }
                    }
                    if (user != null) {
                        user.put("isMobileVerified", flag);
                    }
                }
            }
            if (user == null) {
                Map<String, Object> error = new LinkedHashMap<>();
                error.put("errorCode", "OTP_NOT_VERIFIED");
                error.put("errorDescription", "The mobile number was not checked");
                return BackendStandIn.Reply.json(400, error);
            }
            return BackendStandIn.Reply.ok(new LinkedHashMap<>());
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

    private BackendStandIn.Reply sendOtp(BackendStandIn.Request request, String destinationField) {
        JsonObject body = request.json().getAsJsonObject();
        String destination = body.has(destinationField) && !body.get(destinationField).isJsonNull()
                ? body.get(destinationField).getAsString().trim() : "";
        if (destination.isEmpty()) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("errorCode", "INVALID_INPUT");
            error.put("errorDescription", "No " + destinationField + " given");
            return BackendStandIn.Reply.json(400, error);
        }
        String transRef = sendCode(destination,
            body.has("username") && !body.get("username").isJsonNull() ? body.get("username").getAsString() : "");
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("transRef", transRef);
        reply.put("attemptsRemaining", "3");
        reply.put("currentCycleRemainingTime", "120");
        reply.put("otpValidFor", "120");
        return BackendStandIn.Reply.ok(reply);
    }

    /** Sends a code to the destination (that /otp/verify/* then checks); answers its transaction reference. */
    public String sendCode(String destination, String username) {
        return sendCode(destination, username, 4);
    }

    /** As sendCode, with a code of the given number of digits (other parts' OTPs). */
    public String sendCode(String destination, String username, int digits) {
        String transRef = UUID.randomUUID().toString();
        Map<String, String> otp = new LinkedHashMap<>();
        otp.put("destination", destination);
        otp.put("code", String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits))));
        otp.put("username", username);
        otp.put("verified", "false");
        synchronized (otps) {
            otps.put(transRef, otp);
        }
        // the stand-in's outbox: the user of the stand-in reads the code here (or through lastOtpSentTo)
        System.out.println("Backend stand-in: code " + otp.get("code") + " sent to " + destination);
        return transRef;
    }

    private BackendStandIn.Reply verifyOtp(BackendStandIn.Request request) {
        JsonObject body = request.json().getAsJsonObject();
        String transRef = body.has("transRef") && !body.get("transRef").isJsonNull() ? body.get("transRef").getAsString() : "";
        String code = body.has("otp") ? body.get("otp").getAsString() : "";
        synchronized (otps) {
            Map<String, String> otp = otps.get(transRef);
            if (otp != null && otp.get("code").equals(code)) {
                otp.put("verified", "true");
                return BackendStandIn.Reply.ok(new LinkedHashMap<>());
            }
        }
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("errorCode", "INVALID_OTP");
        error.put("errorDescription", "The code is not valid");
        return BackendStandIn.Reply.json(400, error);
    }

    /** The code of the last OTP sent to an email address or mobile number (to anyone: "*"), as the user would read it; null if none. */
    public String lastOtpSentTo(String destination) {
        String code = null;
        synchronized (otps) {
            for (Map<String, String> otp : otps.values()) {
                if ("*".equals(destination) || otp.get("destination").equalsIgnoreCase(destination)) {
                    code = otp.get("code");
                }
            }
        }
        return code;
    }

    /** The password the backend holds for an account (the value the app sent), or null. */
    public String passwordOf(String username) {
        synchronized (users) {
            Map<String, String> user = users.get(username.toLowerCase());
            return user == null ? null : user.get("password");
        }
    }

    /** The account whose password is the given value (the app's hash), or null (AccountLinkEndpoints). */
    public String usernameWithPassword(String password) {
        synchronized (users) {
            for (Map.Entry<String, Map<String, String>> user : users.entrySet()) {
                if (password.equals(user.getValue().get("password"))) return user.getKey();
            }
            return null;
        }
    }

    /** Sets the password the backend holds for an account (AccountLinkEndpoints). */
    public void setPassword(String username, String password) {
        synchronized (users) {
            Map<String, String> user = users.get(username.toLowerCase());
            if (user != null) user.put("password", password);
        }
    }

    /** Deletes an account (the profile's delete endpoint). */
    public void removeUser(String username) {
        synchronized (users) {
            users.remove(username.toLowerCase());
        }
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

    /** The accounts (username, email, mobileNumber) that hold this mobile number or e-mail (AccountLinkEndpoints). */
    public List<Map<String, String>> accountsOf(String mobileNumber, String email) {
        List<Map<String, String>> found = new ArrayList<>();
        synchronized (users) {
            for (Map.Entry<String, Map<String, String>> user : users.entrySet()) {
                String mobile = user.getValue().get("mobileNumber"), mail = user.getValue().get("email");
                if ((mobileNumber != null && !mobileNumber.isEmpty() && mobileNumber.equals(mobile))
                        || (email != null && !email.isEmpty() && email.equalsIgnoreCase(mail))) {
                    Map<String, String> match = new LinkedHashMap<>();
                    match.put("username", user.getKey());
                    match.put("email", mail);
                    match.put("mobileNumber", mobile);
                    found.add(match);
                }
            }
        }
        return found;
    }

    /** Sets the user's isMobileVerified flag ("false": an account whose mobile number no code has checked yet). */
    public void setMobileVerified(String username, String flag) {
        synchronized (users) {
            Map<String, String> user = users.get(username.toLowerCase());
            if (user != null) user.put("isMobileVerified", flag);
        }
    }

    /** The user's isMobileVerified flag as the profile holds it; null if never set. */
    public String mobileVerified(String username) {
        synchronized (users) {
            Map<String, String> user = users.get(username.toLowerCase());
            return user == null ? null : user.get("isMobileVerified");
        }
    }

    public void reset() {
        synchronized (users) {
            users.clear();
        }
        synchronized (otps) {
            otps.clear();
        }
    }
}
