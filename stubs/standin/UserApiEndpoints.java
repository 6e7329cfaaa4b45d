// Part of the stand-in server (see StandInServer): the endpoints of the older user API of UserHttpService.
// Accounts, tokens, mailed codes and feedback live in memory per server; nothing is made VIP.
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadLocalRandom;

public final class UserApiEndpoints {
    private UserApiEndpoints() {}

    /** One account as the server keeps it. */
    public static final class Account {
        public final String userId;
        public String account = "";
        public String password;
        public String email = "";
        public int emailCheck;
        public String nickname;
        public String name;
        public Integer sex;
        public String birthday;
        public String bloodType;
        public String provinceCode;
        public String cityCode;
        public String areaCode;
        public String address;
        public String headImg;
        public String signUpType = "account";
        public final Map<String, String> thirdIds = new LinkedHashMap<>();
        final String createTime = String.valueOf(System.currentTimeMillis());

        Account(String userId) {
            this.userId = userId;
        }
    }

    /** A mail the server sent: to whom, what kind ("email" or "up_pass") and the code in it. */
    public static final class Mail {
        public final String to;
        public final String type;
        public final String code;

        Mail(String to, String type, String code) {
            this.to = to;
            this.type = type;
            this.code = code;
        }
    }

    /** What one server stored. */
    public static final class State {
        public final List<Account> accounts = new ArrayList<>();
        public final Map<String, Account> tokens = new LinkedHashMap<>();
        public final List<Mail> mails = new ArrayList<>();
        public final List<JsonObject> feedback = new ArrayList<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        /** The OAID certificates issued, by app package (a test stores one). */
        public final Map<String, String> oaidCerts = new LinkedHashMap<>();
        /** The device reports received, by the device identifier the server issued. */
        public final Map<String, List<JsonObject>> deviceReports = new LinkedHashMap<>();
        private int nextId = 1000;
    }

    private static final Map<StandInServer, State> STATES = new WeakHashMap<>();

    /** The accounts, mails and feedback the given server stored. */
    public static synchronized State state(StandInServer server) {
        return STATES.computeIfAbsent(server, s -> new State());
    }

