package analytics

import android.content.Context
import android.os.Bundle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EventRoutingTest {

    private val sent = mutableListOf<String>()

    @After
    fun reset() {
        EventSenderHolder.sender = null
        EventSenderHolder.context = null
    }

    @Test
    fun eventsGoThroughTheAppSenderOnceItIsSet() {
        EventAgent.eventCallback?.invoke("dropped", null)
        EventSenderHolder.context = RuntimeEnvironment.getApplication()
        EventSenderHolder.sender = object : EventSender {
            override fun init(context: Context, userId: String) = Unit
            override fun send(context: Context, event: String, bundle: Bundle?) {
                sent += event + (bundle?.let { ":" + it.getInt("code") } ?: "")
            }
        }

        EventAgent.logEvent(EventSenderHolder.context!!, "postDown_show")
        EventAgent.eventCallback?.invoke("ad_load_c", null)
        EventAgent.report(EventSenderHolder.context!!, "unit", true, AdStatus.LOAD_FAILED)

        assertEquals(listOf("postDown_show", "ad_load_c", "ad_about_to_show:2"), sent)
    }
}
