// Stand-in for the plug-in's API server, which can't be had here: a JDK HttpServer on 127.0.0.1 at an
// ephemeral port, serving only the two paths that ApiService calls, from the data it is given.
package io.channel.plugin.android.network

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import io.channel.plugin.android.model.response.AppsResponse
import java.net.InetSocketAddress

class ApiServerStandIn(
    appsByChannelId: Map<String, AppsResponse>,
    footerCategories: List<String>,
) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val body = when (path) {
                "/front/footer-categories" -> footerCategories
                else -> appsByChannelId[path.removeSurrounding("/app/channels/", "/apps")]
            }?.let { Gson().toJson(it).toByteArray() }
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        start()
    }

    val url = "http://127.0.0.1:${server.address.port}/"

    override fun close() = server.stop(0)
}
