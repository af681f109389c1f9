package app.subscription

import app.download.AuthRepository
import app.directory3.CreateOrder
import app.download.UserRepository
import com.android.billingclient.api.ProductDetails
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.activities.loginall.Screens
import com.cloud.sophon.android.android.activities.subscription.SubscriptionActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * The membership page: the server's Google Play plans, and a purchase that Google Play never completes. Google
 * Play services are missing here, so the test hands the page the store's product details as the billing client's
 * query would; the billing client itself is never built, and the order stays unpaid.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SubscriptionPurchaseTest {
    private lateinit var server: StubServer

    @Before fun startServer() {
        server = StubServer.start()
        Launch.prepare(server)
    }

    @After fun stopServer() = server.stop()

    /** Google Play's answer for one subscription, in the store's JSON form. */
    private fun storeProduct(id: String, micros: Long, price: String): ProductDetails {
        val json = """{"productId":"$id","type":"subs","title":"$id","name":"$id","description":"",
            "subscriptionOfferDetails":[{"basePlanId":"$id-base","offerIdToken":"token-$id","offerTags":[],
            "pricingPhases":[{"priceAmountMicros":$micros,"priceCurrencyCode":"USD","formattedPrice":"$price",
            "billingPeriod":"P1M","recurrenceMode":1,"billingCycleCount":0}]}]}"""
        val constructor = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
        constructor.isAccessible = true
        return constructor.newInstance(json)
    }

    @Test fun serversPlayPlansAreShownAndAnOrderWithoutPaymentLeavesTheUserRegular() {
        val email = "buyer@example.com"
        Launch.signUp(server, email)
        val page = Screens.open(SubscriptionActivity::class.java)
        val model = page.viewModel
        assertTrue(Screens.settle { model.operationState.value.backendProductList.isNotEmpty() })
        val month = model.operationState.value.backendProductList.single { it.googlePlayProductId == "vip_month" }

        model.updateGoogleBillingProductList(listOf(storeProduct("vip_month", 7_990_000, "$7.99")))
        assertTrue(Screens.settle { model.uiState.value.plans.isNotEmpty() })
        assertEquals(listOf("vip_month"), model.uiState.value.plans.map { it.productId })

        // The order that the chosen plan leads to; Google Play's sheet can't open, so nothing pays it.
        model.handleIntent(CreateOrder(month.productId, month.googlePlayProductId))
        assertTrue(Screens.settle { server.lastOrderId(email) != null })
        Screens.settle(1500)
        runBlocking { AuthRepository.fetchProfile() }
        assertEquals(0L, UserRepository.currentUser?.vipExpiryTime ?: 0L)
    }
}
