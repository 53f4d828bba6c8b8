/*
 * Performs one blocking HTTP exchange and keeps its status code and body for the caller. execute
 * returns true whenever an answer arrives, error statuses included, so callers check isSuccessful
 * as well; code stays 0 and isSuccessful false when no answer came.
 */
package network

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

private const val SERVER = "https://spells.example"

/**
 * One HTTP request, run on the caller's thread. A POST sends [keys]/[values] form-urlencoded
 * (UTF-8; a null value is sent empty). The system property `spells.server`, when set, replaces
 * the `https://spells.example` prefix of [url].
 */
class HttpRequest(
    private val url: String,
    private val method: String,
    private val keys: Array<String>,
    private val values: Array<out String?>
) {
    /** Body of a 2xx answer, else the error body (or null). */
    var response: String? = null
    private var code = 0

    fun isSuccessful() = code in 200..299

    /** Sends the request and reads the answer; false on an IOException. */
    fun execute(): Boolean {
        val server = System.getProperty("spells.server")
        // Only the base is swapped; the path after it stays, so setting the property sends the
        // same request to another host.
        val target = if (server != null && url.startsWith(SERVER)) server + url.substring(SERVER.length) else url
        return try {
            val c = URL(target).openConnection() as HttpURLConnection
            try {
                c.requestMethod = method
                // A timeout raises an IOException, so execute then returns false.
                c.connectTimeout = 15000
                c.readTimeout = 15000
                if (method == "POST") {
                    val body = keys.indices.joinToString("&") {
                        URLEncoder.encode(keys[it], "UTF-8") + "=" + URLEncoder.encode(values[it] ?: "", "UTF-8")
                    }
                    c.doOutput = true
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                    c.outputStream.use { it.write(body.toByteArray()) }
                }
                code = c.responseCode
                // The error stream can be absent, leaving response null.
                response = (if (isSuccessful()) c.inputStream else c.errorStream)?.bufferedReader()?.use { it.readText() }
                true
            } finally {
                // The connection is released whether reading succeeds or throws.
                c.disconnect()
            }
        } catch (e: IOException) {
            false
        }
    }
}
