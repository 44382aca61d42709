package com.synerix.android.purchase.billing.issue

import android.app.Activity
import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.synerix.android.purchase.data.EntitlementsBean

/**
 * Holds the entitlement whose payment issue (grace period, account hold, recovery) is to be shown,
 * and the activity it is shown on; "purchase_issues" records the last issue shown (1 grace, 2 hold).
 */
class PaymentIssueManager(@JvmField val prefs: SharedPreferences) : LifecycleObserver {
    @JvmField
    var activity: Activity? = null

    val issue = MutableLiveData<EntitlementsBean>()

    fun bindActivity(activity: Activity) {
        this.activity = activity
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unbindActivity() {
        activity = null
    }
}
