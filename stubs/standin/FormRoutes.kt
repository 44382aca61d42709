package standin

import standin.InstagramStandIn.Reply
import java.util.Collections

/**
 * Stand-in for Google Forms' response endpoint (docs.google.com/forms/u/0/d/e/<form id>/formResponse),
 * where the app posts feedback and error reports: it keeps the fields of each post it receives and
 * answers as the form service does, 200 with a short confirmation page.
 */
object FormRoutes {
    /**
     * The forms received, oldest first: the form id under "form id", then the posted fields. Kept in the
     * JVM's system properties, as each Robolectric sandbox loads its own copy of this class and the
     * server runs in the first one's.
     */
    @Suppress("UNCHECKED_CAST")
    val received: MutableList<Map<String, String>>
        get() = System.getProperties().computeIfAbsent("standin.forms") {
            Collections.synchronizedList(ArrayList<Map<String, String>>())
        } as MutableList<Map<String, String>>

    fun register() {
        InstagramStandIn.route("docs\\.google\\.com", "POST", "/forms/u/0/d/e/([\\w-]+)/formResponse") { call ->
            received += linkedMapOf("form id" to call.match.groupValues[1]) + call.form
            Reply.html("<!DOCTYPE html><html><head><title>Feedback</title></head><body>" +
                "<div>Your response has been recorded.</div></body></html>")
        }
    }
}
