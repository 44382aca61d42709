package app.network.route

import okhttp3.Address
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Route
import okhttp3.internal.connection.RouteDatabase
import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList

import java.net.InetSocketAddress
import java.net.Proxy

/**
 * Holds the proxies, socket addresses and postponed routes used to connect to an address.
 */
class RouteSelector(
        val address: Address,
        val routeDatabase: RouteDatabase,
        val call: Call,
        val eventListener: EventListener
) {

    var proxies = emptyList<Proxy>() // Immutable.
    var nextProxyIndex: Int = 0
    var inetSocketAddresses = emptyList<InetSocketAddress>() // Immutable.
    val postponedRoutes = mutableListOf<Route>()

    init {
        val url = address.url
        val proxy = address.proxy
        proxies =
                when {
                    // An explicit proxy on the address is used alone, and the ProxySelector is
                    // never consulted.
                    proxy != null -> listOf(proxy)
                    else -> {
                        val uri = url.toUri()
                        // Use the ProxySelector's choices, or a direct connection when it offers none.
                        if (uri.host == null) {
                            immutableListOf(Proxy.NO_PROXY)
                        } else {
                            // A null or empty selector result also falls back to NO_PROXY, so
                            // proxies is never empty.
                            address.proxySelector.select(uri)?.takeIf { it.isNotEmpty() }
                                    ?.let { it.toImmutableList() }
                                    ?: immutableListOf(Proxy.NO_PROXY)
                        }
                    }
                }

        nextProxyIndex = 0
    }

    /**
     * Postponed routes keep the selection going after every proxy has been tried.
     */
    fun hasNext(): Boolean = hasNextProxy() || postponedRoutes.isNotEmpty()

    fun hasNextProxy(): Boolean = nextProxyIndex < proxies.size

    class RouteSelection(val routes: List<Route>) {
        var nextIndex: Int = 0

        /** Returns true if there's another route to attempt. */
        operator fun hasNext(): Boolean = nextIndex < routes.size

        /** Returns the next route to attempt. */
        operator fun next(): Route {
            if (!hasNext()) {
                throw NoSuchElementException()
            }
            // Returns the current route, then advances. After the last one, hasNext is false.
            return routes[nextIndex++]
        }
    }
}