    static void register(StandInServer server) {
        State st = state(server);
        server.route("POST", "/apiLogin/register", r -> { synchronized (st) { return register(st, r.json()); } });
        server.route("POST", "/apiLogin/login", r -> { synchronized (st) { return login(st, r.json()); } });
        server.route("GET", "/apiLogin/loginOut", r -> { synchronized (st) {
            Account a = st.tokens.remove(token(r));
            return a == null ? fail(401, "未登录") : ok(null);
        } });
        server.route("POST", "/apiLogin/sendEmailCode", r -> { synchronized (st) { return sendEmailCode(st, r.json()); } });
        server.route("POST", "/product/api/user/resetCheck", r -> { synchronized (st) {
            Account a = find(st, str(r.json(), "account"));
            if (a == null) return result(0, "账号不存在", 0);
            if (a.email.isEmpty()) return result(0, "账号未绑定邮箱，无法通过邮箱找回密码", 3);
            return result(0, null, 1);
        } });
        server.route("POST", "/api/user/resetUserPwd", r -> { synchronized (st) { return resetPassword(st, r.json()); } });
        server.route("POST", "/api/user/updateUserPwd", r -> { synchronized (st) {
            Account a = st.tokens.get(token(r));
            return updatePassword(st, a, r.json(), false);
        } });
        server.route("POST", "/product/api/user/updateUserPwd", r -> { synchronized (st) {
            Account a = st.tokens.get(token(r));
            return updatePassword(st, a, r.json(), true);
        } });
        // Alipay sign-in's auth info, for the app package the globalParams name; no token needed.
        server.route("GET", "/apiThirdLogin/getAuthInfoStr", r -> {
            return ok(IdentityEndpoints.alipayAuthInfo(appPackage(r)));
        });
        server.route("GET", "/apiThirdLogin/qqQuickLogin", r -> { synchronized (st) {
            return thirdLogin(st, "qq", r.query.get("thirdUserId"));
        } });
        // The stand-in has no provider to exchange the code with, so the code names the third-party user.
        server.route("GET", "/apiThirdLogin/thirdQuickLogin", r -> { synchronized (st) {
            String id = r.query.containsKey("thirdUserId") ? r.query.get("thirdUserId") : r.query.get("code");
            return thirdLogin(st, r.query.get("thirdType"), id);
        } });
        server.route("GET", "/product/apiThirdLogin/skipBindLogin", r -> { synchronized (st) {
            String type = r.query.get("thirdUserType");
            String id = r.query.get("thirdUserId");
            if (isEmpty(type) || isEmpty(id)) return fail(1, "缺少第三方账号信息");
            Account a = byThird(st, type, id);
            if (a == null) {
                a = newAccount(st);
                a.thirdIds.put(type, id);
                a.signUpType = type;
            }
            return ok(thirdState(type, id, issueToken(st, a), true));
        } });
        server.route("GET", "/product/apiThirdLogin/api/checkThirdBind", r -> { synchronized (st) {
            boolean bound = byThird(st, r.query.get("thirdUserType"), r.query.get("thirdUserId")) != null;
            return params(bound, 0, null);
        } });
        // A carrier token can only be read by the carrier, whom the stand-in can't ask: no number is
        // ever confirmed as this device's and no carrier sign-in succeeds.
        server.route("GET", "/product/apiLogin/api/checkMobile", r -> {
            JsonObject res = new JsonObject();
            res.addProperty("self", 1);
            return ok(res);
        });
        server.route("GET", "/product/apiLogin/api/chinaMobileLogin", r -> fail(1, "本机号码一键登录不可用"));
        server.route("GET", "/product/apiLogin/api/chinaMobilePerm", r -> ok(false));

        server.route("GET", "/api/user/getUserInfo", r -> { synchronized (st) {
            Account a = st.tokens.get(token(r));
            return a == null ? fail(401, "未登录") : ok(userJson(a, token(r)));
        } });
        server.route("POST", "/api/user/updateUserInfo", r -> { synchronized (st) {
            Account a = st.tokens.get(token(r));
            if (a == null) return fail(401, "未登录");
            JsonObject b = r.json();
            a.nickname = str(b, "nickname");
            a.name = str(b, "name");
            a.birthday = str(b, "birthday");
            a.sex = b.has("sex") && !b.get("sex").isJsonNull() ? b.get("sex").getAsInt() : null;
            a.bloodType = str(b, "bloodType");
            a.provinceCode = str(b, "provinceCode");
            a.cityCode = str(b, "cityCode");
            a.areaCode = str(b, "areaCode");
            a.address = str(b, "address");
            a.headImg = str(b, "userImage");
            return ok(null);
        } });
        server.route("POST", "/api/common/upload", r -> { synchronized (st) {
            if (st.tokens.get(token(r)) == null) return fail(401, "未登录");
            if (r.body.length == 0) return fail(1, "文件为空");
            String name = UUID.randomUUID() + ".jpg";
            st.files.put(name, r.body);
            JsonObject res = new JsonObject();
            res.addProperty("url", server.baseUrl() + "/files/" + name);
            return ok(res);
        } });
        server.route("GET", "/files/:name", r -> {
            byte[] data;
            synchronized (st) { data = st.files.get(StandInServer.segment(r, 2)); }
            return data == null ? fail(404, "not found") : new StandInServer.Response(200, "image/jpeg", data);
        });
        server.route("POST", "/product/api/user/updateEmail", r -> { synchronized (st) {
            Account a = st.tokens.get(token(r));
            JsonObject b = r.json();
            String check = checkIdentity(a, b);
            if (check != null) return params(false, 1, check);
            String email = str(b, "email");
            if (isEmpty(email) || !email.contains("@")) return params(false, 1, "邮箱格式不正确");
            a.email = email;
            a.emailCheck = 0;
            return params(true, 0, null);
        } });
        server.route("POST", "/product/api/user/updateAccount", r -> { synchronized (st) {
            Account a = st.tokens.get(token(r));
            JsonObject b = r.json();
            String check = checkIdentity(a, b);
            if (check != null) return params(false, 1, check);
            String account = str(b, "account");
            if (isEmpty(account)) return params(false, 1, "请输入手机号码");
            Account other = find(st, account);
            if (other != null && other != a) return params(false, 10010, "该手机号已单独注册账户");
            a.account = account;
            return params(true, 0, null);
        } });
        server.route("POST", "/product/api/user/perfectUser", r -> { synchronized (st) {
            Account a = st.tokens.get(token(r));
            JsonObject b = r.json();
            String account = str(b, "account");
            String password = str(b, "password");
            String message = null;
            if (a == null) message = "未登录";
            else if (isEmpty(account) || isEmpty(password)) message = "请输入手机号和密码";
            else if (!password.equals(str(b, "rePassword"))) message = "两次密码不一致";
            else if (find(st, account) != null && find(st, account) != a) message = "该手机号已注册";
            JsonObject res = new JsonObject();
            if (message != null) {
                res.addProperty("token", "");
                return envelope(false, 1, message, res);
            }
            a.account = account;
            a.password = password;
            st.tokens.values().removeIf(x -> x == a);
            res.addProperty("token", issueToken(st, a));
            return ok(res);
        } });
        server.route("GET", "/product/api/user/checkPassword", r -> { synchronized (st) {
            Account a = st.tokens.get(token(r));
            if (a == null) return fail(401, "未登录");
            JsonObject res = new JsonObject();
            res.addProperty("account", a.account);
            res.addProperty("hasPassword", !isEmpty(a.password));
            return ok(res);
        } });
        server.route("GET", "/api/user/logOutAccount", r -> { synchronized (st) {
            Account a = st.tokens.get(token(r));
            if (a == null) return fail(401, "未登录");
            if (isEmpty(r.query.get("reason"))) return fail(1, "请输入删除原因");
            if (a.password == null || !a.password.equals(r.query.get("password"))) return fail(1002, "密码错误");
            st.accounts.remove(a);
            st.tokens.values().removeIf(x -> x == a);
            return ok(null);
        } });
        server.route("POST", "/api/user/saveFeedback", r -> { synchronized (st) {
            JsonObject b = r.json();
            if (isEmpty(str(b, "content")) || str(b, "content").trim().isEmpty()) return fail(1, "反馈内容不能为空");
            st.feedback.add(b);
            return ok(null);
        } });
        // A device keeps the identifier it was issued; a report without a known one gets a new one.
        server.route("POST", "/api/device/reportInfo", r -> { synchronized (st) {
            JsonObject b = r.json();
            String id = str(b, "deviceIdentify");
            if (isEmpty(id) || !st.deviceReports.containsKey(id)) id = UUID.randomUUID().toString();
            st.deviceReports.computeIfAbsent(id, k -> new ArrayList<>()).add(b);
            JsonObject res = new JsonObject();
            res.addProperty("deviceIdentify", id);
            return ok(res);
        } });
        server.route("GET", "/api/product/getOaidFile", r -> { synchronized (st) {
            String pkg = appPackage(r);
            String cert = st.oaidCerts.get(pkg);
            if (cert == null) return fail(1, "没有证书");
            JsonObject c = new JsonObject();
            c.addProperty("originContent", cert);
            c.addProperty("originName", pkg + ".cert.pem");
            return ok(c);
        } });
    }

