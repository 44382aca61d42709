package com.synerix.android.purchase.billing

import android.os.Looper
import app.purchase.PurchaseServiceLocator
import app.purchase4.PurchaseConfigSettings
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.Purchase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingRepositoryTest {

    @Before
    fun setUp() {
        PurchaseServiceLocator.application = RuntimeEnvironment.getApplication()
        PurchaseServiceLocator.configSettings = PurchaseConfigSettings()
        PurchaseServiceLocator.purchasesLiveData.value = null
    }

    @After
    fun tearDown() {
        BillingClientImpl.setPurchasesForTest(emptyList())
    }

    /** Connects the app's billing repository and waits for its purchase query to answer. */
    private fun connect(): List<Purchase> {
        val repository = BillingRepository(PurchaseServiceLocator.application, PurchaseServiceLocator.storage)
        PurchaseServiceLocator.billingRepository = repository
        repository.create()
        val deadline = System.currentTimeMillis() + 10_000
        while (PurchaseServiceLocator.purchasesLiveData.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(0, PurchaseServiceLocator.responseCodeHolder.resultCode.value)
        val purchases = PurchaseServiceLocator.purchasesLiveData.value
        assertNotNull(purchases)
        return purchases!!
    }

    @Test
    fun withNoPurchaseTheRepositorySeesNoneAndTheAppIsNotPremium() {
        assertTrue(connect().isEmpty())
        assertFalse(PurchaseServiceLocator.getIssueStore().isPremium())
        assertFalse(PurchaseServiceLocator.getIssueStore().isVip())
        assertFalse(PurchaseServiceLocator.vipStatus().isVip.value == true)
    }

    @Test
    fun aPurchaseSetByTheTestIsSeenButUnlocksNothingWithoutTheServer() {
        BillingClientImpl.setPurchasesForTest(
            listOf(Purchase("""{"productId":"vip_month","purchaseToken":"token-1","acknowledged":true}""", ""))
        )
        val purchases = connect()
        assertTrue(purchases.any { it.skus == listOf("vip_month") && it.purchaseToken == "token-1" })
        // The receipt check against the purchase server cannot be reached, so VIP stays off.
        assertFalse(PurchaseServiceLocator.getIssueStore().isPremium())
    }
}
