@file:Suppress("INVISIBLE_REFERENCE") // reads OkHttp's internal CertificatePinner.certificateChainCleaner, as OkHttp's RealConnection does
package app.network.route

import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake

import java.security.cert.Certificate

class CertificateCleaningTask(
        val trustStore: CertificatePinner,
        val handshake: Handshake,
        val address: Address
) : () -> List<Certificate> {
    /**
     * Throws NullPointerException when trustStore.certificateChainCleaner is null.
     */
    override fun invoke(): List<Certificate> = trustStore.certificateChainCleaner!!.clean(handshake.peerCertificates, address.url.host)
}
