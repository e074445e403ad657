package com.raldario.AirGo

import android.app.Application
import com.raldario.AirGo.session.SessionManager
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.androidXModule
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

class TopiliApplication : Application(), KodeinAware {

    /**
     * Resolved from kodein on first read, not at construction.
     */
    val sessionManager: SessionManager by instance()

    /**
     * Built on first access, so the container is created only after the Application exists and can
     * safely be passed to androidXModule and Prefs. Declaration order does not matter: each
     * instance() is resolved when it is first retrieved.
     */
    override val kodein by Kodein.lazy {

        import(androidXModule(this@TopiliApplication))

        // bind() takes its type from the created object. Binding the same type twice makes the
        // container fail to build.
        bind() from singleton { Topili(instance()) }

        bind() from singleton { Prefs(this@TopiliApplication) }

        bind() from singleton { SessionManager(instance()) }
 
        bind() from singleton { AESEncriptor() }

        bind() from singleton { SalesRepository(instance()) }

        //View Models
        bind() from provider { LoginViewModel() }
        
        bind() from provider { ForgotPassViewModel() }
        
        bind() from provider { MainViewModel() }

        bind() from provider { DashboardFragViewModel() }
        // singleton returns one shared instance, while provider creates a new one on every
        // retrieval.
        bind() from singleton { ResponseDialog() }
        bind() from provider { AirKoupon() }
        bind() from provider { Password() }
        bind() from singleton { Contact() }
        bind() from provider { MonthChartFragViewModel() }
        bind() from provider { WeekListFragViewModel() }
        bind() from provider { Delivered() }
        bind() from singleton { Device() }
        bind() from provider { Disconnected() }
        bind() from provider { DeviceDetails() }
        bind() from provider { DeviceDetailsSales() }
        bind() from provider { DeviceDetailsSettings() }
        bind() from provider { DeviceDetailsMaintenance() }
        bind() from provider { CreditSuccessful() }
        bind() from provider { CreditSent() }
        bind() from provider { CreditedTill() }
        bind() from provider { MaintenanceChecks() }
        bind() from provider { MaintenanceSent() }
        bind() from provider { MaintenanceSuccessful() }
        bind() from provider { CloseTillViewModel() }
        bind() from provider { DeviceExpenditure() }
        bind() from singleton { CloseTillListener() }
        bind() from singleton { LogoutListener() }
        bind() from provider { DebugSettings() }
		bind() from provider {HistorySales()}
		bind() from provider {HistorySalesDetails()}
		bind() from provider {PastMaintenance()}
		bind() from provider {PastCreditSent()}
    }
}
