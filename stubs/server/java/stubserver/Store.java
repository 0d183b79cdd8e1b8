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
 * collection, so an id names one record across them all.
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
}
