// Part of the stand-in server (see StandInServer): the endpoints of the app API (update check, activity tracking, geocoding, social binding).
package standin;

import com.google.gson.JsonObject;

final class AppApiEndpoints {
    private AppApiEndpoints() {}

    /** The places the reverse geocoder knows: country, admin area, city, local name, lat, lng. */
    private static final String[][] PLACES = {
            {"China", "Beijing", "Beijing", "Dongcheng", "39.9288", "116.3889"},
            {"China", "Shanghai", "Shanghai", "Huangpu", "31.2304", "121.4737"},
            {"China", "Guangdong", "Shenzhen", "Futian", "22.5431", "114.0579"},
            {"China", "Zhejiang", "Hangzhou", "Xihu", "30.2741", "120.1551"},
            {"China", "Sichuan", "Chengdu", "Jinjiang", "30.5728", "104.0668"},
    };

    static void register(StandInServer server) {
        // Reverse geocoding (remotedata.NmGeocode): the place nearest to lat/lng.
        server.route("GET", "/v1/geocode/reverse", request -> {
            double lat = Double.parseDouble(request.query.getOrDefault("lat", "NaN"));
            double lng = Double.parseDouble(request.query.getOrDefault("lng", "NaN"));
            if (Double.isNaN(lat) || Double.isNaN(lng)) {
                JsonObject error = new JsonObject();
                error.addProperty("code", "bad_request");
                error.addProperty("message", "lat and lng are required");
                JsonObject body = new JsonObject();
                body.addProperty("ok", false);
                body.add("error", error);
                return StandInServer.Response.json(400, body);
            }
            String[] nearest = PLACES[0];
            double best = Double.MAX_VALUE;
            for (String[] place : PLACES) {
                double dLat = lat - Double.parseDouble(place[4]);
                double dLng = lng - Double.parseDouble(place[5]);
                double d = dLat * dLat + dLng * dLng;
                if (d < best) {
                    best = d;
                    nearest = place;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("localized_name", nearest[3]);
            data.add("country", named(nearest[0]));
            data.add("admin_area", named(nearest[1]));
            data.add("city", named(nearest[2]));
            JsonObject geo = new JsonObject();
            geo.addProperty("latitude", Double.parseDouble(nearest[4]));
            geo.addProperty("longitude", Double.parseDouble(nearest[5]));
            data.add("geo", geo);
            JsonObject body = new JsonObject();
            body.addProperty("ok", true);
            body.add("data", data);
            return StandInServer.Response.json(200, body);
        });
    }

    private static JsonObject named(String name) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        return o;
    }
}
