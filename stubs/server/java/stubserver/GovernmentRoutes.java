/*
 * Registers the home-list, booking, indicator and location-picker routes, all reading and writing
 * the shared Store. Both bookings pick an inspection vehicle with freeVehicle, which chooses the
 * vehicle whose clbh appears in the fewest records of the named collection and throws ApiError
 * when there are no vehicles. The oil-detection booking builds one base record, then copies it
 * into one task per OIL_TYPES block present in the body, each with its own jctype and jcxm. ypbh
 * is set only after store.add, and its digits come from the task's id. latestResults sorts
 * finished tasks (jczt "2") by jcbgsj, newest first, and keeps at most ten.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Store.requireText;
import static stubserver.Store.text;
import static stubserver.StubServer.ApiError;
import static stubserver.StubServer.GOV;
import static stubserver.StubServer.LDJCC;
import static stubserver.StubServer.Raw;

/**
 * Home lists, settings and the government user's bookings (issue: home, settings, bookings), and
 * the map picker page.
 */
final class GovernmentRoutes {

    /** The oil types of zfjcyy: its block in the body, its key in jcxmDto and IndexItemBean, its indexItems id, tasks' jctype, its name. */
    private static final String[][] OIL_TYPES = {
            {"ldjcQyjc", "qy", "7", "1", "汽油"},
            {"ldjcCyjc", "cy", "8", "2", "柴油"},
            {"ldjcCynsjc", "cyns", "10", "3", "车用尿素"},
            {"tjjjc", "tjj", "9", "4", "添加剂"},
            {"ldjcYcqyjc", "ycqy", "11", "5", "乙醇汽油"}};

    private GovernmentRoutes() {
    }

