// Part of the stand-in server (see StandInServer): the endpoints of the older user API of UserHttpService.
package standin;

final class UserApiEndpoints {
    private UserApiEndpoints() {}

    static void register(StandInServer server) {
    }
}
