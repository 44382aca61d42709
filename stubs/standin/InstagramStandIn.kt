package standin

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.io.FileInputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.security.Security
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * Stand-in for the servers the app calls and that can't be had here: Instagram (www.instagram.com,
 * i.instagram.com, instagram.com), its media CDN (scontent.cdninstagram.com), www.picuki.com, the
 * Google Forms feedback endpoint (docs.google.com) and the app maker's purchase server (purchase-api.example). One local HTTPS server answers them all; the JVM
 * reaches it through the hosts file and trust store that android.sh makes in target/standin/ and
 * surefire's argLine hands on (../shared/android-build/NETWORK.md). It binds to the address the hosts
 * file gives www.instagram.com, port 443.
 *
 * Each answer is computed from the data folder (stubs/standin/data, system property standin.data) by
 * the route files beside this one; a request no route takes gets 404.
 */
object InstagramStandIn {
    const val CDN_HOST = "scontent.cdninstagram.com"
    private const val PASSWORD = "changeit"
    private val routes = ArrayList<Route>()
    /** Each route file's register function: one line each. */
    private val registrars = listOf<() -> Unit>(
        CdnRoutes::register,
        FeedRoutes::register,
        AccountRoutes::register,
        FormRoutes::register,
        PostRoutes::register,
        PurchaseRoutes::register,
    )

    /** The data folder's JSON files, by name without ".json". */
    lateinit var data: Map<String, JsonObject>
        private set

    private class Route(val host: Regex, val method: String, val path: Regex, val handler: (Call) -> Reply?)

    /** Starts the server once per JVM (a JVM-wide system property remembers it across Robolectric sandboxes). */
    @Synchronized
    fun start() {
        val dir = System.getProperty("standin.data") ?: return
        if (System.getProperty("standin.started") != null) return
        System.setProperty("standin.started", "true")
        data = File(dir).listFiles { f -> f.name.endsWith(".json") }!!
            .associate { it.name.removeSuffix(".json") to JsonParser.parseString(it.readText()).asJsonObject }
        registrars.forEach { it() }

        val keyStore = KeyStore.getInstance("PKCS12").apply {
            FileInputStream(System.getProperty("standin.keystore")).use { load(it, PASSWORD.toCharArray()) }
        }
        val keys = KeyManagerFactory.getInstance("SunX509").apply { init(keyStore, PASSWORD.toCharArray()) }
        // Under Robolectric, Conscrypt is the first security provider and the JDK's own TLS fails with it
        val tls = if (Security.getProvider("Conscrypt") != null) SSLContext.getInstance("TLS", "Conscrypt") else SSLContext.getInstance("TLS")
        tls.init(keys.keyManagers, null, null)
        val server = HttpsServer.create(InetSocketAddress(InetAddress.getByName("www.instagram.com"), 443), 0)
        server.httpsConfigurator = HttpsConfigurator(tls)
        server.executor = Executors.newCachedThreadPool { Thread(it, "instagram-stand-in").apply { isDaemon = true } }
        server.createContext("/") { exchange -> answer(exchange) }
        server.start()
    }

    /**
     * Adds a route: [host] and [path] are regular expressions over the whole host name and path. A handler
     * returns null for a request that is not its own (e.g. a graphql query hash it does not serve); the next
     * matching route may then answer.
     */
    fun route(host: String, method: String, path: String, handler: (Call) -> Reply?) {
        routes += Route(Regex(host), method, Regex(path), handler)
    }

    private fun answer(exchange: HttpExchange) {
        val host = (exchange.requestHeaders.getFirst("Host") ?: "").substringBefore(':')
        val path = exchange.requestURI.rawPath
        val reply = try {
            val body = exchange.requestBody.use { it.readBytes() }
            routes.filter { it.method == exchange.requestMethod && it.host.matches(host) && it.path.matches(path) }
                .firstNotNullOfOrNull { it.handler(Call(exchange, host, it.path.matchEntire(path)!!, body)) } ?: Reply.text(404, "Not Found")
        } catch (e: Exception) {
            e.printStackTrace()
            Reply.text(500, "${e.message}")
        }
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        exchange.responseBody.use { it.write(reply.body) }
    }

    /** One request: its path's match, query and form parameters, headers and cookies. */
    class Call(val exchange: HttpExchange, val host: String, val match: MatchResult, bytes: ByteArray) {
        val body: String = bytes.toString(Charsets.UTF_8)
        val query: Map<String, String> = decode(exchange.requestURI.rawQuery)
        val form: Map<String, String> by lazy { decode(body) }

        fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

        fun cookie(name: String): String? = exchange.requestHeaders["Cookie"].orEmpty()
            .flatMap { it.split(';') }.map { it.trim().split('=', limit = 2) }
            .firstOrNull { it[0] == name && it.size == 2 }?.get(1)

        private fun decode(text: String?): Map<String, String> = text.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
    }

    class Reply(val status: Int, val type: String, val body: ByteArray, val headers: Map<String, String> = emptyMap()) {
        companion object {
            fun json(json: Any, status: Int = 200) = Reply(status, "application/json; charset=utf-8", json.toString().toByteArray())
            fun html(text: String, status: Int = 200) = Reply(status, "text/html; charset=utf-8", text.toByteArray())
            fun text(status: Int, text: String) = Reply(status, "text/plain; charset=utf-8", text.toByteArray())
        }
    }
}
