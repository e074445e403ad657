/*
 * Sets up the app-wide Kodein dependency container as the Application object, binding the
 * database, session managers, repositories and view models to the creator functions that build
 * them. The container is only built when something first reads kodein, such as the sessionManager
 * property or any class retrieving through this KodeinAware application. Each binding picks a
 * scope: singleton bindings hand every caller one shared object, and provider bindings build a new
 * one each time. The creator functions receive the binding context so they can retrieve their own
 * dependencies from the same container.
 */
package com.raldario.AirGo

import android.app.Application
import com.raldario.AirGo.persistence.AppDatabase
import com.raldario.AirGo.repository.adsl.abstraction.AdslRepository
import com.raldario.AirGo.repository.auth.abstraction.AuthRepository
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
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.androidXModule
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

/**
 * The annotation silences the unchecked-cast warnings from the casts of this to a generic
 * binding-context type inside the lambdas of the kodein block below.
 */
@Suppress("UNCHECKED_CAST")
class TopiliApplication : Application(), KodeinAware {

    /**
     * Resolved through the kodein container on first read, so reading it can trigger building the
     * whole container. Because SessionManager is bound as a singleton, this property refers to the
     * same object every other consumer retrieves.
     */
    val sessionManager: SessionManager by instance()

    /**
     * Built on first access, so the container is created only after the Application exists and can
     * safely be passed to androidXModule. Declaration order does not matter: each
     * instance() is resolved when it is first retrieved.
     */
    override val kodein by Kodein.lazy {

        import(androidXModule(this@TopiliApplication))

        // bind<T>() names the type callers retrieve. Binding the same type twice makes the
        // container fail to build.
        // The binding objects look up Context: androidXModule's Application binding is the one
        // that matches (a second Context binding would make every lookup from an activity ambiguous).

        bind<AppDatabase>() with singleton(creator = AppDatabaseSingleton)

        // Passing the function as creator is the same as a lambda that calls it. The singleton is
        // built on its first retrieval and then reused for as long as the container lives.
        bind<SessionManager>() with singleton(creator = SessionManagerBinding)
        // Inside a singleton block the receiver is cast to NoArgSimpleBindingKodein<Any>, so the
        // creator function can take one concrete type whatever the context type is.
        bind<ProductManager>() with singleton { ProductManagerProvider(this as NoArgSimpleBindingKodein<Any>) }
        // Shares its scope with ProductManager, so every consumer sees the same vendor-children
        // state rather than a copy.
        bind<VendorChildrenManager>() with singleton { VendorChildrenManagerBinding(this as NoArgSimpleBindingKodein<Any>) }

        // Repositories, bound to the interfaces the view models retrieve
        bind<AuthRepository>() with singleton { AuthRepositoryBinding(this as NoArgSimpleBindingKodein<Any>) }
        // Like SessionManager, a single repository object is shared by every view model that
        // retrieves a PublicityRepo.
        bind<PublicityRepo>() with singleton(creator = PublicityRepoBinding)
        // The creator name differs in style from its neighbours, but it is bound in the same
        // singleton way.
        bind<ComplainRepository>() with singleton(creator = FComplainRepositoryProvider)
        // As a singleton, SoldRepository keeps any state it holds across screens, unlike the
        // repositories bound with provider below.
        bind<SoldRepository>() with singleton(creator = SoldRepositoryProvider)
        // Inside a provider block the receiver is a NoArgBindingKodein rather than the simple form
        // used by singleton, which is why this cast differs from the ones above.
        bind<MainRepository>() with provider { MainRepositoryBinding(this as NoArgBindingKodein<Any>) }
        bind<HistoryRepository>() with provider { HistoryRepositoryBinding(this as NoArgBindingKodein<Any>) }
        bind<TopUpRepository>() with provider { TopUpRepositoryBinding(this as NoArgBindingKodein<Any>) }
        bind<VoucherRepository>() with provider { VoucherRepositoryBinding(this as NoArgBindingKodein<Any>) }
        // provider(X) passes the creator function directly. It behaves like the lambda form above,
        // and each retrieval builds a fresh AdslRepository.
        bind<AdslRepository>() with provider(AdslRepoBinding)
        bind<BillPaymentRepo>() with provider(BillPaymentRepoBinding)
        bind<FourGRepository>() with provider(FourGRepoBinding)
        bind<VisiRepository>() with provider(VisitRepoBinding)
        bind<GamesAndCardsRepository>() with provider(GamesAndCardsRepositoryProvider)
        bind<InactiveMerchantRepository>() with provider(InactiveMerchantRepoProvider)
        bind<RegisterRepository>() with provider(RegisterRepositoryProvider)
        // Each retrieval of MoneyTransferRepository gets its own instance, so nothing held in one
        // survives into the next retrieval.
        bind<MoneyTransferRepository>() with provider(MoneyTransferRepositoryProvider)

        //View Models
        // singleton returns one shared instance, while provider creates a new one on every
        // retrieval.
        bind<AuthViewModel>() with provider(AuthViewModelBinding)
        // Each view model bound with provider is new on every retrieval, so two screens that
        // retrieve the same type do not share its state.
        bind<HistoryViewModel>() with provider(HistoryViewModelBinding)
        bind<TopUpViewModel>() with provider(TopUpViewModelBinding)
        bind<InactiveMerchantViewModel>() with provider { InactiveMerchantViewModelBinding(this as NoArgBindingKodein<Any>) }
        bind<MainViewModel>() with provider { MainViewModelProvider(this as NoArgBindingKodein<Any>) }
        bind<PublicityViewModel>() with provider { PublicityViewModelProvider(this as NoArgBindingKodein<Any>) }
        bind<ChangePasswordViewModel>() with provider { ChangePasswordViewModelProvider(this as NoArgBindingKodein<Any>) }
        bind<RegisterViewModel>() with provider { RegisterViewModelProvider(this as NoArgBindingKodein<Any>) }
        bind<TransferViewModel>() with provider { TransferViewModelProvider(this as NoArgBindingKodein<Any>) }
        bind<AdslViewModel>() with provider { AdslViewModelProvider(this as NoArgBindingKodein<Any>) }
        bind<ComplainViewModel>() with provider { ComplainViewModelProvider(this as NoArgBindingKodein<Any>) }
        bind<FourGViewModel>() with provider { FourGViewModelProvider(this as NoArgBindingKodein<Any>) }
        bind<MarchandizViewModel>() with provider { MarchandizViewModelProvider(this as NoArgBindingKodein<Any>) }
        bind<SoldViewModel>() with provider { SoldViewModelProvider(this as NoArgBindingKodein<Any>) }
        // Changing any of these lines from provider to singleton would make every later retrieval
        // return the first instance and carry its state over.
        bind<VoucherViewModel>() with provider { VoucherViewModelProvider(this as NoArgBindingKodein<Any>) }
        // GameAndCardsViewModel is shared by the games screen and its products screen.
        bind<BillPaymentViewModel>() with singleton { BillPaymentViewModelProvider(this as NoArgSimpleBindingKodein<Any>) }
        // As singletons, GameAndCardsViewModel and BillPaymentViewModel are built once and
        // returned to every retriever until the container is discarded, which is what lets the two
        // game screens share data.
        bind<GameAndCardsViewModel>() with singleton { GameAndCardsViewModelProvider(this as NoArgSimpleBindingKodein<Any>) }
    }
}
