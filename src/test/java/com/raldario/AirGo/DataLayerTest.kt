/*
 * Robolectric tests of the data layer. One test resolves every binding of the application's Kodein
 * container and checks which instances are shared, and one opens AppDatabase as the app builds it
 * to read its version. The rest use in-memory Room databases to replay a stored login and a paged
 * history round trip, and they also check how safeApiCall maps HTTP error bodies. The tests share
 * no state except the application context and the ANDROID_ID set before each of them.
 */
package com.raldario.AirGo

import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.paging.PagingSource
import androidx.room.Room
import com.google.gson.GsonBuilder
import com.raldario.AirGo.model.HistoryItem
import com.raldario.AirGo.model.Role
import com.raldario.AirGo.model.UserInfo
import com.raldario.AirGo.network.RetrofitBuilder
import com.raldario.AirGo.network.main.network_responses.HistoryTopUpListResponse
import com.raldario.AirGo.persistence.AppDatabase
import com.raldario.AirGo.repository.adsl.abstraction.AdslRepository
import com.raldario.AirGo.repository.auth.abstraction.AuthRepository
import com.raldario.AirGo.repository.auth.implementation.AuthRepositoryImp
import com.raldario.AirGo.repository.billPayment.abstraction.BillPaymentRepo
import com.raldario.AirGo.repository.complain.abstraction.ComplainRepository
import com.raldario.AirGo.repository.fourG.abstraction.FourGRepository
import com.raldario.AirGo.repository.gameAndCards.abstraction.GamesAndCardsRepository
import com.raldario.AirGo.repository.inactiveMerchant.abstraction.InactiveMerchantRepository
import com.raldario.AirGo.repository.main.MainRepository
import com.raldario.AirGo.repository.main.history.abstraction.HistoryRepository
import com.raldario.AirGo.repository.main.sold.abstraction.SoldRepository
import com.raldario.AirGo.repository.main.topUp.abstraction.TopUpRepository
import com.raldario.AirGo.repository.main.voucher.abstraction.VoucherRepository
import com.raldario.AirGo.repository.marchandize.abstraction.VisiRepository
import com.raldario.AirGo.repository.publicity.abstraction.PublicityRepo
import com.raldario.AirGo.repository.register.abstraction.RegisterRepository
import com.raldario.AirGo.repository.safeApiCall
import com.raldario.AirGo.repository.transfer.abstraction.MoneyTransferRepository
import com.raldario.AirGo.session.ProductManager
import com.raldario.AirGo.session.SessionManager
import com.raldario.AirGo.session.VendorChildrenManager
import com.raldario.AirGo.ui.auth.AuthViewModel
import com.raldario.AirGo.ui.changePassword.ChangePasswordViewModel
import com.raldario.AirGo.ui.main.MainViewModel
import com.raldario.AirGo.ui.main.billPayment.payment.BillPaymentViewModel
import com.raldario.AirGo.ui.main.complain.ComplainViewModel
import com.raldario.AirGo.ui.main.fourG.FourGViewModel
import com.raldario.AirGo.ui.main.game.GameAndCardsViewModel
import com.raldario.AirGo.ui.main.inactiveMerchant.InactiveMerchantViewModel
import com.raldario.AirGo.ui.main.marchandiz.todayVisits.MarchandizViewModel
import com.raldario.AirGo.ui.main.topUpVoucher.adsl.AdslViewModel
import com.raldario.AirGo.ui.main.topUpVoucher.history.viewModel.HistoryViewModel
import com.raldario.AirGo.ui.main.topUpVoucher.sold.SoldViewModel
import com.raldario.AirGo.ui.main.topUpVoucher.topup.TopUpViewModel
import com.raldario.AirGo.ui.main.topUpVoucher.voucher.VoucherViewModel
import com.raldario.AirGo.ui.main.transfer.transfer.TransferViewModel
import com.raldario.AirGo.ui.main.vendorCreate.RegisterViewModel
import com.raldario.AirGo.ui.publicity.PublicityViewModel
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.StateEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response

