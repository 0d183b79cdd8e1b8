package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.Map;

import static stubserver.Store.text;
import static stubserver.StubServer.ApiError;
import static stubserver.StubServer.GOV;
import static stubserver.StubServer.Raw;

/**
 * Samples added to a vehicle order and the photo upload. Uploaded pictures are kept in the
 * collection files {name, contentType, data (Base64)} and served back under /files/.
 */
final class SampleRoutes {

    private static final String FILES = "/files/";

    private SampleRoutes() {
    }

    static void register(StubServer server) {
        Store store = server.store;

        // The answer is a bare PictureBean {code, path}, not an ApiResponse.
        server.route(GOV + "file/upload", call -> {
            JsonObject picture = new JsonObject();
            byte[][] file = filePart(call);
            if (file == null || file[1].length == 0) {
                picture.addProperty("code", "UPLOAD_FAILURE");
            } else {
                String name = new String(file[0], StandardCharsets.UTF_8);
                JsonObject stored = new JsonObject();
                stored.addProperty("name", store.newId() + name.substring(Math.max(0, name.lastIndexOf('.'))));
                stored.addProperty("contentType", name.endsWith(".png") ? "image/png" : "image/jpeg");
                stored.addProperty("data", Base64.getEncoder().encodeToString(file[1]));
                store.list("files").add(stored);
                picture.addProperty("code", "UPLOAD_SUCCSSS");
                picture.addProperty("path", server.address() + FILES + stored.get("name").getAsString());
            }
            return new Raw("application/json; charset=utf-8", StubServer.GSON.toJson(picture).getBytes(StandardCharsets.UTF_8));
        });

        server.publicRoute(FILES, call -> {
            JsonObject stored = store.require("files", "name", call.path.substring(FILES.length()), "图片不存在");
            return new Raw(stored.get("contentType").getAsString(), Base64.getDecoder().decode(stored.get("data").getAsString()));
        });

        // A vehicle (jcdx "1", ldjcJdcyp) or machine (jcdx "2", ldjcFdljxyp) sample on a vehicle order.
        server.route(GOV + "appzf/ldjcc/zfjccxz", call -> {
            JsonObject form = call.jsonObject();
            String jcdx = text(form, "jcdx");
            String block = "1".equals(jcdx) ? "ldjcJdcyp" : "2".equals(jcdx) ? "ldjcFdljxyp" : null;
            if (block == null || !form.has(block) || !form.has("ldjccJcxqDto")) {
                throw new ApiError("请补全样品信息");
            }
            JsonObject order = store.require("vehicleOrders", "id", text(form.getAsJsonObject("ldjccJcxqDto"), "id"), "检测车订单不存在");
            JsonObject sample = new JsonObject();
            for (Map.Entry<String, JsonElement> field : form.getAsJsonObject(block).entrySet()) {
                sample.add(field.getKey(), field.getValue());
            }
            sample.add("orderId", order.get("id"));
            sample.addProperty("jcdx", jcdx);
            sample.addProperty("ypbh", newYpbh(store));
            sample.addProperty("jcjg", "0");
            sample.add("result", null);
            sample.addProperty("sjdx", text(sample, "1".equals(jcdx) ? "cph" : "jxxh"));
            JsonObject jcxm = form.has("jcxmDto") ? form.getAsJsonObject("jcxmDto") : new JsonObject();
            sample.addProperty("jczb", jcxm.has("qy") ? text(jcxm, "qy") : text(jcxm, "cy"));
            store.add("samples", sample);
            return "提交成功";
        });
    }

    /** The name and bytes of the multipart part "file", or null when there is none. */
    private static byte[][] filePart(StubServer.Call call) {
        String type = call.contentType == null ? "" : call.contentType;
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/form-data") || at < 0) {
            return null;
        }
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = call.body;
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, start + boundary.length);
            if (headersEnd < 0 || next < 0) {
                return null;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int name = headers.indexOf("filename=\"");
            if (headers.contains("name=\"file\"") && name >= 0) {
                String fileName = headers.substring(name + 10, headers.indexOf('"', name + 10));
                return new byte[][]{fileName.getBytes(StandardCharsets.UTF_8), Arrays.copyOfRange(body, headersEnd + 4, next - 2)};
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = from; i <= data.length - part.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return i;
            }
        }
        return -1;
    }

    /** YP, today's date and the first free two-digit number among samples and tasks. */
    private static String newYpbh(Store store) {
        String prefix = "YP" + new SimpleDateFormat("yyyyMMdd").format(new Date());
        for (int n = 1; ; n++) {
            String ypbh = prefix + String.format("%02d", n);
            if (store.find("samples", "ypbh", ypbh) == null && store.find("tasks", "ypbh", ypbh) == null) {
                return ypbh;
            }
        }
    }
}
