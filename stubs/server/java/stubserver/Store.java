package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server stand-in's data: named collections of JSON records, seeded from seed.json beside this
 * class and changed by what the app posts. Record ids come from one counter shared by every
 * collection, so an id names one record across them all. The collections:
 * <ul>
 * <li>users {loginId, password, username (the person's name), mobile, company, userType "16"
 * government / "13" driver}; organisations {id, name, userType}; regions {regionCode, regionName,
 * parentCode ("" for a province)}; smsCodes {phone, code}.</li>
 * <li>vehicles: the inspection vehicles and their records {clbh, sssgs, gssyy, kjcxm, kssysj,
 * lxrdh, jcyq, driver (the driver's loginId)}. stations: the oil stations that can be booked
 * {jyzbh, jyzmc, dz}. indexItems (a value, not a collection): the indicators per oil type id
 * ("7" 汽油, "8" 柴油, "9" 添加剂, "10" 车用尿素, "11" 乙醇汽油) as [{zdm, zwname}].</li>
 * <li>vehicleOrders: booked inspection vehicles {yydw, yyr, lxfs, yykssj, yyjssj, address, latitude,
 * longitude, clbh and gssyy of the vehicle given to it, driver, booker (loginId), gzzt ("" until the
 * vehicle is returned), and after the return hcsj, ycdw, hcr, sfcq, zmcl}.</li>
 * <li>samples: vehicle (jcdx "1") and machine (jcdx "2") samples on a vehicle order {orderId, jcdx,
 * ypbh, jcjg (state "0" 待检测 / "1" 检测中 / "2" 已完成), result ("1" 合格 / "0" 不合格 once done),
 * sjdx (what was sampled: plate or machine model), cydd, jczb (indicator names) and the form's
 * fields}.</li>
 * <li>tasks: oil detection tasks {dataType ("1" booked at a station, "2" a station oil sample on the
 * vehicle order orderId), booker, driver, clbh, jctype (1 汽油, 2 柴油, 3 车用尿素, 4 添加剂, 5
 * 乙醇汽油), yhbh (grades, comma-joined), jcxm (indicator names), sjjg (station name), jyzbh, dz,
 * address, latitude, longitude, sssf, ssds, ssqx, yyjcsj, yyjssj, ypbh, jczt ("0" 待检测, "1" 检测中
 * once the driver confirms the order, "2" 已完成), the confirmed order's fields (qrddsj, htbh, wtdw,
 * txdz, lxr, phone, sjjgtxdz, fr, sjr, sjrlxfs, jhdw, jhrq, kcl, ypmc, ypsl, cydd, syrq, zfry, ms,
 * ypzt, jcff, pdyj, ypysqk, tsyq, bgjffs, yxdz, bgsj, jjrq, sffk, cydbh) and, when finished, jcbgbh,
 * jcbgsj, jcjg ("1" 合格 / "0" 不合格) and results [{zwzdm, zdz, sjz, bzb, sfcb}]}.</li>
 * </ul>
 */
public final class Store {

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private final Map<String, JsonElement> values = new LinkedHashMap<>();
    private int nextId = 1;

    public static Store seeded() {
        Store store = new Store();
        store.reset();
        return store;
    }

    /** Back to the seed data alone. */
    public synchronized void reset() {
        collections.clear();
        values.clear();
        nextId = 1;
        JsonObject seed;
        try (Reader reader = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            if (entry.getValue().isJsonArray()) {
                List<JsonObject> records = list(entry.getKey());
                for (JsonElement element : entry.getValue().getAsJsonArray()) {
                    JsonObject record = element.getAsJsonObject();
                    records.add(record);
                    if (record.has("id") && record.get("id").getAsJsonPrimitive().isNumber()) {
                        nextId = Math.max(nextId, record.get("id").getAsInt() + 1);
                    }
                }
            } else {
                values.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /** The records of a collection, in the order they were added. */
    public List<JsonObject> list(String collection) {
        return collections.computeIfAbsent(collection, name -> new ArrayList<>());
    }

    /** A seed value that is not a collection. */
    public JsonElement value(String name) {
        return values.get(name);
    }

    /** Adds a record with the next id. */
    public JsonObject add(String collection, JsonObject record) {
        record.addProperty("id", newId());
        list(collection).add(record);
        return record;
    }

    public int newId() {
        return nextId++;
    }

    /** The first record whose field has this value (compared as text), or null. */
    public JsonObject find(String collection, String field, String value) {
        for (JsonObject record : list(collection)) {
            if (record.has(field) && !record.get(field).isJsonNull()
                    && record.get(field).getAsString().equals(value)) {
                return record;
            }
        }
        return null;
    }

    /** Like find, but a missing record is the route's failure with this message. */
    public JsonObject require(String collection, String field, String value, String message) {
        JsonObject record = find(collection, field, value);
        if (record == null) {
            throw new StubServer.ApiError(message);
        }
        return record;
    }

    public JsonObject user(String loginId) {
        return find("users", "loginId", loginId);
    }

    /** A field as text, "" when the record or the field is missing or null. */
    public static String text(JsonObject record, String field) {
        JsonElement value = record == null ? null : record.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The route's failure with this message unless every field of the form has text. */
    public static void requireText(JsonObject form, String message, String... fields) {
        for (String field : fields) {
            if (text(form, field).isEmpty()) {
                throw new StubServer.ApiError(message);
            }
        }
    }
}
