/*
 * Declares what the app-wide component must expose, and meets the three initializer provider
 * interfaces with final methods. Each final method forwards to an abstract accessor, so
 * AppComponent supplies each object once. Start-up code then reaches them through the provider
 * types alone.
 */
package app.di;

import androidx.hilt.work.HiltWorkerFactory;

import com.google.common.collect.ImmutableMap;
import dagger.hilt.internal.GeneratedComponent;
import com.velrobex.yunocalendar.MyApplication;
import com.velrobex.yunocalendar.revamp.initializer.AuthInitializer;
import com.velrobex.yunocalendar.revamp.initializer.CustomWorkManagerInitializer;

import ads.AdsRepository;
import app.iap.IapCachedResultRepository;
import com.velrobex.yunocalendar.revamp.initializer.IapInitializer;
import iap.IapRepository;
import auth.data.AuthDataRepository;

/**
 * The app-wide component: what the Application, its services, workers and start-up code read
 * from it. AppComponent implements it.
 */
public abstract class BaseComponent implements GeneratedComponent, CustomWorkManagerInitializer.WorkManagerConfigProvider,
        AuthInitializer.AuthRepositoryProvider, IapInitializer.IapRepositoryProvider {
    public abstract ServiceComponentBuilder getServiceComponentBuilder();

    public abstract AuthDataRepository authSettingsRepository();

    public abstract AdsRepository adsSettings();

    public abstract ImmutableMap<String, Object> defaultConfig();

    public abstract HiltWorkerFactory workerFactory();

    public abstract IapCachedResultRepository iapCachedResultRepository();

    /**
     * BaseApplication.onCreate calls this before super.onCreate, so the application's fields are
     * set before its own start-up runs.
     */
    public abstract void injectApplication(MyApplication application);

    @Override
    public final HiltWorkerFactory getWorkManagerConfig() {
        return workerFactory();
    }

    /**
     * This compiles only because IapCachedResultRepository is an IapRepository, so IapInitializer
     * gets the cached repository.
     */
    @Override
    public final IapRepository getIapRepository() {
        return iapCachedResultRepository();
    }

    @Override
    public final AuthDataRepository getAuthRepository() {
        return authSettingsRepository();
    }
}
