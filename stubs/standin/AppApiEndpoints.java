// Part of the stand-in server (see StandInServer): the endpoints of the app API (update check, activity tracking, geocoding, social binding).
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class AppApiEndpoints {
    private AppApiEndpoints() {}

    /** One published release of an app. */
    private static final class Release {
        final String version;
        final int build;
        final boolean force;
        final String whatsNew;

        Release(String version, int build, boolean force, String whatsNew) {
            this.version = version;
            this.build = build;
            this.force = force;
            this.whatsNew = whatsNew;
        }
    }

    /** One place of the geocoding table. */
    private static final class Place {
        final double lat;
        final double lng;
        final String country;
        final String countryZh;
        final String area;
        final String areaZh;
        final String city;
        final String cityZh;

        Place(double lat, double lng, String country, String countryZh, String area, String areaZh, String city, String cityZh) {
            this.lat = lat;
            this.lng = lng;
            this.country = country;
            this.countryZh = countryZh;
            this.area = area;
            this.areaZh = areaZh;
            this.city = city;
            this.cityZh = cityZh;
        }
    }

    /** Android releases of the noise meter, oldest first. */
    private static final List<Release> RELEASES = List.of(
            new Release("1.0.0", 1, false, "First release."),
            new Release("1.1.0", 2, false, "Calibration keeps its value between tests."),
            new Release("1.2.0", 3, false, "Faster history list; fixes for recording."));

    private static final List<Place> PLACES = List.of(
            new Place(39.9042, 116.4074, "China", "中国", "Beijing", "北京市", "Beijing", "北京市"),
            new Place(31.2304, 121.4737, "China", "中国", "Shanghai", "上海市", "Shanghai", "上海市"),
            new Place(23.1291, 113.2644, "China", "中国", "Guangdong", "广东省", "Guangzhou", "广州市"),
            new Place(22.5431, 114.0579, "China", "中国", "Guangdong", "广东省", "Shenzhen", "深圳市"),
            new Place(30.2741, 120.1551, "China", "中国", "Zhejiang", "浙江省", "Hangzhou", "杭州市"),
            new Place(30.5728, 104.0668, "China", "中国", "Sichuan", "四川省", "Chengdu", "成都市"),
            new Place(52.5200, 13.4050, "Germany", "德国", "Berlin", "柏林", "Berlin", "柏林"));

    /** Distinct devices a signed-in user may keep active; one more is evicted. */
    private static final int DEVICE_LIMIT = 3;

    static void register(StandInServer server) {
        server.route("GET", "/v1/apps/:slug/platforms/android/check-update", AppApiEndpoints::checkUpdate);

        Map<String, Set<String>> activeDevices = new LinkedHashMap<>();
        server.route("POST", "/v1/tracking/active", request -> trackActive(request, activeDevices));

        server.route("GET", "/v1/geocode/reverse", AppApiEndpoints::reverseGeocode);

        // Carrier one-tap: the switches are this service's settings; a carrier token can only be
        // read by the carrier, whom the stand-in can't ask, so no exchange succeeds.
        Map<String, Boolean> carrierSwitches = Map.of("cmcc_passport", true);
        server.route("GET", "/v1/carrier/switches", r -> {
            JsonObject data = new JsonObject();
            data.add("providers", StandInServer.GSON.toJsonTree(carrierSwitches));
            return ok(data);
        });
        server.route("POST", "/v1/carrier/exchange", r -> {
            JsonObject body = r.json();
            boolean on = body.has("provider") && carrierSwitches.getOrDefault(body.get("provider").getAsString(), false);
            return on ? error(400, "carrier.token_unverifiable", "the carrier can't be asked")
                    : error(403, "carrier.disabled", "provider switched off");
        });

        // Social bind's return from the provider's page: the browser goes on to the app named in
        // the state ("<app slug>~..."), with the provider's answer.
        server.route("GET", "/v1/social-bind/return", r -> {
            String scheme = APP_SCHEMES.get(String.valueOf(r.query.get("state")).split("~")[0]);
            if (scheme == null) return error(400, "invalid_request", "unknown app");
            StringBuilder query = new StringBuilder();
            r.query.forEach((k, v) -> query.append(query.length() == 0 ? '?' : '&').append(IdentityEndpoints.enc(k)).append('=').append(IdentityEndpoints.enc(v)));
            return StandInServer.Response.redirect(scheme + "://callback" + query);
        });
    }

    /** The apps this service knows: slug to the scheme their callbacks open. */
    private static final Map<String, String> APP_SCHEMES = Map.of("noisechecker", "ej.easyjoy.noisechecker.cn");


    /** Answers from the release table and the version the app sends (current_version, current_build). */
    private static StandInServer.Response checkUpdate(StandInServer.Request request) {
        String current = request.query.getOrDefault("current_version", "");
        if (current.isEmpty()) {
            return error(400, "invalid_request", "current_version is required");
        }
        List<Release> newer = new ArrayList<>();
        for (Release r : RELEASES) {
            if (compareVersions(r.version, current) > 0) newer.add(r);
        }
        JsonObject data = new JsonObject();
        data.addProperty("available", !newer.isEmpty());
        if (!newer.isEmpty()) {
            Release latest = newer.get(newer.size() - 1);
            boolean force = false;
            StringBuilder notes = new StringBuilder();
            for (Release r : newer) {
                force |= r.force;
                if (notes.length() > 0) notes.append('\n');
                notes.append(r.version).append(": ").append(r.whatsNew);
            }
            data.addProperty("latest_version", latest.version);
            data.addProperty("latest_build", latest.build);
            data.addProperty("force_update", force);
            data.addProperty("whats_new", notes.toString());
        }
        return ok(data);
    }

    /**
     * Records the device as active; for a signed-in user (bearer token) a device past the limit
     * of distinct devices is answered evicted.
     */
    private static StandInServer.Response trackActive(StandInServer.Request request, Map<String, Set<String>> activeDevices) {
        JsonObject body = request.json();
        String deviceRef = body.has("device_ref") ? body.get("device_ref").getAsString() : "";
        if (deviceRef.isEmpty()) {
            return error(400, "invalid_request", "device_ref is required");
        }
        JsonObject data = new JsonObject();
        boolean evicted = false;
        String auth = request.header("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            synchronized (activeDevices) {
                Set<String> devices = activeDevices.computeIfAbsent(auth.substring(7), k -> new LinkedHashSet<>());
                if (!devices.contains(deviceRef) && devices.size() >= DEVICE_LIMIT) {
                    evicted = true;
                } else {
                    devices.add(deviceRef);
                }
            }
        }
        data.addProperty("evicted", evicted);
        if (evicted) data.addProperty("reason", "device_limit_exceeded");
        return ok(data);
    }

    /** The nearest place of the table to lat/lng, named in Chinese for a zh-* lang. */
    private static StandInServer.Response reverseGeocode(StandInServer.Request request) {
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(request.query.getOrDefault("lat", ""));
            lng = Double.parseDouble(request.query.getOrDefault("lng", ""));
        } catch (NumberFormatException e) {
            return error(400, "invalid_request", "lat and lng are required");
        }
        boolean zh = request.query.getOrDefault("lang", "").startsWith("zh");
        Place best = null;
        double bestKm = Double.MAX_VALUE;
        for (Place p : PLACES) {
            double km = distanceKm(lat, lng, p.lat, p.lng);
            if (km < bestKm) {
                bestKm = km;
                best = p;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("localized_name", zh ? best.cityZh : best.city);
        data.add("country", named(zh ? best.countryZh : best.country));
        data.add("admin_area", named(zh ? best.areaZh : best.area));
        data.add("city", named(zh ? best.cityZh : best.city));
        JsonObject geo = new JsonObject();
        geo.addProperty("latitude", best.lat);
        geo.addProperty("longitude", best.lng);
        data.add("geo", geo);
        return ok(data);
    }

    private static JsonObject named(String name) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        return o;
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Compares dotted versions part by part as numbers ("1.10" > "1.9"); a missing part is 0. */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parsePart(x[i]) : 0;
            int q = i < y.length ? parsePart(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parsePart(String s) {
        try {
            return Integer.parseInt(s.replaceAll("[^0-9].*$", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static StandInServer.Response ok(JsonObject data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("ok", true);
        envelope.add("data", data);
        return StandInServer.Response.json(200, envelope);
    }

    private static StandInServer.Response error(int status, String code, String message) {
        JsonObject err = new JsonObject();
        err.addProperty("code", code);
        err.addProperty("message", message);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("ok", false);
        envelope.add("error", err);
        return StandInServer.Response.json(status, envelope);
    }
}
