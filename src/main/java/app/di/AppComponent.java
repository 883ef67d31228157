/*
 * Builds and caches the application's object graph in the form of a Hilt singleton component. Each
 * binding is one numbered case in SwitchingProvider, and the constructor wraps every number in a
 * caching provider stored on a field. Cases fetch their dependencies through those fields, so
 * resolving one binding, such as the data manager, walks a chain of get() calls that builds and
 * caches everything it needs first. The application is filled through injectApplication, and
 * WorkManager gets a factory keyed by worker class name. Child activity-retained and service
 * builders receive this component, so they can reach its cached instances.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.binding.ServiceInjector;
import app.calendar.dbhelper.CalendarDbHelper;
import app.calendar.dbhelper.RoomDbHelperImpl;
import app.datamanager.DataManager;
import app.datamanager.DataManagerImpl;
import app.download.FileDownloader;
import app.download.FirebaseFileDownloader;
import app.download.SolarTermsRemoteSource;
import app.download.SolarTermsSource;
import app.renveren.RenveRenHelper;
import app.renveren.RenveRenHelperImpl;
import app.iap.IapCachedResultDataStores;
import app.iap.IapCachedResultRepository;
import app.network.ApiService;
import app.network.ApiServiceImpl;
import app.prefs2.AccountSettingsRepositoryImpl;
import app.prefs2.BirthdaySyncDataSource;
import app.prefs2.CalendarDataSource;
import app.prefs2.CalendarEventRepository;
import app.prefs2.InstallationRecordRepositoryImpl;
import app.prefs2.InstallationRecordStore;
import app.prefs2.AccountSettingsRepository;
import app.prefs2.LocalDataRepositoryImpl;
import app.prefs2.LocalDataRepository3;
import app.prefs2.PreferencesDataStores;
import app.prefs2.RegionDataRepository;
import app.prefs2.RegionDataRepositoryImpl;
import app.prefs2.ReminderSettingsPreferencesRepositoryImpl;
import app.prefs2.ThirdPartyCalendarRepository;
import app.prefs2.UserProfileDataRepositoryImpl;
import app.prefs2.UserProfileRepository;

import ads.AdsDataStores;
import ads.AdsRepository;

import auth.data.AuthDataRepository;
import auth.data.AuthDataStores;

import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.velrobex.iap.model.IapCachedResult;
import com.velrobex.yunocalendar.MyApplication;
import com.velrobex.yunocalendar.job.AppSetupWorker;
import com.velrobex.yunocalendar.job.CheckAndDownloadUserProfileWorker;
import com.velrobex.yunocalendar.job.CheckAndUploadAccountSettingsWorker;
import com.velrobex.yunocalendar.job.CheckCalendarDataVersionWorker;
import com.velrobex.yunocalendar.job.CheckReminderWorker;
import com.velrobex.yunocalendar.job.SubscribePushNotificationGeneralTopicWorker;
import com.velrobex.yunocalendar.job.SubscribePushNotificationReminderTopicWorker;
import com.velrobex.yunocalendar.job.SyncCalendarNotesAndBirthdayWorker;
import com.velrobex.yunocalendar.job.UpdateAdsLoadingParameterWorker;
import com.velrobex.yunocalendar.job.UploadPushNotificationTokenWorker;
import com.velrobex.yunocalendar.job.UploadUserOrderIdWorker;
import com.velrobex.yunocalendar.model.InstallationRecord;
import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;
import com.velrobex.yunocalendar.revamp.data.local.prefs.PreferencesHelperImpl;
import com.velrobex.yunocalendar.revamp.data.local.prefs.model.InstallationRecordSerializerKt;
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiEndpointHelper;
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiHeader;
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiRequestBody;
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile;
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfileSerializerKt;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.UUID;

import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import navigation.NavControllerNavigator;
import io.github.inflationx.viewpump.ViewPump;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

/**
 * Holds one memoizing provider per binding and implements the entry points that Hilt's
 * activity-retained manager and the fragment context-fix flag read from the application component.
 */
