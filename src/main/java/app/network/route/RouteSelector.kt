package app.network.route

import io.a_2
import io.f_2
import io.k0_2
import io.s_2

import java.net.InetSocketAddress
import java.net.Proxy

/**
 * Holds the proxies, socket addresses and postponed routes used to connect to an address.
 */
class RouteSelector(
        val address: a_2,
        val routeDatabase: ag.c_2,
        val call: f_2,
        val eventListener: s_2
) {

    var proxies = emptyList<Proxy>() // Immutable.
    var nextProxyIndex: Int = 0
    var inetSocketAddresses = emptyList<InetSocketAddress>() // Immutable.
    val postponedRoutes = mutableListOf<k0_2>()

    init {
        val url = address.a_5
        val proxy = address.j
        proxies =
                when {
                    // An explicit proxy on the address is used alone, and the ProxySelector is
                    // never consulted.
                    proxy != null -> listOf(proxy)
                    else -> {
                        val uri = url.k()
                        // Use the ProxySelector's choices, or a direct connection when it offers none.
                        if (uri.host == null) {
                            jo.c_2.l(Proxy.NO_PROXY)
                        } else {
                            // A null or empty selector result also falls back to NO_PROXY, so
                            // proxies is never empty.
                            address.k.select(uri)?.takeIf { it.isNotEmpty() }
                                    ?.let { jo.c_2.w(it) }
                                    ?: jo.c_2.l(Proxy.NO_PROXY)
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

    class RouteSelection(val routes: List<k0_2>) {
        var nextIndex: Int = 0

        /** Returns true if there's another route to attempt. */
        operator fun hasNext(): Boolean = nextIndex < routes.size

        /** Returns the next route to attempt. */
        operator fun next(): k0_2 {
            if (!hasNext()) {
                throw NoSuchElementException()
            }
            // Returns the current route, then advances. After the last one, hasNext is false.
            return routes[nextIndex++]
        }
    }
}
