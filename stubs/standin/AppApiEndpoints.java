// Part of the stand-in server (see StandInServer): the endpoints of the app API (update check, activity tracking, geocoding, social binding).
package standin;

final class AppApiEndpoints {
    private AppApiEndpoints() {}

    static void register(StandInServer server) {
    }
}
