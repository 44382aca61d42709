package app.tls

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import cert.CertificateChainHelper
import okhttp3.Protocol
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import okhttp3.internal.platform.Platform
import socket.BoringSSLSocketFactory
import socket.CloseGuardSocketAdapter
import socket.ConscryptSocketFactory
import socket.DeferredSocketAdapter
import socket.DeferredTlsSocketFactory
import socket.SocketAdapter
import socket.TrustExtensions

/**
 * OkHttp platform for Android 10 and later. It picks a per-socket adapter for TLS setup and the
 * negotiated protocol.
 */
class AndroidTlsPlatform : Platform() {
    companion object {
        val isSupported = Platform.c.c() && Build.VERSION.SDK_INT >= 29
    }

    /**
     * Order matters because the first adapter that matches a socket wins. Adapters unsupported on
     * this device are dropped when the object is built.
     */
    private val socketAdapters: List<SocketAdapter> =
            listOfNotNull(
                if ("Dalvik" == System.getProperty("java.vm.name") && Build.VERSION.SDK_INT >= 29) {
                    CloseGuardSocketAdapter()
                } else {
                    null
                },
                DeferredSocketAdapter(DeferredTlsSocketFactory.factory),
                DeferredSocketAdapter(BoringSSLSocketFactory.factory),
                DeferredSocketAdapter(ConscryptSocketFactory.factory)
            ).filter { it.isSupported() }

    override fun b(trustManager: X509TrustManager): CertificateChainHelper {
        // The constructor throws IllegalArgumentException for trust managers it cannot wrap. The
        // base class helper is used then.
        val extensions = try {
            X509TrustManagerExtensions(trustManager)
        } catch (e: IllegalArgumentException) {
            null
        }
        return if (extensions != null) TrustExtensions(trustManager, extensions) else super.b(trustManager)
    }

    override fun d(
            sslSocket: SSLSocket,
            hostname: String?,
            protocols: List<Protocol>
    ) {
        // When no adapter matches, the socket is left unconfigured.
        socketAdapters.firstOrNull { it.matchesSocket(sslSocket) }?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    /**
     * Null when no adapter matches the socket.
     */
    override fun f(sslSocket: SSLSocket): String? =
            socketAdapters.firstOrNull { it.matchesSocket(sslSocket) }?.selectedProtocol(sslSocket)

    /**
     * Defers to the app's network security config for each host.
     */
    @SuppressLint("NewApi")
    override fun h(hostname: String): Boolean =
            NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
}
