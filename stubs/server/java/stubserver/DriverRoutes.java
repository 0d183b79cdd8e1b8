/*
 * Registers the driver-facing routes on the server. Each route is a lambda over the shared Store
 * that reads the call's query or JSON body, then either returns a value or throws ApiError with a
 * message. Every lookup by id goes through own, which rejects records whose driver is not
 * call.loginId(), and new records are stamped with that login. An overhaul's state is derived
 * rather than stored: overhaulFlag treats a repair (lx "1") without wxjssj as open.
 * updateCarryIdData closes an open repair only with an end time that does not sort before wxkssj.
 * Confirming a task moves jczt from "0" to "1" and builds htbh and cydbh from the current date and
 * the task id. Returning a vehicle sets gzzt, and only once.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import static stubserver.Store.requireText;
import static stubserver.Store.text;
import static stubserver.StubServer.ApiError;
import static stubserver.StubServer.LDJCC;

/**
 * The driver side: vehicle record, maintenance, stations, confirming orders, returning vehicles.
 * Everything is scoped to the logged-in driver. The driver's own collections: overhauls (保养 lx
 * "0" {bysj, byr, bydz, bynr, bysjyq} / 维修 lx "1" {jxr, wxdd, wxnr, wxsjyq, wxkssj, wxjssj ("" while
 * open), xgbg}, clbh, driver), reportedStations (fl "0" 加油站 {jyzmc, lxr, lxfs} / "1" 企业自建油库
 * {ykmc, rj, ssqy, hylx, lxr, lxfs} / "2" 油罐车 {cph, rj, lxr, lxfs, ssqy}, each with dz, jwd,
 * zjycyply, zjyctjsj, zjyctjl, xgfj, driver) and stationTests (the vapour-recovery test form, its
 * sjdwmc naming the tested station, driver).
 */
final class DriverRoutes {

    /** The nested body key and the name field of a reported station, by its type fl. */
    private static final String[] STATION_BLOCKS = {"ldjcSjJyzxx", "ldjcSjQyzjyk", "ldjcSjYkc"};
    private static final String[] STATION_NAMES = {"jyzmc", "ykmc", "cph"};

    private DriverRoutes() {
    }

