package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import static stubserver.StubServer.AUTH;
import static stubserver.StubServer.ApiError;
import static stubserver.StubServer.GOV;
import static stubserver.StubServer.LDJCC;
import static stubserver.StubServer.Raw;

/**
 * Login, the user's data, registration and regions (UserApi), and the agreement page.
 */
final class UserRoutes {

    private UserRoutes() {
    }

    static void register(StubServer server) {
        Store store = server.store;

        server.publicRoute(AUTH + "oauth/user/token", call -> {
            Map<String, String> form = call.form();
            JsonObject user = store.user(form.get("username"));
            if (user == null || !user.get("password").getAsString().equals(form.get("password"))) {
                throw new ApiError("用户名或密码错误");
            }
            JsonObject token = new JsonObject();
            token.addProperty("access_token", server.issueToken(user.get("loginId").getAsString()));
            return token;
        });

        server.route(LDJCC + "user/searchUserInformation", call -> {
            JsonObject user = store.user(call.query("loginId"));
            if (user == null) {
                throw new ApiError("用户不存在");
            }
            JsonObject data = new JsonObject();
            for (String field : new String[]{"userType", "username", "mobile", "company"}) {
                data.add(field, user.get(field));
            }
            return data;
        });

        // The SMS gateway stand-in: the code is printed where the gateway would text it.
        server.publicRoute(LDJCC + "user/sendYzm", call -> {
            String phone = call.query("phone");
            if (phone == null || !phone.matches("^1[3-9]\\d{9}$")) {
                throw new ApiError("手机号格式不正确");
            }
            String code = String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000));
            JsonObject sms = store.find("smsCodes", "phone", phone);
            if (sms == null) {
                sms = new JsonObject();
                sms.addProperty("phone", phone);
                store.list("smsCodes").add(sms);
            }
            sms.addProperty("code", code);
            System.out.println("短信验证码 " + phone + "：" + code);
            JsonObject data = new JsonObject();
            data.addProperty("phone", phone);
            return data;
        });

        server.publicRoute(LDJCC + "user/getOgnztTreeDto", call -> store.list("organisations"));

        server.publicRoute(LDJCC + "user/userRegister", call -> {
            JsonObject form = call.jsonObject();
            for (String field : new String[]{"loginId", "password", "username", "mobile", "yzm", "ognztId"}) {
                if (!form.has(field) || form.get(field).getAsString().isEmpty()) {
                    throw new ApiError("请补全注册信息");
                }
            }
            String mobile = form.get("mobile").getAsString();
            JsonObject sms = store.find("smsCodes", "phone", mobile);
            if (sms == null || !sms.get("code").getAsString().equals(form.get("yzm").getAsString())) {
                throw new ApiError("验证码错误");
            }
            if (store.user(form.get("loginId").getAsString()) != null) {
                throw new ApiError("该账号已注册");
            }
            JsonObject organisation = store.require("organisations", "id", form.get("ognztId").getAsString(), "所属单位不存在");
            JsonObject user = new JsonObject();
            for (String field : new String[]{"loginId", "password", "username", "mobile", "province", "city", "district"}) {
                user.add(field, form.get(field));
            }
            user.add("company", organisation.get("name"));
            user.add("userType", organisation.get("userType"));
            store.add("users", user);
            store.list("smsCodes").remove(sms);
            return "注册成功";
        });

        server.route(LDJCC + "other/searchProvince", call -> regions(store, ""));
        server.route(LDJCC + "other/searchCity", call -> regions(store, call.query("code")));
        server.publicRoute(GOV + "pt/zl/getProvince", call -> regions(store, ""));
        server.publicRoute(GOV + "pt/zl/getCity", call -> regions(store, call.jsonObject().get("province").getAsString()));
        server.publicRoute(GOV + "pt/zl/getDistinct", call -> regions(store, call.jsonObject().get("city").getAsString()));

        // Any path outside the API is the agreement page that NewYsxyActivity shows.
        server.publicRoute("/", call -> new Raw("text/html; charset=utf-8",
                store.value("agreement").getAsString().getBytes(StandardCharsets.UTF_8)));
        server.publicRoute("/api/", call -> {
            throw new ApiError("没有这个接口：" + call.path);
        });
    }

    /** The regions below a parent code ("" for the provinces), as ProvinceBean. */
    private static JsonArray regions(Store store, String parentCode) {
        JsonArray regions = new JsonArray();
        for (JsonObject region : store.list("regions")) {
            if (region.get("parentCode").getAsString().equals(parentCode)) {
                JsonObject bean = new JsonObject();
                bean.add("regionName", region.get("regionName"));
                bean.add("regionCode", region.get("regionCode"));
                regions.add(bean);
            }
        }
        return regions;
    }
}