    static void register(StubServer server) {
        Store store = server.store;

        // The latest finished detections: all of them for the government, a driver's own for him.
        server.route(LDJCC + "jcrw/searchHostInterface", call -> latestResults(store, null));
        server.route(LDJCC + "jcrw/searchSjHostInterface", call -> latestResults(store, call.loginId()));

        // A booked inspection vehicle: the vehicle with the fewest orders goes with it.
        server.route(GOV + "appzf/ldjcc/zfjccyy", call -> {
            JsonObject form = call.jsonObject();
            JsonObject order = new JsonObject();
            for (String field : new String[]{"yydw", "yyr", "lxfs", "yykssj", "yyjssj", "address", "latitude", "longitude"}) {
                order.addProperty(field, text(form, field));
            }
            requireText(order, "请补充提交信息", "yydw", "yyr", "lxfs", "yykssj", "yyjssj");
            if (text(order, "yyjssj").compareTo(text(order, "yykssj")) < 0) {
                throw new ApiError("结束时间不能早于开始时间");
            }
            JsonObject vehicle = freeVehicle(store, "vehicleOrders");
            for (String field : new String[]{"clbh", "gssyy", "driver"}) {
                order.add(field, vehicle.get(field));
            }
            order.addProperty("booker", call.loginId());
            order.addProperty("gzzt", "");
            store.add("vehicleOrders", order);
            return "预约成功，检测车" + text(vehicle, "clbh");
        });

        server.route(GOV + "appzf/ldjc/jyzmc", call -> {
            String name = call.query("jyzmc") == null ? "" : call.query("jyzmc");
            JsonArray stations = new JsonArray();
            for (JsonObject station : store.list("stations")) {
                if (text(station, "jyzmc").contains(name)) {
                    stations.add(station);
                }
            }
            return stations;
        });

        // The indicators of the oil types whose ids the body lists, by IndexItemBean's group keys.
        server.route(GOV + "appzf/ldjcc/jccjcxm", call -> {
            JsonObject groups = new JsonObject();
            for (JsonElement id : call.json().getAsJsonArray()) {
                for (String[] type : OIL_TYPES) {
                    if (type[2].equals(id.getAsString())) {
                        groups.add(type[1], store.value("indexItems").getAsJsonObject().get(type[2]).deepCopy());
                    }
                }
            }
            return groups;
        });

        // An oil detection booking: one task per chosen oil type. dataType "1" is booked at a
        // station (ldjcYyjcxx), "2" is a station oil sample on the vehicle order ldjcYyjccxx.id.
        server.route(GOV + "appzf/ldjc/zfjcyy", call -> {
            JsonObject body = call.jsonObject();
            String dataType = text(body, "dataType");
            if (!"1".equals(dataType) && !"2".equals(dataType)) {
                throw new ApiError("预约类型不正确");
            }
            JsonObject form = object(body, "1".equals(dataType) ? "ldjcYyjcxx" : "ldjcYyjccxx");
            requireText(form, "请补全信息", "yysj", "sjjg", "dz");
            JsonObject base = new JsonObject();
            base.addProperty("dataType", dataType);
            if ("1".equals(dataType)) {
                JsonObject vehicle = freeVehicle(store, "tasks");
                base.add("clbh", vehicle.get("clbh"));
                base.add("driver", vehicle.get("driver"));
                for (String field : new String[]{"sssf", "ssds", "ssqx"}) {
                    base.addProperty(field, text(form, field));
                }
                base.addProperty("yyjssj", text(form, "yyjssj"));
            } else {
                JsonObject order = store.require("vehicleOrders", "id", text(form, "id"), "检测车订单不存在");
                base.add("orderId", order.get("id"));
                base.add("clbh", order.get("clbh"));
                base.add("driver", order.get("driver"));
                base.addProperty("yyjssj", text(form, "jssj"));
            }
            JsonObject station = store.require("stations", "jyzbh", text(form, "sjjg"), "检测站点不存在");
            base.addProperty("booker", call.loginId());
            base.add("sjjg", station.get("jyzmc"));
            base.add("jyzbh", station.get("jyzbh"));
            base.addProperty("yyjcsj", text(form, "yysj"));
            for (String field : new String[]{"dz", "address", "latitude", "longitude"}) {
                base.addProperty(field, text(form, field));
            }
            base.addProperty("jczt", "0");
            JsonObject jcxm = object(body, "jcxmDto");
            List<JsonObject> tasks = new ArrayList<>();
            for (String[] type : OIL_TYPES) {
                if (!body.has(type[0])) {
                    continue;
                }
                List<String> grades = new ArrayList<>();
                JsonObject block = object(body, type[0]);
                if (block.has("yhbhList")) {
                    block.getAsJsonArray("yhbhList").forEach(grade -> grades.add(grade.getAsString()));
                    if (grades.isEmpty()) {
                        throw new ApiError("请选择" + type[4] + "指标项");
                    }
                }
                if (text(jcxm, type[1]).isEmpty()) {
                    throw new ApiError("请选择" + type[4] + "检测项目");
                }
                JsonObject task = base.deepCopy();
                task.addProperty("jctype", Integer.parseInt(type[3]));
                task.addProperty("yhbh", String.join(",", grades));
                task.addProperty("jcxm", text(jcxm, type[1]));
                tasks.add(task);
            }
            if (tasks.isEmpty()) {
                throw new ApiError("请选择检测类型");
            }
            for (JsonObject task : tasks) {
                store.add("tasks", task);
                task.addProperty("ypbh", "YP" + text(task, "yyjcsj").substring(0, 10).replace("-", "") + task.get("id").getAsInt());
            }
            return "预约成功";
        });

        // The map picker's stand-in (GetAddressActivity): a plain form whose choice goes to
        // backurl?latng=<lat>,<lng>&addr=<address>.
        server.publicRoute("/web/mapComponents/locationPicker/v/index.html", call -> {
            String backurl = call.query("backurl") == null ? "http://callback" : call.query("backurl");
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>选择位置</title></head><body>"
                    + "<form action=\"" + backurl.replace("\"", "&quot;") + "\" method=\"get\">"
                    + "<p>纬度,经度 <input name=\"latng\" value=\"39.9075,116.4274\"></p>"
                    + "<p>地址 <input name=\"addr\" value=\"北京市东城区建国门内大街1号\"></p>"
                    + "<p><button type=\"submit\">确定</button></p></form></body></html>";
            return new Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        });
    }

    /** The home list rows (MainListShowBean) of the latest finished tasks, of one driver or all. */
    private static JsonArray latestResults(Store store, String driver) {
        List<JsonObject> finished = new ArrayList<>();
        for (JsonObject task : store.list("tasks")) {
            if ("2".equals(text(task, "jczt")) && (driver == null || driver.equals(text(task, "driver")))) {
                finished.add(task);
            }
        }
        finished.sort(Comparator.comparing((JsonObject task) -> text(task, "jcbgsj")).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject task : finished.subList(0, Math.min(10, finished.size()))) {
            JsonObject row = new JsonObject();
            row.addProperty("jcrq", text(task, "jcbgsj").substring(0, 10));
            row.add("ypbh", task.get("ypbh"));
            row.add("jcjg", task.get("jcjg"));
            row.addProperty("concat", String.join(" ", text(row, "jcrq"), text(task, "sjjg"), text(task, "ypbh"),
                    "1".equals(text(task, "jcjg")) ? "合格" : "不合格"));
            rows.add(row);
        }
        return rows;
    }

    /** The inspection vehicle with the fewest records in the collection. */
    private static JsonObject freeVehicle(Store store, String collection) {
        return store.list("vehicles").stream()
                .min(Comparator.comparingLong((JsonObject vehicle) -> store.list(collection).stream()
                        .filter(record -> text(vehicle, "clbh").equals(text(record, "clbh"))).count()))
                .orElseThrow(() -> new ApiError("暂无可预约的检测车"));
    }

    private static JsonObject object(JsonObject body, String field) {
        JsonElement value = body.get(field);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
    }
}