/** What every screen rests on: the Kodein container, the Room database, the session and the error texts. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    /**
     * The first test casts this application to TopiliApplication, so the runner must be using that
     * application class.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test, so any code under test that reads ANDROID_ID finds a value.
     */
    @Before
    fun giveTheDeviceAnId() {
        // a real device always has one; Robolectric starts without
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "test-device-1")
    }

    /**
     * checkPreviousAuthUser takes a StateEvent; this one only supplies the error prefix.
     */
    private class CheckEvent : StateEvent {
        override fun errorInfo() = "Check error"
    }

    @Test
    fun everyBoundTypeIsRetrievedFromTheApplicationContainer() {
        val app = RuntimeEnvironment.getApplication() as TopiliApplication
        val dkodein = app.kodein.direct

        // assertSame checks identity: the container returns the application context itself, the
        // same SessionManager the application exposes, and a single AppDatabase and
        // ProductManager.
        assertSame(context, dkodein.instance<Context>())
        assertSame(dkodein.instance<SessionManager>(), app.sessionManager)
        assertSame(dkodein.instance<AppDatabase>(), dkodein.instance<AppDatabase>())
        assertSame(dkodein.instance<ProductManager>(), dkodein.instance<ProductManager>())
        dkodein.instance<VendorChildrenManager>()

        // A bare retrieval passes if the binding resolves; a missing or failing binding throws and
        // fails the test.
        dkodein.instance<AuthRepository>()
        dkodein.instance<PublicityRepo>()
        dkodein.instance<ComplainRepository>()
        dkodein.instance<SoldRepository>()
        dkodein.instance<MainRepository>()
        dkodein.instance<HistoryRepository>()
        dkodein.instance<TopUpRepository>()
        dkodein.instance<VoucherRepository>()
        dkodein.instance<AdslRepository>()
        dkodein.instance<BillPaymentRepo>()
        dkodein.instance<FourGRepository>()
        dkodein.instance<VisiRepository>()
        dkodein.instance<GamesAndCardsRepository>()
        dkodein.instance<InactiveMerchantRepository>()
        dkodein.instance<RegisterRepository>()
        dkodein.instance<MoneyTransferRepository>()

        // view models: a new one per retrieval, except the two shared ones
        assertNotSame(dkodein.instance<AuthViewModel>(), dkodein.instance<AuthViewModel>())
        dkodein.instance<HistoryViewModel>()
        dkodein.instance<TopUpViewModel>()
        dkodein.instance<InactiveMerchantViewModel>()
        dkodein.instance<MainViewModel>()
        dkodein.instance<PublicityViewModel>()
        dkodein.instance<ChangePasswordViewModel>()
        dkodein.instance<RegisterViewModel>()
        dkodein.instance<TransferViewModel>()
        dkodein.instance<AdslViewModel>()
        dkodein.instance<ComplainViewModel>()
        dkodein.instance<FourGViewModel>()
        dkodein.instance<MarchandizViewModel>()
        dkodein.instance<SoldViewModel>()
        dkodein.instance<VoucherViewModel>()
        assertSame(dkodein.instance<BillPaymentViewModel>(), dkodein.instance<BillPaymentViewModel>())
        assertSame(dkodein.instance<GameAndCardsViewModel>(), dkodein.instance<GameAndCardsViewModel>())
    }

    @Test
    fun theDatabaseOpensAtVersion41() {
        val db = AppDatabase(context)
        // writableDatabase makes Room open and create or migrate the database, so the version read
        // is the one declared on AppDatabase; the expected number has to change with it.
        assertEquals(41, db.openHelper.writableDatabase.version)
    }

    @Test
    fun aSessionStoredAtLoginIsFoundAgainOnThePinRoute() {
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
        // The test treats these as what a login leaves behind: "username" holds the user name, and
        // the user name is itself the key of the PIN.
        val prefs = context.getSharedPreferences("topili_shared_preferences", Context.MODE_PRIVATE)
        val user = UserInfo(
            "vendor1", "bearer", "token-1", "refresh-1", true, 36000, System.currentTimeMillis(),
            false, listOf(Role("PAYEMENTS_PRIVILEGE"))
        )
        // what a login leaves behind: the user row, the stored user name and its PIN
        runBlocking { db.userPropertiesDao.insert(user) }
        // commit writes synchronously, so the values are stored before SessionManager is built.
        prefs.edit().putString("username", "vendor1").putString("vendor1", "1234").commit()

        val sessionManager = SessionManager(db.userPropertiesDao, prefs, db.vendorDao)
        val end = System.currentTimeMillis() + 10_000
        // SessionManager fills cachedToken asynchronously, so the loop drains the main looper
        // every 20 ms until the token appears or 10 seconds pass. On timeout the !! below throws
        // and the test fails.
        while (sessionManager.cachedToken.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("token-1", sessionManager.cachedToken.value!!.accessToken)
        assertTrue(sessionManager.cachedToken.value!!.haveRole("PAYEMENTS_PRIVILEGE"))

        val repository = AuthRepositoryImp(db.userPropertiesDao, RetrofitBuilder.authService, sessionManager, context, prefs)
        // first takes the first state the flow emits. The PIN has to come from the preferences and
        // the user name from the Room row.
        val state = runBlocking { repository.checkPreviousAuthUser(CheckEvent()).first() }
        assertEquals("1234", state.data!!.pinCode)
        assertEquals("vendor1", state.data!!.user!!.userName)
    }

    /**
     * Pages read back from Room must equal the parsed items. The row with createdAt 2000 comes
     * back first even though it was inserted second.
     */
    @Test
    fun aTopUpHistoryPageRoundTripsThroughRoom() {
        val json = """{"list":[
            {"id":1,"idOperation":"op-1","phoneNumber":"0550000001","product":"Flexy Master","contactName":null,
             "amount":100.0,"date":"01-02-2024 10:00","status":"Validé","message":"NAN","createdAt":1000},
            {"id":2,"idOperation":"op-2","phoneNumber":"0660000002","product":"Storm Primaire","contactName":"Ali",
             "amount":250.0,"date":"01-02-2024 11:00","status":"A vérifier","message":"Réseau perturbé!","createdAt":2000}
            ],"count":2}"""
        // Only fields marked @Expose are read, so each key in the JSON above counts only if it
        // maps to an exposed field of the response or its items.
        val page = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
            .fromJson(json, HistoryTopUpListResponse::class.java).historyList

        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
        runBlocking { db.historyItemDao().insertAll(page) }
        val loaded = runBlocking {
            // A refresh with key null and load size 15 asks for the first page; the cast fails if
            // the source returns an error instead of a page.
            db.historyItemDao().getAll().load(PagingSource.LoadParams.Refresh(null, 15, false))
        } as PagingSource.LoadResult.Page<Int, HistoryItem>

        // newest first, every field as the server sent it
        assertEquals(listOf(page[1], page[0]), loaded.data)
        // Both rows fit in one page of 15, so no next page is offered.
        assertEquals(null, loaded.nextKey)
    }

    @Test
    fun safeApiCallTurnsAnHttpErrorBodyIntoTheMessageShown() {
        // Runs safeApiCall with a block that always throws the HttpException built from code and
        // body, so the result is whatever the error mapping makes of them.
        fun failWith(code: Int, body: String) = runBlocking {
            safeApiCall<Unit>(dispatcher = Dispatchers.IO) {
                throw HttpException(Response.error<Unit>(code, body.toResponseBody("application/json".toMediaType())))
            }
        }

        // A body with a msg field yields that text together with the status code.
        assertEquals(ApiResult.GenericError(400, "Solde insuffisant"), failWith(400, """{"id":0,"msg":"Solde insuffisant"}"""))
        // An OAuth-style error body yields its error_description.
        assertEquals(
            ApiResult.GenericError(401, "Bad credentials"),
            failWith(401, """{"error":"invalid_grant","error_description":"Bad credentials"}""")
        )
        // An empty body falls back to the connection-problem text, still carrying the 404 code.
        assertEquals(
            ApiResult.GenericError(404, "Problème de connexion \n Veuillez vérifier votre connexion"),
            failWith(404, "")
        )
    }
}
