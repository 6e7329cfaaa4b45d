// Part of the stand-in server (see StandInServer): the endpoints of the billing service (orders, verification, perks).
package standin;

final class BillingEndpoints {
    private BillingEndpoints() {}

    static void register(StandInServer server) {
    }
}
