/*
 * Adapts OkHttp to Android 10 and later by choosing a socket adapter per socket, building a
 * certificate chain cleaner from the platform's trust manager extensions, and asking the platform
 * network security policy about cleartext traffic. The adapter list is built once, when the object
 * is constructed. Both TLS methods pick the first adapter in it that matches the socket, so the
 * list order decides which adapter wins.
 */
@file:Suppress("INVISIBLE_REFERENCE") // reads OkHttp's internal AndroidCertificateChainCleaner, as OkHttp's own Android10Platform does
package app.tls

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import okhttp3.internal.tls.CertificateChainCleaner
import okhttp3.Protocol
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.Android10SocketAdapter
import okhttp3.internal.platform.android.AndroidCertificateChainCleaner
import okhttp3.internal.platform.android.AndroidSocketAdapter
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter
import okhttp3.internal.platform.android.ConscryptSocketAdapter
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter

class AndroidTlsPlatform : Platform() {
    companion object {
        /**
         * True only when running on Android at API level 29 or above.
         */
        val isSupported = Platform.isAndroid && Build.VERSION.SDK_INT >= 29
    }

    /**
     * Listed in order: built-in, Play provider, Conscrypt, BouncyCastle, with the last three
     * deferred to their factories; the filter drops unsupported ones and may leave the list empty.
     */
    private val socketAdapters: List<SocketAdapter> =
            listOfNotNull(
                if ("Dalvik" == System.getProperty("java.vm.name") && Build.VERSION.SDK_INT >= 29) {
                    Android10SocketAdapter()
                } else {
                    null
                },
                DeferredSocketAdapter(AndroidSocketAdapter.playProviderFactory),
                DeferredSocketAdapter(ConscryptSocketAdapter.factory),
                DeferredSocketAdapter(BouncyCastleSocketAdapter.factory)
            ).filter { it.isSupported() }

    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
        // If the constructor rejects this trust manager with IllegalArgumentException, the base
        // Platform cleaner is used instead.
        val extensions = try {
            X509TrustManagerExtensions(trustManager)
        } catch (e: IllegalArgumentException) {
            null
        }
        return if (extensions != null) AndroidCertificateChainCleaner(trustManager, extensions) else super.buildCertificateChainCleaner(trustManager)
    }

    override fun configureTlsExtensions(
            sslSocket: SSLSocket,
            hostname: String?,
            protocols: List<Protocol>
    ) {
        // When no adapter matches, the socket is left unconfigured without error.
        socketAdapters.firstOrNull { it.matchesSocket(sslSocket) }?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    /**
     * Yields null when no adapter matches, the same result as no negotiated protocol.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
            socketAdapters.firstOrNull { it.matchesSocket(sslSocket) }?.getSelectedProtocol(sslSocket)

    /**
     * The NewApi lint is silenced; this per-host overload exists from API 24, below the level
     * isSupported requires.
     */
    @SuppressLint("NewApi")
    override fun isCleartextTrafficPermitted(hostname: String): Boolean =
            NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
}
