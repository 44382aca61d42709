package app.network.route

import okhttp3.internal.connection.RealConnection

import java.security.cert.X509Certificate

class PeerCertificatesTask(val connection: RealConnection) : () -> List<X509Certificate> {
    /**
     * Throws when handshake() is null or when any peer certificate is not X509.
     */
    override fun invoke(): List<X509Certificate> = connection.handshake()!!.peerCertificates.map { it as X509Certificate }
}
