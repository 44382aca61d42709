package app.network.route

import okhttp3.internal.connection.f_2

import java.security.cert.X509Certificate

class PeerCertificatesTask(val connection: f_2) : () -> List<X509Certificate> {
    /**
     * Throws when d is null or when any peer certificate is not X509.
     */
    override fun invoke(): List<X509Certificate> = connection.d!!.c().map { it as X509Certificate }
}