public final class AppComponent extends BaseComponent
        implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    /**
     * Always equal to this; it is what the component hands to the child builders.
     */
    public final AppComponent self = this;

    /**
     * Source of the application Context. Cases 2 and 13 unwrap it directly, and every other
     * binding that needs a context goes through contextProvider, which is case 2.
     */
    public final ApplicationContextModule applicationModule;
    /**
     * Filled from id 1 and also read by id 0, so this field and localDataSourceProvider hand out
     * the same LocalDataRepositoryImpl instance.
     */
    public Provider<LocalDataRepositoryImpl> localDataRepositoryProvider;
    public Provider<Context> contextProvider;
    public Provider<DataStore<Preferences>> settingsDataStoreProvider;
    public Provider<DataStore<Preferences>> adsSettingsDataStoreProvider;
    public Provider<AdsRepository> adsSettingsProvider;
    public Provider<DataStore<Preferences>> authSettingsDataStoreProvider;
    public Provider<Gson> gsonProvider;
    public Provider<AuthDataRepository> authSettingsRepositoryProvider;
    /**
     * Interface-typed view of the object in localDataRepositoryProvider. Id 0 delegates to that
     * field instead of constructing a second repository.
     */
    public Provider<LocalDataRepository3> localDataSourceProvider;
    /**
     * Builds the DataManagerImpl through id 12. dataManagerImplProvider returns this same object
     * typed as DataManager, and every worker reads it from there.
     */
    public Provider<DataManagerImpl> dataManagerProvider;
    public Provider<ViewPump> calendarConfigProvider;
    /**
     * Despite its name, this field yields a Gson built in case 18, not a preferences helper. It
     * is the instance passed to DataManagerImpl, PreferencesHelperImpl and RenveRenHelperImpl.
     */
    public Provider<Gson> preferencesHelperProvider;
    /**
     * Holds the PreferencesHelperImpl from id 17, typed as CalendarDataSource. Cases 24 and 26
     * read the API header value from it.
     */
    public Provider<CalendarDataSource> preferencesHelperImplProvider;
    public Provider<CalendarDbHelper> preferencesDaoProvider;
    public Provider<RoomDbHelperImpl> dbHelperProvider;
    /**
     * Holds the Room database from id 16. DoubleCheck keeps a single instance per component, so
     * every helper built here works on the same database object.
     */
    public Provider<AppRoomDatabase> roomDatabaseProvider;
    /**
     * Holds the process-wide GlobalScope from id 13, which DataManagerImpl receives as its
     * coroutine scope.
     */
    public Provider<CoroutineScope> databaseHelperProvider;
    /**
     * Holds the ApiServiceImpl from id 23. Its first resolution also builds the header, request
     * body and endpoint helper.
     */
    public Provider<ApiService> apiServiceProvider;
    public Provider<ApiHeader> apiHeaderProvider;
    public Provider<ApiRequestBody> apiRequestBodyProvider;
    public Provider<RenveRenHelperImpl> renveRenHelperProvider;
    public Provider<RenveRenHelper> renveRenHelperImplProvider;
    public Provider<FileDownloader> networkHelperProvider;
    public Provider<SolarTermsSource> networkInfoProvider;
    public Provider<ApiRequestBody.RequiredRequestBody> requiredRequestBodyProvider;
    public Provider<ApiEndpointHelper> apiEndpointHelperProvider;
    /**
     * Holds a NavControllerNavigator from id 57, created without dependencies and cached once per
     * component.
     */
    public Provider<NavControllerNavigator> httpBasicAuthApiServiceProvider;
    public Provider<DataStore<Preferences>> accountSettingsDataStoreProvider;
    public Provider<AccountSettingsRepositoryImpl> accountSettingsRepositoryImplProvider;
    public Provider<AccountSettingsRepository> accountSettingsRepositoryProvider;
    public Provider<DataStore<Preferences>> reminderSettingsDataStoreProvider;
    public Provider<ReminderSettingsPreferencesRepositoryImpl> reminderSettingsRepositoryImplProvider;
    public Provider<BirthdaySyncDataSource> reminderSettingsRepositoryProvider;
    public Provider<ThirdPartyCalendarRepository> thirdPartyCalendarRepositoryProvider;
    public Provider<CalendarEventRepository> thirdPartyCalendarRepositoryImplProvider;
    public Provider<RegionDataRepositoryImpl> regionDataRepositoryProvider;
    public Provider<RegionDataRepository> regionDataRepositoryImplProvider;
    public Provider<DataStore<UserProfile>> userProfileDataStoreProvider;
    public Provider<UserProfileDataRepositoryImpl> userProfileRepositoryProvider;
    public Provider<UserProfileRepository> userProfileRepositoryImplProvider;
    public Provider<DataStore<InstallationRecord>> installationRecordDataStoreProvider;
    public Provider<InstallationRecordRepositoryImpl> installationRecordRepositoryProvider;
    public Provider<InstallationRecordStore> installationRecordRepositoryImplProvider;
    public Provider<DataManager> dataManagerImplProvider;
    public Provider<DataStore<IapCachedResult>> iapCachedResultDataStoreProvider;
    public Provider<IapCachedResultRepository> iapCachedResultRepositoryProvider;
    /**
     * Holds a ServiceInjector from id 56, created without dependencies and cached.
     */
    public Provider<ServiceInjector> serviceProvider;
    /**
     * The eleven worker fields hold WorkerAssistedFactory objects typed as Object so they fit the
     * map passed to HiltWorkerFactory. SingleCheck caches each factory but takes no lock, unlike
     * DoubleCheck, so two threads racing on the first get() may each create one. The factories
     * keep no state beyond the component reference.
     */
    public Provider<Object> appSetupWorkerProvider;
    public Provider<Object> checkUserProfileWorkerProvider;
    public Provider<Object> checkAccountSettingsWorkerProvider;
    public Provider<Object> checkCalendarDataVersionWorkerProvider;
    public Provider<Object> checkReminderWorkerProvider;
    public Provider<Object> subscribeGeneralTopicWorkerProvider;
    public Provider<Object> subscribeReminderTopicWorkerProvider;
    public Provider<Object> syncCalendarNotesWorkerProvider;
    public Provider<Object> updateAdsParameterWorkerProvider;
    public Provider<Object> uploadPushTokenWorkerProvider;
    public Provider<Object> uploadUserOrderIdWorkerProvider;

    /**
     * Only stores the module and wraps ids; no binding is built here, because DoubleCheck and
     * SingleCheck call SwitchingProvider.get() only on first use. Cases read sibling fields at
     * get() time, so the assignment order below does not change any result. A get() made before
     * the constructor returns would still find later fields null.
     */
    public AppComponent(ApplicationContextModule appContextHolder) {
        this.applicationModule = appContextHolder;

        // Example of the lazy chain: the first contextProvider.get() runs case 2 once, and every
        // later caller, including cases 1, 6 and 16, receives the cached Application.
        contextProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 2));
        settingsDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 3));
        localDataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 1));
        localDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 0));
        calendarConfigProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 4));
        adsSettingsDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 6));
        adsSettingsProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 5));
        authSettingsDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 8));
        gsonProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 9));
        authSettingsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 7));
        databaseHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 13));
        roomDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 16));
        dbHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 15));
        preferencesDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 14));
        preferencesHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 18));
        preferencesHelperImplProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 17));
        renveRenHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 20));
        renveRenHelperImplProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 19));
        networkHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 21));
        networkInfoProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 22));
        apiHeaderProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 24));
        requiredRequestBodyProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 26));
        apiRequestBodyProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 25));
        apiEndpointHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 27));
        apiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 23));
        accountSettingsDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 30));
        accountSettingsRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 29));
        accountSettingsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 28));
        reminderSettingsDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 33));
        reminderSettingsRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 32));
        reminderSettingsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 31));
        thirdPartyCalendarRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 35));
        thirdPartyCalendarRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 34));
        regionDataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 37));
        regionDataRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 36));
        userProfileDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 40));
        userProfileRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 39));
        userProfileRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 38));
        installationRecordDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 43));
        installationRecordRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 42));
        installationRecordRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 41));
        iapCachedResultDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 45));
        iapCachedResultRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 44));
        dataManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 12));
        dataManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 11));
        appSetupWorkerProvider =
                SingleCheck.provider(new SwitchingProvider<>(this, 10));
        checkUserProfileWorkerProvider =
                SingleCheck.provider(new SwitchingProvider<>(this, 46));
        checkAccountSettingsWorkerProvider =
                SingleCheck.provider(new SwitchingProvider<>(this, 47));
        checkCalendarDataVersionWorkerProvider =
                SingleCheck.provider(new SwitchingProvider<>(this, 48));
        checkReminderWorkerProvider =
                SingleCheck.provider(new SwitchingProvider<>(this, 49));
        subscribeGeneralTopicWorkerProvider =
                SingleCheck.provider(new SwitchingProvider<>(this, 50));
        subscribeReminderTopicWorkerProvider =
                SingleCheck.provider(new SwitchingProvider<>(this, 51));
        syncCalendarNotesWorkerProvider =
                SingleCheck.provider(new SwitchingProvider<>(this, 52));
        updateAdsParameterWorkerProvider =
                SingleCheck.provider(new SwitchingProvider<>(this, 53));
        uploadPushTokenWorkerProvider =
                SingleCheck.provider(new SwitchingProvider<>(this, 54));
        uploadUserOrderIdWorkerProvider =
                SingleCheck.provider(new SwitchingProvider<>(this, 55));
        serviceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 56));
        httpBasicAuthApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 57));
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Gives the activity-retained builder this component, so child graphs can reach its cached
        // providers.
        return new ActivityRetainedComponent.Builder(self);
    }

    @Override
    public final ServiceComponentBuilder getServiceComponentBuilder() {
        // Gives service components the same parent, so services reach the same cached instances.
        return new ServiceComponentBuilder(self);
    }

    @Override
    public final AuthDataRepository authSettingsRepository() {
        // The first call builds AuthDataRepository from the id 8 store and the id 9 Gson; later
        // calls return that instance.
        return authSettingsRepositoryProvider.get();
    }

    @Override
    public final AdsRepository adsSettings() {
        // The first call builds AdsRepository over the id 6 store; later calls return the cached
        // one.
        return adsSettingsProvider.get();
    }

    @Override
    public final ImmutableMap<String, Object> defaultConfig() {
        // An empty immutable map: this component contributes no default configuration entries.
        return ImmutableMap.of();
    }

    @Override
    public final HiltWorkerFactory workerFactory() {
        // Runs on every call, so each call makes a new map and a new HiltWorkerFactory. The
        // per-worker factories inside come from the SingleCheck fields and are reused. The
        // expected size of 11 matches the number of puts below.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(11);
        // Each key must equal its worker's fully qualified class name, because HiltWorkerFactory
        // looks up the assisted factory by the class name WorkManager supplies.
        builder.put("com.velrobex.yunocalendar.job.AppSetupWorker", appSetupWorkerProvider);
        builder.put(
                "com.velrobex.yunocalendar.job.CheckAndDownloadUserProfileWorker",
                checkUserProfileWorkerProvider);
        builder.put(
                "com.velrobex.yunocalendar.job.CheckAndUploadAccountSettingsWorker",
                checkAccountSettingsWorkerProvider);
        builder.put(
                "com.velrobex.yunocalendar.job.CheckCalendarDataVersionWorker",
                checkCalendarDataVersionWorkerProvider);
        builder.put(
                "com.velrobex.yunocalendar.job.CheckReminderWorker",
                checkReminderWorkerProvider);
        builder.put(
                "com.velrobex.yunocalendar.job.SubscribePushNotificationGeneralTopicWorker",
                subscribeGeneralTopicWorkerProvider);
        builder.put(
                "com.velrobex.yunocalendar.job.SubscribePushNotificationReminderTopicWorker",
                subscribeReminderTopicWorkerProvider);
        builder.put(
                "com.velrobex.yunocalendar.job.SyncCalendarNotesAndBirthdayWorker",
                syncCalendarNotesWorkerProvider);
        builder.put(
                "com.velrobex.yunocalendar.job.UpdateAdsLoadingParameterWorker",
                updateAdsParameterWorkerProvider);
        builder.put(
                "com.velrobex.yunocalendar.job.UploadPushNotificationTokenWorker",
                uploadPushTokenWorkerProvider);
        builder.put(
                "com.velrobex.yunocalendar.job.UploadUserOrderIdWorker",
                uploadUserOrderIdWorkerProvider);
        // Guava's builder rejects duplicate keys at build(), so registering a worker twice fails
        // here instead of overwriting the earlier entry.
        ImmutableMap workerFactories = builder.build();
        return new HiltWorkerFactory(workerFactories);
    }

    @Override
    public final IapCachedResultRepository iapCachedResultRepository() {
        // The first call creates the repository and its data store through ids 44 and 45.
        return iapCachedResultRepositoryProvider.get();
    }

    /**
     * localDataRepository is filled through id 0, which resolves to the LocalDataRepositoryImpl built
     * in case 1. viewPump is filled through id 4, with the font interceptor already installed.
     */
    /** Hilt fragments keep their default getContext() behaviour: no flag disables the fix. */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        return java.util.Collections.emptySet();
    }

    @Override
    public final void injectApplication(MyApplication application) {
        // Both values come from memoizing providers, so the application holds the same repository
        // and ViewPump instances that other bindings receive. This call must come before the
        // application reads either field.
        application.localDataRepository = localDataSourceProvider.get();
        application.mViewPump = calendarConfigProvider.get();
    }

    /**
     * A single provider class serves every binding, dispatching on providerId. Only ids 0 to 57
     * have a case, and each maps to one binding.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        /**
         * Read at get() time, not at construction, which is why SwitchingProvider objects can be
         * created while the component's fields are still being filled.
         */
        public final AppComponent appComponent;

        /**
         * Selects the case in get(); a SwitchingProvider serves one binding for its whole life.
         */
        public final int providerId;

        public SwitchingProvider(AppComponent appComponent, int providerId) {
            this.appComponent = appComponent;
            this.providerId = providerId;
        }

        @Override
        @SuppressWarnings("unchecked")
        public final T get() {
            // Cases that only read another field (0, 11, 14, 19, 28, 31, 34, 36, 38 and 41) bind
            // an interface to an implementation cached under a different id, so both fields share
            // one object. Cases that construct return a fresh object and rely on the wrapping
            // provider for reuse.
            switch (providerId) {
                case 0:
                    return (T) appComponent.localDataRepositoryProvider.get();

                case 1:
                    // Needs the context and the shared store from id 3, so its first resolution
                    // triggers cases 2 and 3 before this constructor runs.
                    return (T)
                            new LocalDataRepositoryImpl(
                                    appComponent.contextProvider.get(),
                                    appComponent.settingsDataStoreProvider.get());

                case 2: {
                    // Unwraps the module's context to its Application, so any binding that asks
                    // for a Context gets the application rather than a narrower context.
                    Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule));
                    // Throws if the lookup produced null, so the failure happens at first
                    // resolution and null never reaches a dependant.
                    Preconditions.checkNotNullFromProvides(application);
                    return (T) application;
                }

                // This one store backs LocalDataRepositoryImpl, ThirdPartyCalendarRepository,
                // RegionDataRepositoryImpl and UserProfileDataRepositoryImpl. It is resolved in
                // cases 1, 35, 37 and 39.
                case 3:
                    return (T)
                            PreferencesDataStores.getOtherSharedPreferencesDataStore(
                                    appComponent.contextProvider.get());

                case 4: {
                    // Builds a ViewPump with a single interceptor that applies the configured font
                    // to views as they are inflated.
                    ViewPump.Builder builder = ViewPump.builder();
                    // The default font path is relative to the app's assets, and the fontPath
                    // attribute lets a layout override the font for one view.
                    CalligraphyConfig config = new CalligraphyConfig.Builder()
                            .setDefaultFontPath("fonts/product-sans/Product-Sans-Regular.ttf")
                            .setFontAttrId(com.velrobex.thailandcalendar.R.attr.fontPath).build();
                    CalligraphyInterceptor interceptor = new CalligraphyInterceptor(config);
                    builder.addInterceptor(interceptor);
                    return (T) builder.build();
                }

                case 5:
                    // AdsRepository receives only its own store from id 6, which is separate from
                    // the stores of ids 3, 8, 30 and 33.
                    return (T)
                            new AdsRepository(
                                    appComponent.adsSettingsDataStoreProvider.get());

                case 6:
                    return (T)
                            AdsDataStores.getAdsSettingsDataStore(
                                    appComponent.contextProvider.get());

                case 7:
                    // The first resolution runs cases 2, 8 and 9 before the repository is
                    // constructed.
                    return (T)
                            new AuthDataRepository(
                                    appComponent.authSettingsDataStoreProvider.get(),
                                    appComponent.gsonProvider.get());

                case 8:
                    return (T)
                            AuthDataStores.getAuthSettingsDataStore(
                                    appComponent.contextProvider.get());

                // This Gson is distinct from the one in case 18, and each is built with a
                // different builder setting. AuthDataRepository, ThirdPartyCalendarRepository and
                // RegionDataRepositoryImpl receive this one, so the two are not interchangeable.
                case 9: {
                    GsonBuilder builder = new GsonBuilder();
                    builder.enableComplexMapKeySerialization();
                    return (T) builder.create();
                }

                case 10:
                    // Returns a factory, not a worker. Each create() call builds a new
                    // AppSetupWorker, while dataManager stays the one cached DataManagerImpl.
                    return (T) new WorkerAssistedFactory<ListenableWorker>() {
                        @Override
                        public final ListenableWorker create(Context context, WorkerParameters parameters) {
                            AppSetupWorker worker = new AppSetupWorker(context, parameters);
                            // Set after the constructor returns, so the worker's constructor
                            // cannot use dataManager; only code that runs after create() returns
                            // sees it.
                            worker.dataManager = appComponent.dataManagerImplProvider.get();
                            return worker;
                        }
                    };

                case 11:
                    // Returns the object built by case 12, typed as DataManager.
                    return (T) appComponent.dataManagerProvider.get();

                case 12:
                    // This constructor pulls eighteen dependencies. Worked chain: its
                    // apiServiceProvider.get() runs case 23, which runs 24, 25 (which runs 26) and
                    // 27; case 24 in turn runs 17, which needs 2 and 18. After this first call,
                    // all of them are cached.
                    return (T)
                            new DataManagerImpl(
                                    appComponent.contextProvider.get(),
                                    appComponent.databaseHelperProvider.get(),
                                    appComponent.preferencesDaoProvider.get(),
                                    appComponent.preferencesHelperImplProvider.get(),
                                    appComponent.preferencesHelperProvider.get(),
                                    appComponent.renveRenHelperImplProvider.get(),
                                    appComponent.networkHelperProvider.get(),
                                    appComponent.networkInfoProvider.get(),
                                    appComponent.apiServiceProvider.get(),
                                    appComponent.accountSettingsRepositoryProvider.get(),
                                    appComponent.reminderSettingsRepositoryProvider.get(),
                                    appComponent.thirdPartyCalendarRepositoryImplProvider.get(),
                                    appComponent.regionDataRepositoryImplProvider.get(),
                                    appComponent.localDataSourceProvider.get(),
                                    appComponent.userProfileRepositoryImplProvider.get(),
                                    appComponent.installationRecordRepositoryImplProvider.get(),
                                    appComponent.adsSettingsProvider.get(),
                                    appComponent.iapCachedResultRepositoryProvider.get());

                case 13:
                    // Null-checks the application, then returns GlobalScope. That scope is
                    // process-wide and is never cancelled along with this component.
                    Preconditions.checkNotNullFromProvides(Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationModule)));
                    return (T) GlobalScope.INSTANCE;

                case 14:
                    // Same RoomDbHelperImpl as case 15, typed as CalendarDbHelper.
                    return (T) appComponent.dbHelperProvider.get();

                case 15:
                    return (T)
                            new RoomDbHelperImpl(
                                    appComponent.contextProvider.get(),
                                    appComponent.roomDatabaseProvider.get());

                case 16: {
                    Context context = appComponent.contextProvider.get();
                    // The file name fixes which on-disk database is opened; under a different name
                    // Room would start from a new, empty database.
                    RoomDatabase.Builder<AppRoomDatabase> builder =
                            Room.databaseBuilder(context, AppRoomDatabase.class, "com.velrobex.thailandcalendar.db");
                    // Room picks a path through these three migrations from the stored schema
                    // version to the current one.
                    builder.addMigrations(AppRoomDatabase.firstMigration);
                    builder.addMigrations(AppRoomDatabase.secondMigration);
                    builder.addMigrations(AppRoomDatabase.thirdMigration);
                    // Schema versions that may be recreated instead of migrated
                    int[] versions = {0, 1};
                    // Upgrades that start at version 0 or 1 drop and recreate the tables, losing
                    // their rows. From any other older version, Room needs a path through the
                    // migrations above and fails when it opens the database if no path covers it.
                    for (int index = 0; index < 2; index++) {
                        int version = versions[index];
                        builder.fallbackToDestructiveMigrationFrom(version);
                    }
                    // build() does not open the file; the database opens on first access, so
                    // migration errors surface there and not here.
                    return (T) builder.build();
                }

                case 17:
                    // Uses the id 18 Gson, which honours only @Expose fields, not the id 9 Gson.
                    return (T)
                            new PreferencesHelperImpl(
                                    appComponent.contextProvider.get(),
                                    appComponent.preferencesHelperProvider.get());

                case 18: {
                    GsonBuilder builder = new GsonBuilder();
                    // With this setting, fields lacking @Expose are neither written nor read.
                    // Model classes serialized through this Gson must annotate every field they
                    // need kept.
                    builder.excludeFieldsWithoutExposeAnnotation();
                    return (T) builder.create();
                }

                case 19:
                    // Same RenveRenHelperImpl as case 20, typed as RenveRenHelper.
                    return (T) appComponent.renveRenHelperProvider.get();

                case 20:
                    return (T)
                            new RenveRenHelperImpl(
                                    appComponent.contextProvider.get(),
                                    appComponent.preferencesHelperProvider.get());

                case 21:
                    // Both this downloader and the solar terms source in case 22 take only the
                    // application context.
                    return (T) new FirebaseFileDownloader(appComponent.contextProvider.get());

                case 22:
                    return (T) new SolarTermsRemoteSource(appComponent.contextProvider.get());

                case 23:
                    // Arguments are evaluated left to right, so the first call runs cases 2, 24,
                    // 25 (which runs 26) and 27, in that order.
                    return (T)
                            new ApiServiceImpl(
                                    appComponent.contextProvider.get(),
                                    appComponent.apiHeaderProvider.get(),
                                    appComponent.apiRequestBodyProvider.get(),
                                    appComponent.apiEndpointHelperProvider.get());

                case 24: {
                    CalendarDataSource preferencesHelper =
                            appComponent.preferencesHelperImplProvider.get();
                    // The header value is read once, when this binding is first resolved. Because
                    // the result is cached, later get() calls do not read it again.
                    return (T) new ApiHeader(preferencesHelper.getApiHeaderValue());
                }

                case 25:
                    // Wraps the cached body from id 26, so every ApiRequestBody from this
                    // component carries the same installation id and header value.
                    return (T)
                            new ApiRequestBody(appComponent.requiredRequestBodyProvider.get());

                case 26: {
                    CalendarDataSource preferencesHelper =
                            appComponent.preferencesHelperImplProvider.get();
                    Context context = appComponent.contextProvider.get();
                    String installationId;
                    // The installation id is created once in the files dir and cached afterwards
                    synchronized (sk.a_2.class) {
                        // The file system is touched only while the cached value is null. Once the
                        // value is set, later callers in the process still take the lock but skip
                        // the file I/O.
                        if (sk.a_2.a == null) {
                            File filesDir = context.getFilesDir();
                            File installationFile = new File(filesDir, "INSTALLATION");
                            try {
                                // The first launch writes a random UUID string. Later launches
                                // find the file and reuse its contents, so the id survives
                                // restarts until the app's files are cleared.
                                if (!installationFile.exists()) {
                                    FileOutputStream output = new FileOutputStream(installationFile);
                                    output.write(UUID.randomUUID().toString().getBytes());
                                    output.close();
                                }
                                RandomAccessFile input = new RandomAccessFile(installationFile, "r");
                                // Reads the whole file as the id. The length is cast to int, which
                                // is more than enough for the 36-character UUID string written
                                // above.
                                byte[] bytes = new byte[(int) input.length()];
                                input.readFully(bytes);
                                input.close();
                                // Decodes with the platform default charset; a UUID string is
                                // plain ASCII, so common defaults yield the same text.
                                sk.a_2.a = new String(bytes);
                            } catch (Exception exception) {
                                // Any I/O failure leaves get() as an unchecked exception.
                                // DoubleCheck then stores nothing, so the next request runs the
                                // whole block again.
                                throw new RuntimeException(exception);
                            }
                        }
                        installationId = sk.a_2.a;
                    }
                    // Reads the header value from the same source as case 24, again only at first
                    // resolution.
                    String headerValue = preferencesHelper.getApiHeaderValue();
                    return (T) new ApiRequestBody.RequiredRequestBody(installationId, headerValue);
                }

                case 27:
                    // The base address and service name are fixed here, and every ApiServiceImpl
                    // from this component shares this one helper.
                    return (T) new ApiEndpointHelper("https://backend.example", "thailand-general-be");

                case 28:
                    // Same AccountSettingsRepositoryImpl as case 29, typed as the interface.
                    return (T) appComponent.accountSettingsRepositoryImplProvider.get();

                case 29:
                    // Backed by its own account settings store from id 30, not the shared id 3
                    // store.
                    return (T)
                            new AccountSettingsRepositoryImpl(
                                    appComponent.contextProvider.get(),
                                    appComponent.accountSettingsDataStoreProvider.get());

                case 30:
                    return (T)
                            PreferencesDataStores.getAccountSettingsPreferencesDataStore(
                                    appComponent.contextProvider.get());

                case 31:
                    // Same reminder repository as case 32, typed as BirthdaySyncDataSource.
                    return (T) appComponent.reminderSettingsRepositoryImplProvider.get();

                case 32:
                    return (T)
                            new ReminderSettingsPreferencesRepositoryImpl(
                                    appComponent.contextProvider.get(),
                                    appComponent.reminderSettingsDataStoreProvider.get());

                case 33:
                    return (T)
                            PreferencesDataStores.getReminderUserPreferencesDataStore(
                                    appComponent.contextProvider.get());

                case 34:
                    // Same ThirdPartyCalendarRepository as case 35, typed as
                    // CalendarEventRepository.
                    return (T) appComponent.thirdPartyCalendarRepositoryProvider.get();

                case 35:
                    // Takes the id 9 Gson and the shared id 3 store; because id 35 is memoized,
                    // case 34 returns this same object.
                    return (T)
                            new ThirdPartyCalendarRepository(
                                    appComponent.contextProvider.get(),
                                    appComponent.gsonProvider.get(),
                                    appComponent.settingsDataStoreProvider.get());

                case 36:
                    // Same RegionDataRepositoryImpl as case 37, typed as RegionDataRepository.
                    return (T) appComponent.regionDataRepositoryProvider.get();

                case 37: {
                    // The constructor below takes the store first and the Gson second, the reverse
                    // of case 35.
                    Gson gson = appComponent.gsonProvider.get();
                    DataStore<Preferences> settingsDataStore = appComponent.settingsDataStoreProvider.get();
                    return (T) new RegionDataRepositoryImpl(settingsDataStore, gson);
                }

                case 38:
                    // Same UserProfileDataRepositoryImpl as case 39, typed as
                    // UserProfileRepository.
                    return (T) appComponent.userProfileRepositoryProvider.get();

                case 39:
                    // Reads both its own UserProfile store from id 40 and the shared preferences
                    // store from id 3.
                    return (T)
                            new UserProfileDataRepositoryImpl(
                                    appComponent.userProfileDataStoreProvider.get(),
                                    appComponent.settingsDataStoreProvider.get());

                case 40: {
                    DataStore<UserProfile> userProfileDataStore =
                            UserProfileSerializerKt.getUserProfileDataStore(
                                    appComponent.contextProvider.get());
                    // Fails at first resolution if the accessor returned null, rather than caching
                    // a null store.
                    Preconditions.checkNotNullFromProvides(userProfileDataStore);
                    return (T) userProfileDataStore;
                }

                case 41:
                    // Same InstallationRecordRepositoryImpl as case 42, typed as
                    // InstallationRecordStore.
                    return (T) appComponent.installationRecordRepositoryProvider.get();

                case 42:
                    return (T)
                            new InstallationRecordRepositoryImpl(
                                    appComponent.contextProvider.get(),
                                    appComponent.installationRecordDataStoreProvider.get());

                case 43: {
                    DataStore<InstallationRecord> installationRecordDataStore =
                            InstallationRecordSerializerKt.getInstallationRecordDataStore(
                                    appComponent.contextProvider.get());
                    // Applies the same null check to the installation record store.
                    Preconditions.checkNotNullFromProvides(installationRecordDataStore);
                    return (T) installationRecordDataStore;
                }

                case 44:
                    // Built over its own store from id 45 and takes no context.
                    return (T)
                            new IapCachedResultRepository(
                                    appComponent.iapCachedResultDataStoreProvider.get());

                case 45:
                    return (T)
                            IapCachedResultDataStores.getIapCachedResultDataStore(
                                    appComponent.contextProvider.get());

                case 46:
                    // Follows the same pattern as case 10: each create() builds a new worker and
                    // injects the shared DataManager. Cases 46 to 55 differ only in the worker
                    // class they construct.
                    return (T) new WorkerAssistedFactory<ListenableWorker>() {
                        @Override
                        public final ListenableWorker create(Context context, WorkerParameters parameters) {
                            CheckAndDownloadUserProfileWorker worker =
                                    new CheckAndDownloadUserProfileWorker(context, parameters);
                            worker.dataManager = appComponent.dataManagerImplProvider.get();
                            return worker;
                        }
                    };

                case 47:
                    return (T) new WorkerAssistedFactory<ListenableWorker>() {
                        @Override
                        public final ListenableWorker create(Context context, WorkerParameters parameters) {
                            CheckAndUploadAccountSettingsWorker worker =
                                    new CheckAndUploadAccountSettingsWorker(context, parameters);
                            worker.dataManager = appComponent.dataManagerImplProvider.get();
                            return worker;
                        }
                    };

                case 48:
                    return (T) new WorkerAssistedFactory<ListenableWorker>() {
                        @Override
                        public final ListenableWorker create(Context context, WorkerParameters parameters) {
                            CheckCalendarDataVersionWorker worker =
                                    new CheckCalendarDataVersionWorker(context, parameters);
                            worker.dataManager = appComponent.dataManagerImplProvider.get();
                            return worker;
                        }
                    };

                case 49:
                    return (T) new WorkerAssistedFactory<ListenableWorker>() {
                        @Override
                        public final ListenableWorker create(Context context, WorkerParameters parameters) {
                            CheckReminderWorker worker = new CheckReminderWorker(context, parameters);
                            worker.dataManager = appComponent.dataManagerImplProvider.get();
                            return worker;
                        }
                    };

                case 50:
                    return (T) new WorkerAssistedFactory<ListenableWorker>() {
                        @Override
                        public final ListenableWorker create(Context context, WorkerParameters parameters) {
                            SubscribePushNotificationGeneralTopicWorker worker =
                                    new SubscribePushNotificationGeneralTopicWorker(context, parameters);
                            worker.dataManager = appComponent.dataManagerImplProvider.get();
                            return worker;
                        }
                    };

                case 51:
                    return (T) new WorkerAssistedFactory<ListenableWorker>() {
                        @Override
                        public final ListenableWorker create(Context context, WorkerParameters parameters) {
                            SubscribePushNotificationReminderTopicWorker worker =
                                    new SubscribePushNotificationReminderTopicWorker(context, parameters);
                            worker.dataManager = appComponent.dataManagerImplProvider.get();
                            return worker;
                        }
                    };

                case 52:
                    return (T) new WorkerAssistedFactory<ListenableWorker>() {
                        @Override
                        public final ListenableWorker create(Context context, WorkerParameters parameters) {
                            SyncCalendarNotesAndBirthdayWorker worker =
                                    new SyncCalendarNotesAndBirthdayWorker(context, parameters);
                            worker.dataManager = appComponent.dataManagerImplProvider.get();
                            return worker;
                        }
                    };

                case 53:
                    return (T) new WorkerAssistedFactory<ListenableWorker>() {
                        @Override
                        public final ListenableWorker create(Context context, WorkerParameters parameters) {
                            UpdateAdsLoadingParameterWorker worker =
                                    new UpdateAdsLoadingParameterWorker(context, parameters);
                            worker.dataManager = appComponent.dataManagerImplProvider.get();
                            return worker;
                        }
                    };

                case 54:
                    return (T) new WorkerAssistedFactory<ListenableWorker>() {
                        @Override
                        public final ListenableWorker create(Context context, WorkerParameters parameters) {
                            UploadPushNotificationTokenWorker worker =
                                    new UploadPushNotificationTokenWorker(context, parameters);
                            worker.dataManager = appComponent.dataManagerImplProvider.get();
                            return worker;
                        }
                    };

                case 55:
                    return (T) new WorkerAssistedFactory<ListenableWorker>() {
                        @Override
                        public final ListenableWorker create(Context context, WorkerParameters parameters) {
                            UploadUserOrderIdWorker worker = new UploadUserOrderIdWorker(context, parameters);
                            worker.dataManager = appComponent.dataManagerImplProvider.get();
                            return worker;
                        }
                    };

                case 56:
                    // Has no dependencies; DoubleCheck on id 56 keeps one ServiceInjector per
                    // component.
                    return (T) new ServiceInjector();

                case 57:
                    // Likewise kept as one NavControllerNavigator per component, with no
                    // dependencies.
                    return (T) new NavControllerNavigator();

                default:
                    // An unknown id fails on its first get(), not when the SwitchingProvider is
                    // created, and the AssertionError carries that id as its message.
                    throw new AssertionError(providerId);
            }
        }
    }
}
