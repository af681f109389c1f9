package app.subscription

import app.download.AuthRepository
import app.download.Uploads
import app.download.UserGuideRepository
import app.directory3.CreateOrder
import app.download.UserRepository
import com.android.billingclient.api.ProductDetails
import com.cloud.sophon.android.android.Clicks
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.loginall.Screens
import com.cloud.sophon.android.android.activities.main.me.userinfo.UserInfoActivity
import com.cloud.sophon.android.android.activities.splash.guide.OldUserGuideActivity
import com.cloud.sophon.android.android.activities.splash.newuser.SplashNewUserActivity
import com.cloud.sophon.android.android.activities.splash.olduser.SplashOldUserActivity
import com.cloud.sophon.android.android.activities.subscription.SubscriptionActivity
import com.cloud.sophon.android.android.application.MyApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * The membership page, the new and the returning user's paywalls and the limited-time offer: the server's Google Play
 * plans, and a purchase that Google Play never completes. Google Play services are missing here, so the test hands
 * the page the store's product details as the billing client's query would; the billing client itself is never built,
 * and the order stays unpaid. The profile's subscription management opens the billing portal.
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
        val month = model.operationState.value.backendProductList.single { it.googlePlayProductId == "com.sub.month" }

        model.updateGoogleBillingProductList(listOf(storeProduct("com.sub.month", 7_990_000, "$7.99")))
        assertTrue(Screens.settle { model.uiState.value.plans.isNotEmpty() })
        assertEquals(listOf("com.sub.month"), model.uiState.value.plans.map { it.productId })

        // The order that the chosen plan leads to; Google Play's sheet can't open, so nothing pays it.
        model.handleIntent(CreateOrder(month.productId, month.googlePlayProductId))
        assertTrue(Screens.settle { server.lastOrderId(email) != null })
        Screens.settle(1500)
        runBlocking { AuthRepository.fetchProfile() }
        assertEquals(0L, UserRepository.currentUser?.vipExpiryTime ?: 0L)
    }

    /** On a phone-sized screen: the plan list is the page's last part and gets no room on Robolectric's default one. */
    @Config(qualifiers = "w411dp-h800dp")
    @Test fun returningUsersPaywallDrawsThePlansAndItsContinueOrdersTheChosenOneUnpaid() {
        val email = "returning@example.com"
        Launch.signUp(server, email)
        // The signed-in start: the splash runs the start-up task and opens the main screen, which shows the paywall.
        val page = Launch.launch(Launch.intent()) as SplashOldUserActivity
        val model = page.viewModel
        // The page's own store query ends first (Google Play can't answer here); then the store's answer is handed in.
        assertTrue(Screens.settle { model.operationState.value.backendProductList.isNotEmpty() })
        Screens.settle(2000)
        model.updateGoogleBillingProductList(listOf(storeProduct("com.sub.month", 7_990_000, "$7.99"),
            storeProduct("com.sub.year", 49_990_000, "$49.99")))
        assertTrue(Screens.settle(20000) { Launch.draw(page); "$49.99" in Launch.screenTexts(page) })
        assertTrue(Launch.screenTexts(page).toString(), "Plans annual member" in Launch.screenTexts(page))

        // The plan drawn first is selected; Continue orders it, and Google Play never pays it.
        Clicks.click(page, "Continue guide but text")
        assertTrue(Screens.settle { server.lastOrderId(email) != null })
        Screens.settle(1500)
        runBlocking { AuthRepository.fetchProfile() }
        assertEquals(0L, UserRepository.currentUser?.vipExpiryTime ?: 0L)
    }

    /** The new user's paywall, which a sign-up opens: the store's plans are drawn; Continue orders the one tapped, unpaid. */
    @Config(qualifiers = "w411dp-h800dp")
    @Test fun newUsersPaywallOrdersTheTappedPlanUnpaid() {
        val email = "newcomer@example.com"
        Launch.signUp(server, email)
        val page = Launch.launch(Launch.intent(SplashNewUserActivity::class.java.name), 2000) as SplashNewUserActivity
        page.viewModel.updateGoogleBillingProductList(listOf(storeProduct("com.sub.week", 2_990_000, "$2.99"),
            storeProduct("com.sub.month", 7_990_000, "$7.99")))
        assertTrue(Screens.settle(20000) { Launch.draw(page); "$7.99" in Launch.screenTexts(page) })
        Clicks.click(page, "Plans monthly member")
        Clicks.click(page, "Continue guide but text")
        assertTrue(Screens.settle { server.lastOrderId(email) != null })
        runBlocking { AuthRepository.fetchProfile() }
        assertEquals(0L, UserRepository.currentUser?.vipExpiryTime ?: 0L)
    }

    @Config(qualifiers = "w411dp-h800dp")
    @Test fun limitedTimeOfferOpensFromThePdfTabsCountdownAndOrdersUnpaid() {
        val email = "offer@example.com"
        Launch.signUp(server, email)
        (RuntimeEnvironment.getApplication() as MyApplication).launchStartupTask()
        Launch.awaitUntil("the business config stored") { UserGuideRepository.getUserGuide() != null }
        val main = Uploads.mainScreen()
        Clicks.clickAt(main, 1.5f / 5, 0.99f)
        // The home tab's own countdown badge opens the mission centre: tap the PDF tab's, once that tab shows.
        Launch.awaitUntil("the PDF tab") { main.getString(R.string.pdf_tools) in Launch.screenTexts(main) }
        // The PDF tab's badge shows the offer's time left; a tap opens the offer, whose countdown runs.
        Clicks.click(main, "01:00:00")
        val next = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.last()
        val offer = Launch.launch(next, 2000) as OldUserGuideActivity
        assertTrue(Launch.screenTexts(offer).toString(), Launch.screenTexts(offer).any { it.startsWith("00:59:") })

        offer.viewModel.updateGoogleBillingProductList(listOf(storeProduct("com.sub.week", 2_990_000, "$2.99")))
        assertTrue(Screens.settle { "$2.99" in Launch.screenTexts(offer) })
        Clicks.click(offer, "Continue string")
        assertTrue(Screens.settle { server.lastOrderId(email) != null })
        runBlocking { AuthRepository.fetchProfile() }
        assertEquals(0L, UserRepository.currentUser?.vipExpiryTime ?: 0L)
    }

    @Test fun subscriptionManagementOpensTheBillingPortal() {
        Launch.signUp(server, "manage@example.com")
        val profile = Screens.open(UserInfoActivity::class.java)
        Clicks.click(profile, "Subscription management")
        assertEquals(server.baseUrl + "/billing-portal?user=" + server.userId("manage@example.com"), Screens.nextStarted().dataString)
    }
}
