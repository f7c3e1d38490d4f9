/*
 * Sets up the app-wide Kodein container. Preferences, the database and the repository are each
 * created once and shared. Every request for the view-model factory builds a new one around the
 * shared repository.
 */
package com.caldetor.transactionapp

import android.app.Application
import com.caldetor.transactionapp.data.db.AppDatabase
import com.caldetor.transactionapp.data.prefs.Preferences
import com.caldetor.transactionapp.data.repository.AppRepository
import com.caldetor.transactionapp.ui.viewmodel.AppViewModelFactory
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.androidXModule
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

class MainApplication : Application(), KodeinAware {
    /**
     * Kodein.lazy waits until first access to build the graph, so the Application context that
     * androidXModule supplies already exists.
     */
    override val kodein = Kodein.lazy {
        import(androidXModule(this@MainApplication))

        bind<Preferences>() with singleton { Preferences(instance()) }
        bind<AppDatabase>() with singleton { AppDatabase(instance()) }
        bind<AppRepository>() with singleton { AppRepository(instance(), instance()) }
        bind<AppViewModelFactory>() with provider { AppViewModelFactory(instance()) }

    }
}
