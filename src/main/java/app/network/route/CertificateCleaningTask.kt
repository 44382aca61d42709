package app.network.route

import io.a_2
import io.h_2
import io.v_2

import java.security.cert.Certificate

class CertificateCleaningTask(
        val trustStore: h_2,
        val handshake: v_2,
        val address: a_2
) : () -> List<Certificate> {
    /**
     * Throws NullPointerException when trustStore.b is null.
     */
    override fun invoke(): List<Certificate> = trustStore.b!!.a(handshake.c(), address.a_5.e)
}
