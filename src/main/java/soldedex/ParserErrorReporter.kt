/*
 * Reports a parser error in three steps. It logs a start line and fires an analytics event when an
 * application is set. It then asynchronously calls the HTTPS callable at the URL given by the
 * host's build type, leaving completion to EventTaskListener. A null build type stops the report
 * before anything is logged or sent.
 */
package soldedex

import android.os.Bundle
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.HttpsCallableResult
import com.google.firebase.functions.ktx.functions
import com.google.firebase.ktx.Firebase
import app.embed.HostHooks
import logging.Logger2
import java.net.URL

object ParserErrorReporter {
    private val functionsLazy: FirebaseFunctions by lazy {
        Firebase.functions
    }

    fun reportParserError(errorValue: String) {
        val buildType = HostHooks.instance.getBuildType() ?: return

        Logger2.log {
            "reportParserError: start"
        }

        val analyticsEventApp = HostHooks.application
        val analyticsEventData = Bundle().apply { putString("error_value", errorValue) }
        if (analyticsEventApp != null) HostHooks.eventLogger?.invoke(
            analyticsEventApp,
            "report_parser_error_start",
            analyticsEventData,
        )


        val data = mapOf("err_type" to errorValue)
        // URL() throws MalformedURLException if the build type string is not a valid URL.
        functionsLazy.getHttpsCallableFromUrl(URL(buildType)).call(data)
            .addOnCompleteListener(EventTaskListener(errorValue) as OnCompleteListener<HttpsCallableResult>)
    }
}
