// Part of the stand-in server (see StandInServer): the identity service's my-account API (profile,
// fields, password, primary email/phone, verification codes, avatar, social bind/unbind, MFA,
// deletion). Every answer comes from what was sent and what is stored per user; verification codes
// are "sent" by storing them, where a test reads them with sentCode().
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class AccountCenterEndpoints {
    /** One user's stored account. */
    public static final class Account {
        public final JsonObject data = new JsonObject();          // name, username, primaryEmail, primaryPhone, avatar
        public final JsonObject profile = new JsonObject();       // gender, birthdate
        public final JsonObject identities = new JsonObject();    // target -> {userId, details}
        public volatile String password;
        public volatile boolean mfaEnabled;
        public volatile String totpSecret;
        volatile byte[] totpKey;                                  // the last secret generated, not yet confirmed
        public final Map<String, Boolean> backupCodes = new ConcurrentHashMap<>(); // code -> used
        public volatile String deletionScheduledAt;
        public volatile String deletionReason;
        public volatile byte[] avatarBytes;
    }

    /** A verification: a code sent to an identifier, a password check or a social callback. */
    static final class Record {
        final String user, type, value;
        final String code;
        volatile boolean verified;
        volatile JsonObject social;

        Record(String user, String type, String value, String code) {
            this.user = user; this.type = type; this.value = value; this.code = code;
        }
    }

    public static final class State {
        public final Map<String, Account> accounts = new ConcurrentHashMap<>();
        final Map<String, Record> records = new ConcurrentHashMap<>();
        /** Last code sent to each identifier value. */
        final Map<String, String> sent = new ConcurrentHashMap<>();
        /** Social connectors of the sign-in experience: one web connector to begin with. */
        public final JsonArray connectors = new JsonArray();

        State() {
            JsonObject github = obj("id", "github-web");
            github.addProperty("target", "github");
            github.addProperty("platform", "Web");
            github.addProperty("name", "GitHub");
            connectors.add(github);
        }

        /** The code most recently sent to [value] (normalized as the app sends it), or null. */
        public String sentCode(String value) {
            return sent.get(value);
        }
    }

    private static final Map<StandInServer, State> STATES = new WeakHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountCenterEndpoints() {}

    public static synchronized State state(StandInServer server) {
        return STATES.computeIfAbsent(server, s -> new State());
    }

    /** The stored account of [user], made on first use with the name the user signed in with. */
    public static Account account(StandInServer server, String user) {
        // Any user that a valid token names gets an account here on first use, with no sign-up
        // step; a real identity service only holds accounts that were registered.
        return state(server).accounts.computeIfAbsent(user, u -> {
            Account a = new Account();
            String name = u.startsWith("user-") ? u.substring(5) : u;
            a.data.addProperty("name", name);
            a.data.addProperty("username", name.replaceAll("[^\\w.]", "_"));
            return a;
        });
    }

    interface Handler {
        StandInServer.Response handle(StandInServer.Request r, Account a, String user) throws Exception;
    }

    private static void route(StandInServer server, String method, String path, Handler h) {
        server.route(method, path, r -> {
            String user = IdentityEndpoints.userOf(server, r);
            if (user == null) return fail(401, "auth.unauthorized", "invalid or expired token");
            return h.handle(r, account(server, user), user);
        });
    }

    static void register(StandInServer server) {
        State st = state(server);

        route(server, "GET", "/api/my-account", (r, a, u) -> ok(view(a)));
        route(server, "PUT", "/api/my-account", (r, a, u) -> {
            a.data.addProperty("name", str(r.json(), "name"));
            return ok(view(a));
        });
        route(server, "PATCH", "/api/my-account", (r, a, u) -> {
            if (!verified(st, r, u)) return denied();
            String username = str(r.json(), "username");
            if (username == null || !username.matches("^[A-Z_a-z](?:[\\w.]*\\w)?$")) return fail(400, "entity.invalid_input", "bad username");
            for (Map.Entry<String, Account> e : st.accounts.entrySet()) {
                if (!e.getKey().equals(u) && username.equals(str(e.getValue().data, "username"))) {
                    return fail(422, "user.username_already_in_use", "username taken");
                }
            }
            a.data.addProperty("username", username);
            return ok(view(a));
        });
        route(server, "PUT", "/api/my-account/profile", (r, a, u) -> {
            for (Map.Entry<String, JsonElement> e : r.json().entrySet()) a.profile.add(e.getKey(), e.getValue());
            return ok(a.profile);
        });
        route(server, "POST", "/api/my-account/password", (r, a, u) -> {
            if (a.password != null && !verified(st, r, u)) return denied();
            a.password = str(r.json(), "password");
            return ok(new JsonObject());
        });
        route(server, "POST", "/api/my-account/primary-email", (r, a, u) -> primary(st, r, a, u, "email", "primaryEmail"));
        route(server, "POST", "/api/my-account/primary-phone", (r, a, u) -> primary(st, r, a, u, "phone", "primaryPhone"));

        route(server, "POST", "/api/verifications/verification-code", (r, a, u) -> {
            JsonObject id = r.json().getAsJsonObject("identifier");
            String type = id == null ? null : str(id, "type");
            String value = id == null ? null : str(id, "value");
            if (value == null || value.isEmpty() || !("email".equals(type) || "phone".equals(type))) {
                return fail(400, "entity.invalid_input", "identifier required");
            }
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            String vid = token();
            st.records.put(vid, new Record(u, type, value, code));
            st.sent.put(value, code);
            return ok(obj("verificationId", vid));
        });
        route(server, "POST", "/api/verifications/verification-code/verify", (r, a, u) -> {
            JsonObject body = r.json();
            Record rec = st.records.get(String.valueOf(str(body, "verificationId")));
            JsonObject id = body.getAsJsonObject("identifier");
            if (rec == null || !rec.user.equals(u) || id == null || !rec.value.equals(str(id, "value"))) {
                return fail(404, "verification_record.not_found", "no such verification");
            }
            if (!rec.code.equals(str(body, "code"))) {
                return fail(400, "verification_code.code_mismatch", "wrong verification code");
            }
            rec.verified = true;
            return ok(obj("verificationRecordId", str(body, "verificationId")));
        });
        route(server, "POST", "/api/verifications/password", (r, a, u) -> {
            String password = str(r.json(), "password");
            if (a.password == null || !a.password.equals(password)) return fail(422, "session.invalid_credentials", "wrong password");
            String vid = token();
            Record rec = new Record(u, "password", "", "");
            rec.verified = true;
            st.records.put(vid, rec);
            return ok(obj("verificationRecordId", vid));
        });

        route(server, "POST", "/api/my-account/avatar", (r, a, u) -> {
            String type = String.valueOf(r.header("Content-Type"));
            byte[] file = type.startsWith("multipart/form-data") ? filePart(type, r.body) : null;
            if (file == null) return fail(400, "entity.invalid_input", "file required");
            a.avatarBytes = file;
            String url = server.baseUrl() + "/avatars/" + u + ".jpg?v=" + token();
            a.data.addProperty("avatar", url);
            return ok(obj("avatar", url));
        });
        route(server, "DELETE", "/api/my-account/avatar", (r, a, u) -> {
            a.data.remove("avatar");
            a.avatarBytes = null;
            return ok(new JsonObject());
        });
        server.route("GET", "/avatars/:file", r -> {
            Account a = st.accounts.get(StandInServer.segment(r, 2).replaceAll("\\.jpg$", ""));
            byte[] bytes = a == null ? null : a.avatarBytes;
            return bytes == null ? fail(404, "not_found", "no avatar") : new StandInServer.Response(200, "application/octet-stream", bytes);
        });

        // Social bind: the authorization page redirects back to the app with a code naming the
        // provider user; the verify call stores that identity for the link call.
        server.route("GET", "/api/.well-known/sign-in-exp", r -> {
            JsonObject mfa = new JsonObject();
            JsonArray factors = new JsonArray();
            factors.add("Totp");
            factors.add("BackupCode");
            mfa.add("factors", factors);
            JsonObject exp = new JsonObject();
            exp.add("socialConnectors", st.connectors);
            exp.add("mfa", mfa);
            return ok(exp);
        });
        Handler startSocial = (r, a, u) -> {
            JsonObject body = r.json();
            String target = null;
            for (JsonElement c : st.connectors) {
                if (c.getAsJsonObject().get("id").getAsString().equals(str(body, "connectorId"))) target = str(c.getAsJsonObject(), "target");
            }
            if (target == null) return fail(404, "entity.not_exists", "no such connector");
            String vid = token();
            st.records.put(vid, new Record(u, "social", target, ""));
            String uri = server.baseUrl() + "/social/authorize?connectorId=" + IdentityEndpoints.enc(str(body, "connectorId"))
                    + "&state=" + IdentityEndpoints.enc(str(body, "state")) + "&redirect_uri=" + IdentityEndpoints.enc(str(body, "redirectUri"));
            JsonObject out = obj("authorizationUri", uri);
            out.addProperty("verificationRecordId", vid);
            return ok(out);
        };
        Handler verifySocial = (r, a, u) -> {
            JsonObject body = r.json();
            Record rec = st.records.get(String.valueOf(str(body, "verificationRecordId")));
            JsonObject data = body.getAsJsonObject("connectorData");
            if (rec == null || !rec.user.equals(u) || data == null || str(data, "code") == null) {
                return fail(400, "verification_record.not_found", "no such social verification");
            }
            rec.social = data;
            rec.verified = true;
            return ok(obj("verificationRecordId", str(body, "verificationRecordId")));
        };
        // The provider's page: the user names themselves there with login_hint, and the browser goes
        // back to redirect_uri with a code naming that provider user.
        server.route("GET", "/social/authorize", r -> {
            String user = r.query.get("login_hint");
            String answer = user == null || user.isEmpty() ? "error=access_denied" : "code=" + IdentityEndpoints.enc(user);
            return StandInServer.Response.redirect(r.query.get("redirect_uri") + "?" + answer + "&state=" + IdentityEndpoints.enc(r.query.get("state")));
        });
        route(server, "POST", "/api/verifications/social", startSocial);
        route(server, "POST", "/api/verifications/social/verify", verifySocial);
        route(server, "POST", "/api/my-account/verifications/social", startSocial);
        route(server, "POST", "/api/my-account/verifications/social/verify", verifySocial);
        route(server, "POST", "/api/my-account/identities", (r, a, u) -> {
            if (!verified(st, r, u)) return denied();
            Record rec = st.records.get(String.valueOf(str(r.json(), "newIdentifierVerificationRecordId")));
            if (rec == null || !rec.verified || rec.social == null || !rec.user.equals(u)) {
                return fail(400, "verification_record.not_found", "social verification required");
            }
            a.identities.add(rec.value, identity(str(rec.social, "code")));
            return ok(new JsonObject());
        });
        // Native bind (an app API route on the same accounts): the stand-in can't ask the provider,
        // so the SDK's credential names the provider user.
        route(server, "POST", "/v1/me/identities/:provider", (r, a, u) -> {
            if (!verified(st, r, u)) return denied();
            JsonObject body = r.json();
            String id = str(body, "code") != null ? str(body, "code") : str(body, "auth_code") != null ? str(body, "auth_code") : str(body, "access_token");
            if (id == null || id.isEmpty()) return fail(400, "entity.invalid_input", "credential required");
            a.identities.add(StandInServer.segment(r, 4), identity(id));
            return ok(new JsonObject());
        });
        route(server, "DELETE", "/api/my-account/identities/:target", (r, a, u) -> {
            if (!verified(st, r, u)) return denied();
            String target = StandInServer.segment(r, 4);
            if (a.identities.remove(target) == null) return fail(404, "entity.not_exists", "not bound");
            return ok(new JsonObject());
        });

        // MFA.
        route(server, "GET", "/api/my-account/mfa-settings", (r, a, u) -> ok(mfa(a)));
        route(server, "PATCH", "/api/my-account/mfa-settings", (r, a, u) -> {
            if (!verified(st, r, u)) return denied();
            boolean enable = r.json().has("isEnabled") && r.json().get("isEnabled").getAsBoolean();
            if (enable && a.totpSecret == null) return fail(422, "user.missing_mfa", "no usable factor");
            a.mfaEnabled = enable;
            return ok(mfa(a));
        });
        route(server, "POST", "/api/my-account/mfa-verifications/totp-secret/generate", (r, a, u) -> {
            byte[] b = new byte[10];
            RANDOM.nextBytes(b);
            String secret = base32(b);
            a.totpKey = b;
            JsonObject out = obj("secret", secret);
            out.addProperty("url", "otpauth://totp/" + u + "?secret=" + secret);
            return ok(out);
        });
        route(server, "POST", "/api/my-account/mfa-verifications", (r, a, u) -> {
            if (!verified(st, r, u)) return denied();
            JsonObject body = r.json();
            String secret = str(body, "secret");
            String code = str(body, "code");
            byte[] key = a.totpKey;
            if (key == null || !base32(key).equals(secret) || code == null || !totpMatches(key, code)) {
                return fail(400, "session.mfa.invalid_totp_code", "bad code");
            }
            if (a.totpSecret != null) return fail(422, "user.totp_already_in_use", "already set up");
            a.totpSecret = secret;
            return ok(new JsonObject());
        });
        route(server, "POST", "/api/my-account/mfa-verifications/backup-codes/generate", (r, a, u) -> {
            if (!verified(st, r, u)) return denied();
            a.backupCodes.clear();
            JsonArray codes = new JsonArray();
            for (int i = 0; i < 10; i++) {
                String c = token().substring(0, 10);
                a.backupCodes.put(c, false);
                codes.add(c);
            }
            JsonObject out = new JsonObject();
            out.add("codes", codes);
            return ok(out);
        });
        route(server, "GET", "/api/my-account/mfa-verifications/backup-codes", (r, a, u) -> {
            // Without a verification record only the used/unused state is told, not the codes.
            boolean reveal = verified(st, r, u);
            JsonArray codes = new JsonArray();
            a.backupCodes.forEach((c, used) -> {
                JsonObject e = obj("code", reveal ? c : "");
                if (used) e.addProperty("usedAt", Instant.now().toString());
                codes.add(e);
            });
            JsonObject out = new JsonObject();
            out.add("codes", codes);
            return ok(out);
        });

        // Deletion: requested with a verification, scheduled 7 days ahead, cancellable until then.
        route(server, "GET", "/api/my-account/deletion", (r, a, u) -> ok(deletion(a)));
        route(server, "POST", "/api/my-account/deletion", (r, a, u) -> {
            if (!verified(st, r, u)) return denied();
            if (a.deletionScheduledAt != null) return fail(422, "user.deletion_request_already_exists", "already requested");
            a.deletionReason = str(r.json(), "reason");
            a.deletionScheduledAt = Instant.now().plus(7, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString();
            return ok(deletion(a));
        });
        route(server, "DELETE", "/api/my-account/deletion", (r, a, u) -> {
            if (a.deletionScheduledAt == null) return fail(404, "entity.not_exists", "no deletion request");
            a.deletionScheduledAt = null;
            a.deletionReason = null;
            return ok(deletion(a));
        });
    }

    private static StandInServer.Response primary(State st, StandInServer.Request r, Account a, String u, String field, String key) {
        if (!verified(st, r, u)) return denied();
        JsonObject body = r.json();
        Record rec = st.records.get(String.valueOf(str(body, "newIdentifierVerificationRecordId")));
        String value = str(body, field);
        if (rec == null || !rec.verified || !rec.user.equals(u) || !field.equals(rec.type)) {
            return fail(400, "verification_record.not_found", "the new " + field + " is not verified");
        }
        // The app sends the phone normalized the same way the code request was, and the email trimmed.
        if (value == null || !value.equals(rec.value)) return fail(400, "entity.invalid_input", field + " differs from the verified one");
        for (Map.Entry<String, Account> e : st.accounts.entrySet()) {
            if (!e.getKey().equals(u) && value.equals(str(e.getValue().data, key))) {
                return fail(422, "user." + field + "_already_in_use", field + " in use");
            }
        }
        a.data.addProperty(key, value);
        return ok(view(a));
    }

    /** Whether the request carries a verified record of this user in "logto-verification-id". */
    private static boolean verified(State st, StandInServer.Request r, String user) {
        String id = r.header("logto-verification-id");
        Record rec = id == null ? null : st.records.get(id);
        // Any verified record of this user passes, however old it is and however often it was used
        // before, because records are never removed or marked spent; a real identity service's
        // verification records expire after a short time.
        return rec != null && rec.verified && rec.user.equals(user);
    }

    private static JsonObject identity(String providerUser) {
        JsonObject identity = obj("userId", providerUser);
        identity.add("details", obj("name", providerUser));
        return identity;
    }

    /** RFC 6238 with HMAC-SHA1, 30 s steps and 6 digits; the step before and after count too (clock drift). */
    private static boolean totpMatches(byte[] key, String code) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key, "HmacSHA1"));
        long step = System.currentTimeMillis() / 30_000;
        for (long t = step - 1; t <= step + 1; t++) {
            byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(t).array());
            int value = (ByteBuffer.wrap(h, h[19] & 0xf, 4).getInt() & 0x7fffffff) % 1_000_000;
            if (String.format("%06d", value).equals(code)) return true;
        }
        return false;
    }

    /** The bytes of the file part of a multipart/form-data body, or null when it has none. */
    private static byte[] filePart(String contentType, byte[] body) {
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head > 0 && part.substring(0, head).contains("filename=")) {
                return part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }


    private static JsonObject view(Account a) {
        JsonObject v = a.data.deepCopy();
        v.add("profile", a.profile.deepCopy());
        v.add("identities", a.identities.deepCopy());
        v.addProperty("hasPassword", a.password != null);
        return v;
    }

    private static JsonObject mfa(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("isEnabled", a.mfaEnabled);
        o.addProperty("hasUsableFactor", a.totpSecret != null);
        return o;
    }

    private static JsonObject deletion(Account a) {
        boolean scheduled = a.deletionScheduledAt != null;
        JsonObject o = new JsonObject();
        o.addProperty("isScheduled", scheduled);
        o.addProperty("canCancel", scheduled);
        o.addProperty("canUnlink", scheduled);
        if (scheduled) o.addProperty("scheduledAt", a.deletionScheduledAt);
        return o;
    }

    private static StandInServer.Response ok(JsonObject body) {
        return StandInServer.Response.json(200, body);
    }

    private static StandInServer.Response denied() {
        return fail(401, "verification_record.permission_denied", "verification required");
    }

    private static StandInServer.Response fail(int status, String code, String message) {
        JsonObject o = obj("code", code);
        o.addProperty("message", message);
        return StandInServer.Response.json(status, o);
    }

    private static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String token() {
        byte[] b = new byte[18];
        RANDOM.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private static String base32(byte[] bytes) {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
        StringBuilder out = new StringBuilder();
        int buffer = 0, bits = 0;
        for (byte b : bytes) {
            buffer = (buffer << 8) | (b & 0xff);
            bits += 8;
            while (bits >= 5) {
                out.append(alphabet.charAt((buffer >> (bits - 5)) & 31));
                bits -= 5;
            }
        }
        return out.toString();
    }
}
