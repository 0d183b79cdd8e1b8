package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import static stubserver.Store.text;
import static stubserver.StubServer.ApiError;
import static stubserver.StubServer.Call;
import static stubserver.StubServer.GOV;
import static stubserver.StubServer.LDJCC;

/**
 * Orders, vehicle orders and detection records of both user types. A government user sees every
 * record, a driver those whose driver is him.
 */
final class OrderRoutes {

    /** The fields of a task that GovermentTestDetailsBean reads. */
    private static final String[] TASK_DETAILS = {"id", "dataType", "clbh", "sjjg", "dz", "jctype", "yyjcsj", "ypbh",
            "jczt", "qrddsj", "htbh", "jcbgbh", "jcbgsj", "jcjg"};

    private OrderRoutes() {
    }

    static void register(StubServer server) {
        Store store = server.store;

        // 检测任务数量
        server.route(LDJCC + "jcrw/searchDetectListCount", call -> String.valueOf(visible(call, store, "tasks").size()));
        server.route(GOV + "appzf/ldjc/ldjcjcddcount", call -> {
            int[] counts = new int[3];
            for (JsonObject task : visible(call, store, "tasks")) {
                counts[Integer.parseInt(text(task, "jczt"))]++;
            }
            JsonObject count = new JsonObject();
            count.addProperty("djccount", counts[0]);
            count.addProperty("jczcount", counts[1]);
            count.addProperty("ywccount", counts[2]);
            return count;
        });

        // 按检测状态的任务列表
        server.route(GOV + "appzf/ldjc/ldjcjcdd", call -> tasks(call, store, text(call.jsonObject(), "jczt")));
        server.route(LDJCC + "jcrw/searchDetectionTask", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject task : tasks(call, store, call.query("jczt"))) {
                JsonObject bean = pick(task, "id", "sjjg", "dz", "ypbh", "jczt", "syrq");
                bean.add("jcsj", task.get("yyjcsj"));
                bean.add("wtjg", store.user(text(task, "booker")).get("company"));
                bean.addProperty("jclx", text(task, "jctype"));
                bean.addProperty("isreport", task.has("jcbgbh") ? "1" : "0");
                list.add(bean);
            }
            return list;
        });

        // 检测车预约订单
        server.route(GOV + "appzf/ldjcc/ldjccjcdd", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject order : visible(call, store, "vehicleOrders")) {
                JsonObject bean = pick(order, "id", "yykssj", "yyjssj", "clbh", "gssyy");
                bean.addProperty("jcyps", samplesOf(store, order).size());
                list.add(bean);
            }
            return list;
        });
        server.route(LDJCC + "jcrw/searchOneClickTask", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject order : visible(call, store, "vehicleOrders")) {
                JsonObject bean = pick(order, "id", "yydw", "yyr", "lxfs", "gzzt", "clbh");
                bean.add("kssj", order.get("yykssj"));
                bean.add("jssj", order.get("yyjssj"));
                bean.addProperty("ypCount", samplesOf(store, order).size());
                list.add(bean);
            }
            return list;
        });

        // 检测车订单的样品：政府端按结束时间和车辆编号，司机端按订单id
        server.route(GOV + "appzf/ldjcc/ldjccjcxq", call -> {
            JsonObject body = call.jsonObject();
            JsonObject order = null;
            for (JsonObject record : visible(call, store, "vehicleOrders")) {
                if (Objects.equals(text(record, "yyjssj"), text(body, "yyjssj"))
                        && Objects.equals(text(record, "clbh"), text(body, "clbh"))) {
                    order = record;
                }
            }
            if (order == null) {
                throw new ApiError("预约订单不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonObject sample : samplesOf(store, order)) {
                boolean oil = !sample.has("jcdx");
                JsonObject vo = pick(sample, "id", "ypbh", "yhbh");
                vo.add("sjdx", sample.get(oil ? "sjjg" : "sjdx"));
                vo.add("cydd", sample.get(oil ? "dz" : "cydd"));
                vo.add("jcjg", sample.get(oil ? "jczt" : "jcjg"));
                vo.addProperty("type", text(sample, "jctype"));
                JsonObject bean = new JsonObject();
                bean.addProperty("jcdx", oil ? "3" : text(sample, "jcdx"));
                bean.add("ldjccJcxqVo", vo);
                list.add(bean);
            }
            return list;
        });
        server.route(LDJCC + "jcrw/searchOneClickTaskList", call -> {
            JsonObject order = visibleOne(call, store, "vehicleOrders", "id", call.query("id"), "预约订单不存在");
            JsonArray list = new JsonArray();
            for (JsonObject sample : samplesOf(store, order)) {
                JsonObject bean = pick(sample, "id");
                if (sample.has("jcdx")) {
                    bean.addProperty("flag", "1".equals(text(sample, "jcdx")) ? "机动车" : "非道路");
                    bean.add("firstBusiness", sample.get("cydd"));
                    bean.add("secondBusiness", sample.get("ypbh"));
                    bean.add("thirdBusiness", sample.get("sjdx"));
                    bean.add("fourthBusiness", sample.get("result"));
                } else {
                    bean.addProperty("flag", "油站");
                    bean.add("firstBusiness", sample.get("sjjg"));
                    bean.add("secondBusiness", sample.get("dz"));
                    bean.add("thirdBusiness", sample.get("ypbh"));
                    bean.addProperty("fourthBusiness", text(sample, "jctype"));
                    bean.add("fiveBusiness", sample.get("yhbh"));
                    bean.add("sixBusiness", sample.get("jczt"));
                }
                list.add(bean);
            }
            return list;
        });

        // 检测详情：检测订单，或检测车订单的样品（机动车、非道路机械、油站油品）
        server.route(GOV + "appzf/ldjc/ldjcddbg", call ->
                details(visibleOne(call, store, "tasks", "id", text(call.jsonObject(), "id"), "检测订单不存在")));
        server.route(GOV + "appzf/ldjcc/ldjccjcjg", call -> {
            String id = text(call.jsonObject(), "id");
            JsonObject sample = store.find("samples", "id", id);
            if (sample != null) {
                visibleOne(call, store, "vehicleOrders", "id", text(sample, "orderId"), "检测结果不存在");
                return sample;
            }
            return details(visibleOne(call, store, "tasks", "id", id, "检测结果不存在"));
        });

        // 合同、抽样单、检测车和检测报告
        server.route(GOV + "appzf/ldjc/ldjchtbhxx", call ->
                visibleOne(call, store, "tasks", "htbh", text(call.jsonObject(), "htbh"), "合同不存在"));
        server.route(GOV + "appzf/ldjc/ldjccybhxx", call ->
                visibleOne(call, store, "tasks", "ypbh", text(call.jsonObject(), "ypbh"), "抽样单不存在"));
        server.route(GOV + "appzf/ldjc/ldjcjccxx", call ->
                visibleOne(call, store, "vehicles", "clbh", text(call.jsonObject(), "clbh"), "检测车不存在"));
        server.route(GOV + "appzf/ldjc/ldjccjjcbg", call -> {
            JsonObject task = visibleOne(call, store, "tasks", "ypbh", text(call.jsonObject(), "ypbh"), "检测报告不存在");
            return task.has("results") ? task.get("results") : new JsonArray();
        });
    }

    /** The records of a collection the caller may see: all for a government user, his own for a driver. */
    private static List<JsonObject> visible(Call call, Store store, String collection) {
        List<JsonObject> records = new ArrayList<>();
        boolean government = "16".equals(text(call.user, "userType"));
        for (JsonObject record : store.list(collection)) {
            if (government || call.loginId().equals(text(record, "driver"))) {
                records.add(record);
            }
        }
        return records;
    }

    /** The first record the caller may see whose field has this value; none is the failure with this message. */
    private static JsonObject visibleOne(Call call, Store store, String collection, String field, String value, String message) {
        for (JsonObject record : visible(call, store, collection)) {
            if (value != null && value.equals(text(record, field))) {
                return record;
            }
        }
        throw new ApiError(message);
    }

    /** The caller's tasks in this state (jczt). */
    private static List<JsonObject> tasks(Call call, Store store, String jczt) {
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonObject task : visible(call, store, "tasks")) {
            if (text(task, "jczt").equals(jczt)) {
                tasks.add(task);
            }
        }
        return tasks;
    }

    /** A vehicle order's samples: the vehicle and machine samples, then the station oil tasks (dataType "2"). */
    private static List<JsonObject> samplesOf(Store store, JsonObject order) {
        String id = text(order, "id");
        List<JsonObject> samples = new ArrayList<>();
        for (JsonObject sample : store.list("samples")) {
            if (id.equals(text(sample, "orderId"))) {
                samples.add(sample);
            }
        }
        for (JsonObject task : store.list("tasks")) {
            if ("2".equals(text(task, "dataType")) && id.equals(text(task, "orderId"))) {
                samples.add(task);
            }
        }
        return samples;
    }

    /** A task as GovermentTestDetailsBean, whose detection result the screen shows as it comes. */
    private static JsonObject details(JsonObject task) {
        JsonObject bean = pick(task, TASK_DETAILS);
        if (!text(task, "jcjg").isEmpty()) {
            bean.addProperty("jcjg", "1".equals(text(task, "jcjg")) ? "合格" : "不合格");
        }
        return bean;
    }

    private static JsonObject pick(JsonObject record, String... fields) {
        JsonObject bean = new JsonObject();
        for (String field : fields) {
            bean.add(field, record.get(field));
        }
        return bean;
    }
}
