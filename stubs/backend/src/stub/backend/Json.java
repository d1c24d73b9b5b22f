// Stand-in for the app's REST backend, which can't be had here: JSON helpers and the response envelope the app's
// ApiResponse / ListApiResponse read ({IsSuccess, Code, Message, Data[, TotalCount]}).
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class Json {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    static JsonElement of(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Collection<?> c) {
            JsonArray a = new JsonArray();
            for (Object x : c) a.add(of(x));
            return a;
        }
        throw new IllegalArgumentException("not JSON: " + v.getClass().getName());
    }

    /** Builds an object from key/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], of(kv[i + 1]));
        return o;
    }

    static JsonElement get(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = get(o, k);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static Integer intOr(JsonObject o, String k) {
        String s = str(o, k);
        try {
            return s == null ? null : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static int num(JsonObject o, String k, int def) {
        Integer v = intOr(o, k);
        return v == null ? def : v;
    }

    static long lng(JsonObject o, String k, long def) {
        String s = str(o, k);
        try {
            return s == null ? def : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static boolean bool(JsonObject o, String k) {
        return "true".equalsIgnoreCase(str(o, k));
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = get(o, k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonObject()) l.add(e.getAsJsonObject());
        return l;
    }

    static List<Integer> ints(JsonArray a) {
        List<Integer> l = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonPrimitive()) l.add(e.getAsInt());
        return l;
    }

    static JsonObject env(boolean ok, int code, String msg, Object data) {
        return obj("IsSuccess", ok, "Code", code, "Message", msg, "Data", data);
    }

    /** One page (0-based index) of a list; a size of 0 or less means the whole list. */
    static <T> List<T> slice(List<T> all, int index, int size) {
        if (size <= 0) return all;
        int from = (int) Math.min(all.size(), (long) Math.max(0, index) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static int pages(int total, int size) {
        return size <= 0 ? (total > 0 ? 1 : 0) : (total + size - 1) / size;
    }
}
