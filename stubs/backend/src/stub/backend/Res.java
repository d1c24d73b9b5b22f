// Stand-in for the app's REST backend, which can't be had here: one answer (status, type, bytes), built in the
// app's envelope, and the 401 thrown where a user is required.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;

final class Res {
    final int status;
    final String type;
    final byte[] bytes;

    Res(int status, String type, byte[] bytes) {
        this.status = status;
        this.type = type;
        this.bytes = bytes;
    }

    static Res json(int status, JsonElement e) {
        return new Res(status, "application/json; charset=utf-8", Json.GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    static Res ok(Object data) {
        return ok("OK", data);
    }

    static Res ok(String msg, Object data) {
        return json(200, Json.env(true, 1, msg, data));
    }

    static Res fail(int code, String msg) {
        return json(200, Json.env(false, code, msg, null));
    }

    /** ListApiResponse: Data is the list, TotalCount the count of all items. */
    static Res list(boolean ok, int code, String msg, Object items, int total) {
        JsonObject o = Json.env(ok, code, msg, items);
        o.addProperty("TotalCount", total);
        return json(200, o);
    }

    /** Thrown where a user is required and the Token header is absent, unknown or closed: answered with HTTP 401. */
    static final class Unauthorized extends RuntimeException {
        Unauthorized() {
            super("unauthorized", null, false, false);
        }
    }
}