    private static StandInServer.Response register(State st, JsonObject b) {
        String account = str(b, "account");
        String password = str(b, "password");
        if (isEmpty(account) || isEmpty(password)) return fail(1, "请输入账号和密码");
        if (!password.equals(str(b, "rePassword"))) return fail(1, "两次密码不一致");
        if (find(st, account) != null) return fail(1003, "该账号已注册");
        String type = str(b, "thirdUserType");
        String id = str(b, "thirdUserId");
        if (!isEmpty(type) && !isEmpty(id) && byThird(st, type, id) != null) return fail(1004, "该第三方账号已绑定其他账号");
        Account a = newAccount(st);
        a.account = account;
        a.password = password;
        if (!isEmpty(type) && !isEmpty(id)) a.thirdIds.put(type, id);
        return ok(null);
    }

    private static StandInServer.Response login(State st, JsonObject b) {
        Account a = find(st, str(b, "account"));
        if (a == null || a.password == null || !a.password.equals(str(b, "password"))) {
            return fail(1002, "账号或密码错误");
        }
        String type = str(b, "thirdUserType");
        String id = str(b, "thirdUserId");
        JsonObject res = new JsonObject();
        if (!isEmpty(type) && !isEmpty(id)) {
            String bound = a.thirdIds.get(type);
            if (bound != null && !bound.equals(id) && intOf(b, "isMerge") != 1) {
                res.addProperty("token", "");
                res.addProperty("existBind", 1);
                return envelope(false, 1005, "该账号已绑定其他第三方账号", res);
            }
            Account other = byThird(st, type, id);
            if (other != null && other != a) other.thirdIds.remove(type);
            a.thirdIds.put(type, id);
        }
        res.addProperty("token", issueToken(st, a));
        res.addProperty("existBind", 0);
        return ok(res);
    }

