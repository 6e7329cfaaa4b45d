// Part of the stand-in server (see StandInServer): the endpoints of the identity service (OIDC sign-in, tokens, my-account API).
package standin;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class IdentityEndpoints {
    private IdentityEndpoints() {}

    /** What the identity service of one server has issued and stored. */
    public static final class State {
        /** Lifetime of the access tokens it issues; a test may shorten it. */
        public volatile long accessTtlSeconds = 3600;
        final Map<String, String[]> codes = new ConcurrentHashMap<>();      // code -> user, challenge, client, redirect
        final Map<String, Object[]> access = new ConcurrentHashMap<>();     // token -> user, expiry ms
        final Map<String, String> refresh = new ConcurrentHashMap<>();      // token -> user
        final Set<String> knownUsers = ConcurrentHashMap.newKeySet();
        /** Users the service marks as VIP in their custom data (only a test's own call adds one). */
        public final Set<String> vipUsers = ConcurrentHashMap.newKeySet();
    }

    private static final Map<StandInServer, State> STATES = new WeakHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    public static synchronized State state(StandInServer server) {
        return STATES.computeIfAbsent(server, s -> new State());
    }

    /** The user id ("sub") an "Authorization: Bearer" header stands for, or null when unknown or expired. */
    public static String userOf(StandInServer server, StandInServer.Request request) {
        String header = request.header("Authorization");
        if (header == null || !header.startsWith("Bearer ")) return null;
        Object[] entry = state(server).access.get(header.substring(7));
        if (entry == null || (Long) entry[1] < System.currentTimeMillis()) return null;
        return (String) entry[0];
    }

    static void register(StandInServer server) {
        State st = state(server);

        // The hosted sign-in page: the user names themselves with login_hint, or picks a native
        // provider with connector=wechat|qq|alipay.
        server.route("GET", "/oidc/auth", r -> {
            String redirect = r.query.get("redirect_uri");
            String state = r.query.get("state");
            if (redirect == null || r.query.get("client_id") == null) {
                return StandInServer.Response.json(400, Map.of("error", "invalid_request"));
            }
            String connector = r.query.get("connector");
            if (connector != null) {
                return StandInServer.Response.redirect(redirect + "?native=" + enc(connector));
            }
            String user = r.query.get("login_hint");
            String challenge = r.query.get("code_challenge");
            if (user == null || user.isEmpty() || challenge == null || !"S256".equals(r.query.get("code_challenge_method"))) {
                return StandInServer.Response.redirect(redirect + "?error=invalid_request&state=" + enc(state));
            }
            String code = token();
            st.codes.put(code, new String[] {user, challenge, r.query.get("client_id"), redirect});
            return StandInServer.Response.redirect(redirect + "?code=" + enc(code) + "&state=" + enc(state));
        });

        server.route("POST", "/oidc/token", r -> {
            Map<String, String> f = r.form();
            String grant = String.valueOf(f.get("grant_type"));
            switch (grant) {
                case "authorization_code": {
                    String[] entry = f.get("code") == null ? null : st.codes.remove(f.get("code"));
                    if (entry == null) return error("invalid_grant", "unknown or used code");
                    if (!entry[2].equals(f.get("client_id")) || !entry[3].equals(f.get("redirect_uri"))) {
                        return error("invalid_grant", "client or redirect_uri mismatch");
                    }
                    String verifier = f.get("code_verifier");
                    if (verifier == null || !s256(verifier).equals(entry[1])) {
                        return error("invalid_grant", "PKCE verification failed");
                    }
                    return issue(st, "user-" + entry[0]);
                }
                case "refresh_token": {
                    String user = f.get("refresh_token") == null ? null : st.refresh.remove(f.get("refresh_token"));
                    if (user == null) return error("invalid_grant", "refresh token revoked or unknown");
                    return issue(st, user);
                }
                case "urn:nm:grant-type:native": {
                    String provider = f.get("provider");
                    String code = f.get("code");
                    if (provider == null || code == null || code.isEmpty()) return error("invalid_grant", "no native credential");
                    return issue(st, provider + "-" + code);
                }
                default:
                    return error("unsupported_grant_type", grant);
            }
        });

        server.route("POST", "/oidc/token/revocation", r -> {
            String token = r.form().get("token");
            if (token != null) st.refresh.remove(token);
            return new StandInServer.Response(200, "text/plain", new byte[0]);
        });

        server.route("GET", "/oidc/me", r -> {
            String user = userOf(server, r);
            if (user == null) return StandInServer.Response.json(401, Map.of("error", "invalid_token"));
            JsonObject claims = new JsonObject();
            claims.addProperty("sub", user);
            String name = user.startsWith("user-") ? user.substring(5) : user;
            claims.addProperty("name", name);
            claims.addProperty("username", name);
            JsonObject custom = new JsonObject();
            custom.addProperty("vip", st.vipUsers.contains(user));
            claims.add("custom_data", custom);
            claims.addProperty("is_new_user", st.knownUsers.add(user));
            return StandInServer.Response.json(200, claims);
        });

        // The session's event reports (sign-in, foreground); they are kept in the server's record.
        server.route("POST", "/v1/tracking/events", r -> StandInServer.Response.json(200, Map.of("ok", true)));
        // Alipay sign-in starts before anyone is signed in: the auth info names the calling app.
        server.route("POST", "/v1/social/alipay/auth-info", r ->
                StandInServer.Response.json(200, Map.of("auth_info", alipayAuthInfo(r.header("X-App-Slug")))));
        AccountCenterEndpoints.register(server);
    }

    /** An Alipay auth-info string for [app], with a fresh target id; the stand-in has no Alipay key to sign it with. */
    static String alipayAuthInfo(String app) {
        return "apiname=com.alipay.account.auth&app_id=" + enc(app) + "&app_name=mc&auth_type=AUTHACCOUNT"
                + "&biz_type=openservice&method=alipay.open.auth.sdk.code.get&product_id=APP_FAST_LOGIN&scope=kuaijie"
                + "&target_id=" + token();
    }

    /**
     * The token response here carries only access_token, refresh_token, token_type and expires_in.
     * An OpenID Connect provider's response to a code grant with the openid scope also carries an
     * id_token, which this stub never issues; the user's claims are available only from /oidc/me.
     */
    private static StandInServer.Response issue(State st, String user) {
        String access = token();
        String refresh = token();
        st.access.put(access, new Object[] {user, System.currentTimeMillis() + st.accessTtlSeconds * 1000});
        st.refresh.put(refresh, user);
        JsonObject body = new JsonObject();
        body.addProperty("access_token", access);
        body.addProperty("refresh_token", refresh);
        body.addProperty("token_type", "Bearer");
        body.addProperty("expires_in", st.accessTtlSeconds);
        return StandInServer.Response.json(200, body);
    }

    private static StandInServer.Response error(String error, String description) {
        return StandInServer.Response.json(400, Map.of("error", error, "error_description", description));
    }

    private static String token() {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    static String s256(String verifier) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(d);
    }

    static String enc(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }
}
