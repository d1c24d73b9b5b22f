package app.dns

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.net.URL
import java.net.URLEncoder

/**
 * Looks up TXT records through a DNS-over-HTTPS JSON resolver ({"Status":0,"Answer":[{"data":..}]}).
 * The resolver is a setting: [resolverUrl], on this machine unless set otherwise.
 */
class DnsClient(var resolverUrl: String = "http://127.0.0.1/resolve") {

    class Response<T>(val isSuccessful: Boolean, val answers: List<T>)

    fun <T> query(name: String, type: Class<T>): Response<T> {
        val text = URL(resolverUrl + "?type=TXT&name=" + URLEncoder.encode(name, "UTF-8")).readText()
        val json = Gson().fromJson(text, JsonObject::class.java)
        val answers = json.getAsJsonArray("Answer")?.map { Gson().fromJson(it, type) } ?: emptyList()
        return Response(json.get("Status")?.asInt == 0, answers)
    }

    companion object {
        val instance = DnsClient()
    }
}