    private static StandInServer.Response sendEmailCode(State st, JsonObject b) {
        String email = str(b, "email");
        String type = str(b, "type");
        Account a = null;
        for (Account x : st.accounts) {
            if (!isEmpty(email) && (email.equals(x.email) || email.equals(x.account))) a = x;
        }
        if (a == null || a.email.isEmpty()) return params(false, 1, "邮箱未绑定");
        String code = "up_pass".equals(type) ? String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000)) : null;
        st.mails.add(new Mail(a.email, type, code));
        return params(true, 0, null);
    }

    private static StandInServer.Response resetPassword(State st, JsonObject b) {
        Account a = find(st, str(b, "account"));
        String password = str(b, "password");
        if (a == null) return params(false, 1, "账号不存在");
        // Without a code the number must have been verified by the carrier, which the stand-in can't do.
        String code = str(b, "code");
        if (intOf(b, "type") == 1 || isEmpty(code)) return params(false, 1, "无法验证本机号码，请使用邮箱验证码");
        Mail mail = null;
        for (Mail m : st.mails) {
            if (m.to.equals(a.email) && "up_pass".equals(m.type)) mail = m;
        }
        if (mail == null || !mail.code.equals(code)) return params(false, 1, "验证码错误");
        if (isEmpty(password) || !password.equals(str(b, "rePassword"))) return params(false, 1, "两次密码不一致");
        st.mails.remove(mail);
        a.password = password;
        st.tokens.values().removeIf(x -> x == a);
        return params(true, 0, null);
    }

    private static StandInServer.Response updatePassword(State st, Account a, JsonObject b, boolean product) {
        String message = null;
        if (a == null) message = "未登录";
        else if (intOf(b, "verifyType") == 1) message = "无法验证本机号码，请输入原密码";
        else if (a.password == null || !a.password.equals(str(b, "oldPassword"))) message = "原密码错误";
        else if (isEmpty(str(b, "password")) || !str(b, "password").equals(str(b, "rePassword"))) message = "两次新密码输入不一致";
        if (message != null) return params(false, 1, message);
        a.password = str(b, "password");
        // The product variant asks the user to sign in again; the older one keeps the session.
        if (product) st.tokens.values().removeIf(x -> x == a);
        return params(true, 0, null);
    }

    private static StandInServer.Response thirdLogin(State st, String type, String id) {
        if (isEmpty(type) || isEmpty(id)) return fail(1, "第三方登录失败");
        Account a = byThird(st, type, id);
        return ok(thirdState(type, id, a == null ? "" : issueToken(st, a), a != null));
    }

    /** A password, or for verifyType 1 a carrier check that the stand-in can't make. */
    private static String checkIdentity(Account a, JsonObject b) {
        if (a == null) return "未登录";
        if (intOf(b, "verifyType") == 1) return "无法验证本机号码，请输入密码";
        if (a.password == null || !a.password.equals(str(b, "password"))) return "密码错误";
        return null;
    }

    private static JsonObject thirdState(String type, String id, String token, boolean bound) {
        JsonObject res = new JsonObject();
        res.addProperty("thirdUserType", type);
        res.addProperty("thirdUserId", id);
        res.addProperty("token", token);
        res.addProperty("bindAccount", bound);
        res.addProperty("otherAli", false);
        res.addProperty("existBind", 0);
        return res;
    }

    private static JsonObject userJson(Account a, String token) {
        JsonObject u = new JsonObject();
        u.addProperty("token", token);
        u.addProperty("account", a.account);
        u.addProperty("userId", a.userId);
        u.addProperty("telephoneArea", "86");
        u.addProperty("qqOpenId", a.thirdIds.get("qq"));
        u.addProperty("wxOpenId", a.thirdIds.get("wechat"));
        u.addProperty("aliUserId", a.thirdIds.get("alipay"));
        u.addProperty("vipState", 0);
        u.addProperty("status", 1);
        u.addProperty("email", a.email);
        u.addProperty("emailCheck", a.emailCheck);
        u.addProperty("nickname", a.nickname);
        u.addProperty("remark", "");
        u.addProperty("telephone", a.account);
        u.addProperty("name", a.name);
        u.addProperty("sex", a.sex);
        u.addProperty("birthday", a.birthday);
        u.addProperty("bloodType", a.bloodType);
        u.addProperty("provinceCode", a.provinceCode);
        u.addProperty("cityCode", a.cityCode);
        u.addProperty("areaCode", a.areaCode);
        u.addProperty("address", a.address);
        u.addProperty("createTime", a.createTime);
        u.addProperty("signUpType", a.signUpType);
        u.addProperty("headImg", a.headImg);
        return u;
    }

    private static Account newAccount(State st) {
        Account a = new Account(String.valueOf(st.nextId++));
        st.accounts.add(a);
        return a;
    }

    private static String issueToken(State st, Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, a);
        return token;
    }

    private static Account find(State st, String account) {
        if (isEmpty(account)) return null;
        for (Account a : st.accounts) {
            if (account.equals(a.account)) return a;
        }
        return null;
    }

    private static Account byThird(State st, String type, String id) {
        if (isEmpty(type) || isEmpty(id)) return null;
        for (Account a : st.accounts) {
            if (id.equals(a.thirdIds.get(type))) return a;
        }
        return null;
    }

    private static String token(StandInServer.Request r) {
        String t = r.header("token");
        return t != null ? t : r.query.get("token");
    }

    private static String str(JsonObject b, String key) {
        return b.has(key) && !b.get(key).isJsonNull() ? b.get(key).getAsString() : null;
    }

    /** The app package the request's globalParams header names, or null. */
    private static String appPackage(StandInServer.Request r) {
        String params = r.header("globalParams");
        return params == null ? null : str(com.google.gson.JsonParser.parseString(params).getAsJsonObject(), "appPackage");
    }

    private static int intOf(JsonObject b, String key) {
        return b.has(key) && !b.get(key).isJsonNull() ? b.get(key).getAsInt() : 0;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static StandInServer.Response envelope(boolean success, int code, String message, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (result instanceof JsonObject) o.add("result", (JsonObject) result);
        else if (result instanceof Boolean) o.addProperty("result", (Boolean) result);
        else if (result instanceof Integer) o.addProperty("result", (Integer) result);
        else if (result instanceof String) o.addProperty("result", (String) result);
        return StandInServer.Response.json(200, o);
    }

    private static StandInServer.Response ok(Object result) {
        return envelope(true, 0, "成功", result);
    }

    private static StandInServer.Response fail(int code, String message) {
        return envelope(false, code, message, null);
    }

    /** Replies whose result is a flag (CheckParamsResult, EmailCheckResult, PasswordInfoResponse). */
    private static StandInServer.Response params(boolean result, int code, String message) {
        return envelope(result, code, message, result);
    }

    /** CheckAccountResult: result is a number. */
    private static StandInServer.Response result(int code, String message, int result) {
        return envelope(result == 1 || result == 2, code, message, result);
    }
}
