// Part of the stand-in server (see StandInServer): the endpoints of the identity service (OIDC sign-in, tokens, my-account API).
package standin;

final class IdentityEndpoints {
    private IdentityEndpoints() {}

    static void register(StandInServer server) {
    }
}