    static void register(StubServer server) {
        Store store = server.store;

        server.route(LDJCC + "vehicle/searchCarExist", call ->
                store.find("vehicles", "driver", call.loginId()) == null ? "0" : "1");

        server.route(LDJCC + "vehicle/searchCarInformation", call ->
                store.require("vehicles", "driver", call.loginId(), "车辆信息不存在"));

        server.route(LDJCC + "vehicle/updateCars", call -> {
            JsonObject form = call.jsonObject();
            requireText(form, "请完善车辆信息", "clbh", "sssgs", "gssyy", "kjcxm", "kssysj", "lxrdh");
            JsonObject same = store.find("vehicles", "clbh", text(form, "clbh"));
            if (same != null && !call.loginId().equals(text(same, "driver"))) {
                throw new ApiError("该车辆编号已被其他司机登记");
            }
            JsonObject vehicle = store.find("vehicles", "driver", call.loginId());
            if (vehicle == null) {
                vehicle = new JsonObject();
                vehicle.addProperty("driver", call.loginId());
                store.add("vehicles", vehicle);
            }
            copy(form, vehicle, "clbh", "sssgs", "gssyy", "kjcxm", "kssysj", "lxrdh", "jcyq");
            return "保存成功";
        });

        // startTime/endTime bound the record's time (保养 bysj, 维修 wxkssj); flag is the type lx.
        server.route(LDJCC + "overhaul/searchOverhaulList", call -> {
            String start = call.query("startTime");
            String end = call.query("endTime");
            String lx = call.query("flag");
            JsonArray list = new JsonArray();
            for (JsonObject record : store.list("overhauls")) {
                String sj = overhaulTime(record);
                if (!call.loginId().equals(text(record, "driver"))
                        || (lx != null && !lx.isEmpty() && !lx.equals(text(record, "lx")))
                        || (start != null && !start.isEmpty() && sj.compareTo(start) < 0)
                        || (end != null && !end.isEmpty() && sj.compareTo(end) > 0)) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.add("id", record.get("id"));
                row.add("lx", record.get("lx"));
                row.addProperty("flag", overhaulFlag(record));
                row.addProperty("sj", sj);
                row.add("clbh", record.get("clbh"));
                list.add(row);
            }
            return list;
        });

        server.route(LDJCC + "overhaul/saveOrUpdateOverhaul", call -> {
            JsonObject form = call.jsonObject();
            String lx = text(form, "lx");
            if ("0".equals(lx)) {
                requireText(form, "请补全保养信息", "bysj", "byr", "bydz", "bynr", "clbh");
            } else if ("1".equals(lx)) {
                requireText(form, "请补全检修信息", "jxr", "wxdd", "wxnr", "wxkssj", "clbh");
            } else {
                throw new ApiError("请选择保养或维修");
            }
            JsonObject record = new JsonObject();
            copy(form, record, "lx", "bysj", "byr", "bydz", "bynr", "bysjyq",
                    "jxr", "wxdd", "wxnr", "wxsjyq", "wxkssj", "wxjssj", "xgbg", "clbh");
            record.addProperty("driver", call.loginId());
            store.add("overhauls", record);
            return "保存成功";
        });

        server.route(LDJCC + "overhaul/searchOverhaulListData", call -> {
            JsonObject details = own(store, "overhauls", call.query("id"), call, "记录不存在").deepCopy();
            details.addProperty("flag", overhaulFlag(details));
            return details;
        });

        // Closes an open repair with its end time.
        server.route(LDJCC + "platVehicle/updateCarryIdData", call -> {
            JsonObject record = own(store, "overhauls", call.query("id"), call, "记录不存在");
            String end = call.query("jssj");
            if (!"未完成".equals(overhaulFlag(record))) {
                throw new ApiError("该维修已完成");
            }
            if (end == null || end.isEmpty() || end.compareTo(text(record, "wxkssj")) < 0) {
                throw new ApiError("结束时间不能早于开始时间");
            }
            record.addProperty("wxjssj", end);
            return "维修已完成";
        });

        // The driver's reported stations of one type whose name contains jyzmc.
        server.route(LDJCC + "yzxx/searchYzList", call -> {
            String type = call.query("type");
            String name = call.query("jyzmc") == null ? "" : call.query("jyzmc");
            JsonArray list = new JsonArray();
            for (JsonObject record : store.list("reportedStations")) {
                if (call.loginId().equals(text(record, "driver")) && text(record, "fl").equals(type)
                        && stationName(record).contains(name)) {
                    JsonObject row = new JsonObject();
                    row.add("id", record.get("id"));
                    row.addProperty("business", stationName(record));
                    row.add("types", record.get("fl"));
                    list.add(row);
                }
            }
            return list;
        });

        server.route(LDJCC + "yzxx/saveStation", call -> {
            JsonObject form = call.jsonObject();
            String flag = text(form, "flag");
            int type = "0".equals(flag) ? 0 : "1".equals(flag) ? 1 : "2".equals(flag) ? 2 : -1;
            if (type < 0 || !form.has(STATION_BLOCKS[type])) {
                throw new ApiError("请选择上报类型");
            }
            JsonObject record = form.getAsJsonObject(STATION_BLOCKS[type]).deepCopy();
            requireText(record, "请补全信息~", STATION_NAMES[type], "dz", "lxr", "lxfs", "xgfj");
            record.addProperty("fl", flag);
            record.addProperty("driver", call.loginId());
            store.add("reportedStations", record);
            return "上报成功";
        });

        // The station's details, with the time and result of its latest test (sfcb "0": 不达标).
        server.route(LDJCC + "yzxx/searchIdYzData", call -> {
            JsonObject station = own(store, "reportedStations", call.query("id"), call, "数据不存在");
            if (!text(station, "fl").equals(call.query("flag"))) {
                throw new ApiError("数据不存在");
            }
            JsonObject details = station.deepCopy();
            JsonObject latest = null;
            for (JsonObject test : store.list("stationTests")) {
                if (call.loginId().equals(text(test, "driver")) && stationName(station).equals(text(test, "sjdwmc"))
                        && (latest == null || text(test, "jcrq").compareTo(text(latest, "jcrq")) >= 0)) {
                    latest = test;
                }
            }
            if (latest != null) {
                details.add("jcsj", latest.get("jcrq"));
                boolean passed = "1".equals(text(latest, "mbxjc")) && "1".equals(text(latest, "qybjc"))
                        && "1".equals(text(latest, "yzjc"));
                details.addProperty("sfcb", passed ? "1" : "0");
            }
            return details;
        });

        server.route(LDJCC + "yzxx/saveJyzCjxx", call -> {
            JsonObject record = call.jsonObject();
            requireText(record, "请填写受检单位名称和检测日期", "sjdwmc", "jcrq");
            record.addProperty("driver", call.loginId());
            store.add("stationTests", record);
            return "保存成功";
        });

        // The examine data of the driver's task; what the confirmation has not filled yet comes
        // from the booker.
        server.route(LDJCC + "jcrw/searchIdExamine", call -> {
            JsonObject task = own(store, "tasks", call.query("id"), call, "订单不存在");
            JsonObject booker = store.user(text(task, "booker"));
            JsonObject data = new JsonObject();
            for (String field : new String[]{"htbh", "sjjg", "txdz", "ypbh", "jcxm", "jcff", "pdyj"}) {
                data.addProperty(field, text(task, field));
            }
            data.addProperty("wtdw", or(text(task, "wtdw"), text(booker, "company")));
            data.addProperty("lxr", or(text(task, "lxr"), text(booker, "username")));
            data.addProperty("phone", or(text(task, "phone"), text(booker, "mobile")));
            data.addProperty("jclx", text(task, "jctype"));
            data.addProperty("sjjgtxdz", or(text(task, "sjjgtxdz"), text(task, "dz")));
            return data;
        });

        // Confirms a task's order: 待检测 "0" -> 检测中 "1".
        server.route(LDJCC + "jcrw/saveExamine", call -> {
            JsonObject form = call.jsonObject();
            JsonObject task = own(store, "tasks", text(form, "ypid"), call, "订单不存在");
            if (!"0".equals(text(task, "jczt"))) {
                throw new ApiError("该订单已确认");
            }
            if (!text(task, "jctype").equals(text(form, "jclx"))) {
                throw new ApiError("检测类型与订单不符");
            }
            requireText(form, "请补全信息", "txdz", "fr", "sjr", "sjrlxfs", "jhdw", "kcl", "ypmc", "ypsl", "cydd",
                    "syrq", "zfry", "ypysqk", "pdyj");
            copy(form, task, "wtdw", "txdz", "lxr", "sjjgtxdz", "fr", "sjr", "sjrlxfs", "jhdw", "jhrq", "kcl",
                    "ypmc", "ypsl", "cydd", "syrq", "zfry", "ms", "ypzt", "jcff", "pdyj", "ypysqk", "tsyq", "bgjffs",
                    "yxdz", "bgsj", "jjrq", "sffk");
            task.add("phone", form.get("lxfs"));
            String now = now();
            task.addProperty("htbh", or(text(form, "htbh"), "HT" + now.substring(0, 10).replace("-", "") + task.get("id")));
            task.addProperty("cydbh", "CY" + now.substring(0, 10).replace("-", "") + task.get("id"));
            task.addProperty("qrddsj", now);
            task.addProperty("jczt", "1");
            return "确认成功";
        });

        // The return of a booked vehicle.
        server.route(LDJCC + "jcrw/saveOneClickTask", call -> {
            JsonObject form = call.jsonObject();
            JsonObject order = own(store, "vehicleOrders", text(form, "yyjccId"), call, "订单不存在");
            if (!text(order, "gzzt").isEmpty()) {
                throw new ApiError("该车辆已归还");
            }
            if (!text(order, "clbh").equals(text(form, "clbh"))) {
                throw new ApiError("车辆编号与订单不符");
            }
            copy(form, order, "ycdw", "hcr", "sfcq", "zmcl");
            order.addProperty("hcsj", or(text(form, "hcsj"), now()));
            order.addProperty("gzzt", "1");
            return "归车成功";
        });
    }

    /** The record of this id in the collection, if it is the logged-in driver's. */
    private static JsonObject own(Store store, String collection, String id, StubServer.Call call, String message) {
        JsonObject record = store.find(collection, "id", String.valueOf(id));
        if (record == null || !call.loginId().equals(text(record, "driver"))) {
            throw new ApiError(message);
        }
        return record;
    }

    private static String overhaulTime(JsonObject record) {
        return text(record, "0".equals(text(record, "lx")) ? "bysj" : "wxkssj");
    }

    /** A repair with no end time is open. */
    private static String overhaulFlag(JsonObject record) {
        return "1".equals(text(record, "lx")) && text(record, "wxjssj").isEmpty() ? "未完成" : "已完成";
    }

    private static String stationName(JsonObject record) {
        return text(record, STATION_NAMES[Integer.parseInt(text(record, "fl"))]);
    }

    private static void copy(JsonObject from, JsonObject to, String... fields) {
        for (String field : fields) {
            to.add(field, from.get(field));
        }
    }

    private static String or(String value, String otherwise) {
        return value.isEmpty() ? otherwise : value;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
