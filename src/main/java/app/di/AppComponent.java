package app.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.k0;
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
import app.prefs2.LocalDataRepository;
import app.prefs2.LocalDataRepository2;
import app.prefs2.LocalDataRepository3;
import app.prefs2.PreferencesDataStores;
import app.prefs2.RegionDataRepository;
import app.prefs2.RegionDataRepositoryImpl;
import app.prefs2.ReminderSettingsRepositoryImpl;
import app.prefs2.ThirdPartyCalendarRepository;
import app.prefs2.UserProfileDataRepositoryImpl;
import app.prefs2.UserProfileRepository;

import ads.AdsDataStores;
import ads.AdsPreferenceRepository;

import auth.data.AuthDataRepository;
import auth.data.AuthDataStores;

import cw.x_2;

import com.google.android.gms.internal.ads.re0;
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

import td.jd_2;

/**
 * This object owns all app-wide provider fields and the worker factory map used to create
 * background jobs with their DataManager already set.
 */
public final class AppComponent extends BaseComponent {

    /**
     * This holds the same object as this and is what service builders receive.
     */
    public final AppComponent self = this;

    public final mt.a_2 applicationModule;
    public aw.a_2<LocalDataRepository2> localDataRepositoryProvider;
    public aw.a_2<Context> contextProvider;
    public aw.a_2<b4.h_2<f4.d_2>> settingsDataStoreProvider;
    public aw.a_2<b4.h_2<f4.d_2>> adsSettingsDataStoreProvider;
    public aw.a_2<AdsPreferenceRepository> adsSettingsProvider;
    public aw.a_2<b4.h_2<f4.d_2>> authSettingsDataStoreProvider;
    public aw.a_2<ui.i_2> gsonProvider;
    public aw.a_2<AuthDataRepository> authSettingsRepositoryProvider;
    public aw.a_2<LocalDataRepository3> localDataSourceProvider;
    public aw.a_2<DataManagerImpl> dataManagerProvider;
    public aw.a_2<vt.e_2> calendarConfigProvider;
    /**
     * Despite its name, this field yields a ui.i_2 built in case 18, not a preferences helper. It
     * is the instance passed to DataManagerImpl, PreferencesHelperImpl and RenveRenHelperImpl.
     */
    public aw.a_2<ui.i_2> preferencesHelperProvider;
    public aw.a_2<CalendarDataSource> preferencesHelperImplProvider;
    public aw.a_2<CalendarDbHelper> preferencesDaoProvider;
    public aw.a_2<RoomDbHelperImpl> dbHelperProvider;
    public aw.a_2<AppRoomDatabase> roomDatabaseProvider;
    public aw.a_2<lz.h0_2> databaseHelperProvider;
    public aw.a_2<ApiService> apiServiceProvider;
    public aw.a_2<ApiHeader> apiHeaderProvider;
    public aw.a_2<ApiRequestBody> apiRequestBodyProvider;
    public aw.a_2<RenveRenHelperImpl> renveRenHelperProvider;
    public aw.a_2<RenveRenHelper> renveRenHelperImplProvider;
    public aw.a_2<FileDownloader> networkHelperProvider;
    public aw.a_2<SolarTermsSource> networkInfoProvider;
    public aw.a_2<ApiRequestBody.RequiredRequestBody> requiredRequestBodyProvider;
    public aw.a_2<ApiEndpointHelper> apiEndpointHelperProvider;
    public aw.a_2<b4.h_2<f4.d_2>> accountSettingsDataStoreProvider;
    public aw.a_2<AccountSettingsRepositoryImpl> accountSettingsRepositoryImplProvider;
    public aw.a_2<LocalDataRepository> accountSettingsRepositoryProvider;
    public aw.a_2<b4.h_2<f4.d_2>> reminderSettingsDataStoreProvider;
    public aw.a_2<ReminderSettingsRepositoryImpl> reminderSettingsRepositoryImplProvider;
    public aw.a_2<BirthdaySyncDataSource> reminderSettingsRepositoryProvider;
    public aw.a_2<ThirdPartyCalendarRepository> thirdPartyCalendarRepositoryProvider;
    public aw.a_2<CalendarEventRepository> thirdPartyCalendarRepositoryImplProvider;
    public aw.a_2<RegionDataRepositoryImpl> regionDataRepositoryProvider;
    public aw.a_2<RegionDataRepository> regionDataRepositoryImplProvider;
    public aw.a_2<b4.h_2<UserProfile>> userProfileDataStoreProvider;
    public aw.a_2<UserProfileDataRepositoryImpl> userProfileRepositoryProvider;
    public aw.a_2<UserProfileRepository> userProfileRepositoryImplProvider;
    public aw.a_2<b4.h_2<InstallationRecord>> installationRecordDataStoreProvider;
    public aw.a_2<InstallationRecordRepositoryImpl> installationRecordRepositoryProvider;
    public aw.a_2<InstallationRecordStore> installationRecordRepositoryImplProvider;
    public aw.a_2<DataManager> dataManagerImplProvider;
    public aw.a_2<b4.h_2<IapCachedResult>> iapCachedResultDataStoreProvider;
    public aw.a_2<IapCachedResultRepository> iapCachedResultRepositoryProvider;
    public aw.a_2<ServiceInjector> serviceProvider;
    public aw.a_2<Object> appSetupWorkerProvider;
    public aw.a_2<Object> checkUserProfileWorkerProvider;
    public aw.a_2<Object> checkAccountSettingsWorkerProvider;
    public aw.a_2<Object> checkCalendarDataVersionWorkerProvider;
    public aw.a_2<Object> checkReminderWorkerProvider;
    public aw.a_2<Object> subscribeGeneralTopicWorkerProvider;
    public aw.a_2<Object> subscribeReminderTopicWorkerProvider;
    public aw.a_2<Object> syncCalendarNotesWorkerProvider;
    public aw.a_2<Object> updateAdsParameterWorkerProvider;
    public aw.a_2<Object> uploadPushTokenWorkerProvider;
    public aw.a_2<Object> uploadUserOrderIdWorkerProvider;

    /**
     * SwitchingProvider reads the sibling provider fields only when get runs, not when it is
     * constructed. So no provider may be queried until every assignment in this constructor has
     * run, or a field it depends on is still null.
     */
    public AppComponent(mt.a_2 appContextHolder) {
        this.applicationModule = appContextHolder;

        // Every provider below is built from this component and a number, and each number matches
        // a case label in SwitchingProvider.get. A new binding needs both a field assignment here
        // and a case there with the same number, or get falls through to the AssertionError.
        contextProvider = k0.a(this, 2);
        settingsDataStoreProvider = k0.a(this, 3);
        localDataRepositoryProvider = k0.a(this, 1);
        localDataSourceProvider = k0.a(this, 0);
        calendarConfigProvider = k0.a(this, 4);
        adsSettingsDataStoreProvider = k0.a(this, 6);
        adsSettingsProvider = k0.a(this, 5);
        authSettingsDataStoreProvider = k0.a(this, 8);
        gsonProvider = k0.a(this, 9);
        authSettingsRepositoryProvider = k0.a(this, 7);
        databaseHelperProvider = k0.a(this, 13);
        roomDatabaseProvider = k0.a(this, 16);
        dbHelperProvider = k0.a(this, 15);
        preferencesDaoProvider = k0.a(this, 14);
        preferencesHelperProvider = k0.a(this, 18);
        preferencesHelperImplProvider = k0.a(this, 17);
        renveRenHelperProvider = k0.a(this, 20);
        renveRenHelperImplProvider = k0.a(this, 19);
        networkHelperProvider = k0.a(this, 21);
        networkInfoProvider = k0.a(this, 22);
        apiHeaderProvider = k0.a(this, 24);
        requiredRequestBodyProvider = k0.a(this, 26);
        apiRequestBodyProvider = k0.a(this, 25);
        apiEndpointHelperProvider = k0.a(this, 27);
        apiServiceProvider = k0.a(this, 23);
        accountSettingsDataStoreProvider = k0.a(this, 30);
        accountSettingsRepositoryImplProvider = k0.a(this, 29);
        accountSettingsRepositoryProvider = k0.a(this, 28);
        reminderSettingsDataStoreProvider = k0.a(this, 33);
        reminderSettingsRepositoryImplProvider = k0.a(this, 32);
        reminderSettingsRepositoryProvider = k0.a(this, 31);
        thirdPartyCalendarRepositoryProvider = k0.a(this, 35);
        thirdPartyCalendarRepositoryImplProvider = k0.a(this, 34);
        regionDataRepositoryProvider = k0.a(this, 37);
        regionDataRepositoryImplProvider = k0.a(this, 36);
        userProfileDataStoreProvider = k0.a(this, 40);
        userProfileRepositoryProvider = k0.a(this, 39);
        userProfileRepositoryImplProvider = k0.a(this, 38);
        installationRecordDataStoreProvider = k0.a(this, 43);
        installationRecordRepositoryProvider = k0.a(this, 42);
        installationRecordRepositoryImplProvider = k0.a(this, 41);
        iapCachedResultDataStoreProvider = k0.a(this, 45);
        iapCachedResultRepositoryProvider = k0.a(this, 44);
        dataManagerProvider = k0.a(this, 12);
        dataManagerImplProvider = k0.a(this, 11);
        appSetupWorkerProvider =
                pt.b_2.a(new SwitchingProvider<>(this, 10));
        checkUserProfileWorkerProvider =
                pt.b_2.a(new SwitchingProvider<>(this, 46));
        checkAccountSettingsWorkerProvider =
                pt.b_2.a(new SwitchingProvider<>(this, 47));
        checkCalendarDataVersionWorkerProvider =
                pt.b_2.a(new SwitchingProvider<>(this, 48));
        checkReminderWorkerProvider =
                pt.b_2.a(new SwitchingProvider<>(this, 49));
        subscribeGeneralTopicWorkerProvider =
                pt.b_2.a(new SwitchingProvider<>(this, 50));
        subscribeReminderTopicWorkerProvider =
                pt.b_2.a(new SwitchingProvider<>(this, 51));
        syncCalendarNotesWorkerProvider =
                pt.b_2.a(new SwitchingProvider<>(this, 52));
        updateAdsParameterWorkerProvider =
                pt.b_2.a(new SwitchingProvider<>(this, 53));
        uploadPushTokenWorkerProvider =
                pt.b_2.a(new SwitchingProvider<>(this, 54));
        uploadUserOrderIdWorkerProvider =
                pt.b_2.a(new SwitchingProvider<>(this, 55));
        serviceProvider = k0.a(this, 56);
    }

    @Override
    public final ServiceComponentBuilder getServiceComponentBuilder() {
        // A new builder is returned on every call, each holding this component.
        return new ServiceComponentBuilder(self);
    }

    @Override
    public final AuthDataRepository authSettingsRepository() {
        return authSettingsRepositoryProvider.get();
    }

    @Override
    public final AdsPreferenceRepository adsSettings() {
        return adsSettingsProvider.get();
    }

    @Override
    public final tf.l_2 defaultConfig() {
        // Static read kept for its class initialisation before the empty instance is handed out
        int ignored = tf.f_2.c;
        return tf.l_2.i;
    }

    /**
     * Each key is a worker's fully qualified class name written out as a string. Renaming or
     * moving a worker class needs its key changed here too. Adding or removing a worker also means
     * changing the count of 11 passed above, which equals the number of entries added below.
     */
    @Override
    public final o4.a_2 workerFactory() {
        hd.a_2.f(11, "expectedSize");
        tf.e_2.a_2 builder = new tf.e_2.a_2<>(11);
        builder.b("com.velrobex.yunocalendar.job.AppSetupWorker", appSetupWorkerProvider);
        builder.b(
                "com.velrobex.yunocalendar.job.CheckAndDownloadUserProfileWorker",
                checkUserProfileWorkerProvider);
        builder.b(
                "com.velrobex.yunocalendar.job.CheckAndUploadAccountSettingsWorker",
                checkAccountSettingsWorkerProvider);
        builder.b(
                "com.velrobex.yunocalendar.job.CheckCalendarDataVersionWorker",
                checkCalendarDataVersionWorkerProvider);
        builder.b(
                "com.velrobex.yunocalendar.job.CheckReminderWorker",
                checkReminderWorkerProvider);
        builder.b(
                "com.velrobex.yunocalendar.job.SubscribePushNotificationGeneralTopicWorker",
                subscribeGeneralTopicWorkerProvider);
        builder.b(
                "com.velrobex.yunocalendar.job.SubscribePushNotificationReminderTopicWorker",
                subscribeReminderTopicWorkerProvider);
        builder.b(
                "com.velrobex.yunocalendar.job.SyncCalendarNotesAndBirthdayWorker",
                syncCalendarNotesWorkerProvider);
        builder.b(
                "com.velrobex.yunocalendar.job.UpdateAdsLoadingParameterWorker",
                updateAdsParameterWorkerProvider);
        builder.b(
                "com.velrobex.yunocalendar.job.UploadPushNotificationTokenWorker",
                uploadPushTokenWorkerProvider);
        builder.b(
                "com.velrobex.yunocalendar.job.UploadUserOrderIdWorker",
                uploadUserOrderIdWorkerProvider);
        tf.k_2 workerFactories = builder.a();
        return new o4.a_2(workerFactories);
    }

    @Override
    public final IapCachedResultRepository iapCachedResultRepository() {
        return iapCachedResultRepositoryProvider.get();
    }

    /**
     * localDataRepository is filled through id 0, which resolves to the LocalDataRepository2 built
     * in case 1. viewPump is filled through id 4, with the font interceptor already installed.
     */
    @Override
    public final void injectApplication(MyApplication application) {
        application.localDataRepository = localDataSourceProvider.get();
        application.viewPump = calendarConfigProvider.get();
    }

    /**
     * A single provider class serves every binding, dispatching on providerId. Only ids 0 to 56
     * have a case, and each maps to one binding.
     */
    public static final class SwitchingProvider<T> implements aw.a_2<T> {
        public final AppComponent appComponent;

        public final int providerId;

        public SwitchingProvider(AppComponent appComponent, int providerId) {
            this.appComponent = appComponent;
            this.providerId = providerId;
        }

        @Override
        @SuppressWarnings("unchecked")
        public final T get() {
            switch (providerId) {
                // Cases that only return another provider's get bind one type to another binding.
                // Both fields then hand out whatever that single provider yields. The same pattern
                // appears in cases 11, 14, 19, 28, 31, 34, 36, 38 and 41.
                case 0:
                    return (T) appComponent.localDataRepositoryProvider.get();

                case 1:
                    return (T)
                            new LocalDataRepository2(
                                    appComponent.contextProvider.get(),
                                    appComponent.settingsDataStoreProvider.get());

                case 2: {
                    Application application = jd_2.c(appComponent.applicationModule.a);
                    sk.a_2.j(application);
                    return (T) application;
                }

                // This one store backs LocalDataRepository2, ThirdPartyCalendarRepository,
                // RegionDataRepositoryImpl and UserProfileDataRepositoryImpl. It is resolved in
                // cases 1, 35, 37 and 39.
                case 3:
                    return (T)
                            PreferencesDataStores.settingsDataStore.a(
                                    appComponent.contextProvider.get(),
                                    PreferencesDataStores.delegatedProperties[2]);

                case 4: {
                    vt.e_2.a_2 builder = new vt.e_2.a_2();
                    CalligraphyConfig config = new CalligraphyConfig.Builder()
                            .setDefaultFontPath("fonts/product-sans/Product-Sans-Regular.ttf")
                            .setFontAttrId(com.velrobex.thailandcalendar.R.attr.fontPath).build();
                    CalligraphyInterceptor interceptor = new CalligraphyInterceptor(config);
                    // The interceptor must be in the builder's list before the instance is
                    // constructed from that list below. The default font is an asset path, so the
                    // file has to exist under assets at that path.
                    builder.a.add(interceptor);
                    return (T) new vt.e_2(x_2.z0(builder.a), builder.b, builder.c);
                }

                case 5:
                    return (T)
                            new AdsPreferenceRepository(
                                    appComponent.adsSettingsDataStoreProvider.get());

                case 6:
                    return (T)
                            AdsDataStores.adsSettingsDataStore.a(
                                    appComponent.contextProvider.get(),
                                    AdsDataStores.delegatedProperties[0]);

                case 7:
                    return (T)
                            new AuthDataRepository(
                                    appComponent.authSettingsDataStoreProvider.get(),
                                    appComponent.gsonProvider.get());

                case 8:
                    return (T)
                            AuthDataStores.authSettingsDataStore.a(
                                    appComponent.contextProvider.get(),
                                    AuthDataStores.delegatedProperties[0]);

                // This ui.i_2 is distinct from the one in case 18, and each is built with a
                // different builder setting. AuthDataRepository, ThirdPartyCalendarRepository and
                // RegionDataRepositoryImpl receive this one, so the two are not interchangeable.
                case 9: {
                    ui.j_2 builder = new ui.j_2();
                    builder.j = true;
                    return (T) builder.a();
                }

                case 10:
                    return (T) new o4.b_2() {
                        @Override
                        public final ListenableWorker a(Context context, WorkerParameters parameters) {
                            AppSetupWorker worker = new AppSetupWorker(context, parameters);
                            // dataManager is assigned only after the worker's constructor returns,
                            // so the worker must not touch it in its constructor. The same holds
                            // for every worker factory in cases 46 to 55.
                            worker.dataManager = appComponent.dataManagerImplProvider.get();
                            return worker;
                        }
                    };

                case 11:
                    return (T) appComponent.dataManagerProvider.get();

                // Every one of these dependencies is resolved each time this case runs, in the
                // order the constructor expects. Reordering arguments of the same type, such as
                // the repositories that share a store type, would compile but swap their roles.
                case 12:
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
                    sk.a_2.j(jd_2.c(appComponent.applicationModule.a));
                    return (T) lz.f1_2.a;

                case 14:
                    return (T) appComponent.dbHelperProvider.get();

                case 15:
                    return (T)
                            new RoomDbHelperImpl(
                                    appComponent.contextProvider.get(),
                                    appComponent.roomDatabaseProvider.get());

                case 16: {
                    Context context = appComponent.contextProvider.get();
                    d5.w_2.a_2 builder =
                            re0.e(context, AppRoomDatabase.class, "com.velrobex.thailandcalendar.db");
                    builder.a(AppRoomDatabase.firstMigration);
                    builder.a(AppRoomDatabase.secondMigration);
                    builder.a(AppRoomDatabase.thirdMigration);
                    // Schema versions that may be recreated instead of migrated
                    int[] versions = {0, 1};
                    // The bound 2 is written out rather than taken from versions.length. Adding a
                    // version to the array without raising it leaves the new entry out.
                    for (int index = 0; index < 2; index++) {
                        int version = versions[index];
                        builder.p.add(version);
                    }
                    return (T) builder.b();
                }

                case 17:
                    return (T)
                            new PreferencesHelperImpl(
                                    appComponent.contextProvider.get(),
                                    appComponent.preferencesHelperProvider.get());

                // The builder's excluder is cloned, changed on the clone and assigned back before
                // building, rather than changed in place.
                case 18: {
                    ui.j_2 builder = new ui.j_2();
                    wi.i_2 excluder = builder.a.clone();
                    excluder.d = true;
                    builder.a = excluder;
                    return (T) builder.a();
                }

                case 19:
                    return (T) appComponent.renveRenHelperProvider.get();

                case 20:
                    return (T)
                            new RenveRenHelperImpl(
                                    appComponent.contextProvider.get(),
                                    appComponent.preferencesHelperProvider.get());

                case 21:
                    return (T) new FirebaseFileDownloader(appComponent.contextProvider.get());

                case 22:
                    return (T) new SolarTermsRemoteSource(appComponent.contextProvider.get());

                case 23:
                    return (T)
                            new ApiServiceImpl(
                                    appComponent.contextProvider.get(),
                                    appComponent.apiHeaderProvider.get(),
                                    appComponent.apiRequestBodyProvider.get(),
                                    appComponent.apiEndpointHelperProvider.get());

                case 24: {
                    CalendarDataSource preferencesHelper =
                            appComponent.preferencesHelperImplProvider.get();
                    // ApiHeader receives the header value as read at this moment. It is given a
                    // String, not the preferences helper.
                    return (T) new ApiHeader(preferencesHelper.getApiHeaderValue());
                }

                case 25:
                    return (T)
                            new ApiRequestBody(appComponent.requiredRequestBodyProvider.get());

                case 26: {
                    CalendarDataSource preferencesHelper =
                            appComponent.preferencesHelperImplProvider.get();
                    Context context = appComponent.contextProvider.get();
                    String installationId;
                    // The installation id is created once in the files dir and cached afterwards
                    synchronized (sk.a_2.class) {
                        // The lock covers both the null check and the assignment, so two callers
                        // arriving at the same time on a first run cannot both create the file.
                        // Only the first writes it, and later callers reuse the cached string.
                        if (sk.a_2.a == null) {
                            File filesDir = context.getFilesDir();
                            File installationFile = new File(filesDir, "INSTALLATION");
                            try {
                                // An existing file is kept as it is and never rewritten. Clearing
                                // the files directory is therefore the only way a new id gets
                                // generated.
                                if (!installationFile.exists()) {
                                    FileOutputStream output = new FileOutputStream(installationFile);
                                    output.write(UUID.randomUUID().toString().getBytes());
                                    output.close();
                                }
                                RandomAccessFile input = new RandomAccessFile(installationFile, "r");
                                // The whole file is read back as the id, with no check that it
                                // holds a UUID. An empty file yields an empty id, and the length
                                // is cast to int, which is ample for a 36 character UUID.
                                byte[] bytes = new byte[(int) input.length()];
                                input.readFully(bytes);
                                input.close();
                                sk.a_2.a = new String(bytes);
                            } catch (Exception exception) {
                                // Any I/O failure is rethrown unchecked before sk.a_2.a is set.
                                // The cache therefore stays null, and the next call tries the file
                                // again.
                                throw new RuntimeException(exception);
                            }
                        }
                        installationId = sk.a_2.a;
                    }
                    String headerValue = preferencesHelper.getApiHeaderValue();
                    // Both values are fixed at the moment this object is built. The header value
                    // is read once here, not per request, so a later change in preferences only
                    // shows up in a newly built instance.
                    return (T) new ApiRequestBody.RequiredRequestBody(installationId, headerValue);
                }

                case 27:
                    return (T) new ApiEndpointHelper("https://backend.example", "thailand-general-be");

                case 28:
                    return (T) appComponent.accountSettingsRepositoryImplProvider.get();

                case 29:
                    return (T)
                            new AccountSettingsRepositoryImpl(
                                    appComponent.contextProvider.get(),
                                    appComponent.accountSettingsDataStoreProvider.get());

                case 30:
                    return (T)
                            PreferencesDataStores.accountSettingsDataStore(
                                    appComponent.contextProvider.get());

                case 31:
                    return (T) appComponent.reminderSettingsRepositoryImplProvider.get();

                case 32:
                    return (T)
                            new ReminderSettingsRepositoryImpl(
                                    appComponent.contextProvider.get(),
                                    appComponent.reminderSettingsDataStoreProvider.get());

                case 33:
                    return (T)
                            PreferencesDataStores.reminderSettingsDataStore(
                                    appComponent.contextProvider.get());

                case 34:
                    return (T) appComponent.thirdPartyCalendarRepositoryProvider.get();

                case 35:
                    return (T)
                            new ThirdPartyCalendarRepository(
                                    appComponent.contextProvider.get(),
                                    appComponent.gsonProvider.get(),
                                    appComponent.settingsDataStoreProvider.get());

                case 36:
                    return (T) appComponent.regionDataRepositoryProvider.get();

                // RegionDataRepositoryImpl takes the store first and the serializer second. This
                // is the reverse of ThirdPartyCalendarRepository in case 35.
                case 37: {
                    ui.i_2 gson = appComponent.gsonProvider.get();
                    b4.h_2<f4.d_2> settingsDataStore = appComponent.settingsDataStoreProvider.get();
                    return (T) new RegionDataRepositoryImpl(settingsDataStore, gson);
                }

                case 38:
                    return (T) appComponent.userProfileRepositoryProvider.get();

                case 39:
                    return (T)
                            new UserProfileDataRepositoryImpl(
                                    appComponent.userProfileDataStoreProvider.get(),
                                    appComponent.settingsDataStoreProvider.get());

                case 40: {
                    b4.h_2<UserProfile> userProfileDataStore =
                            UserProfileSerializerKt.getUserProfileDataStore(
                                    appComponent.contextProvider.get());
                    sk.a_2.j(userProfileDataStore);
                    return (T) userProfileDataStore;
                }

                case 41:
                    return (T) appComponent.installationRecordRepositoryProvider.get();

                case 42:
                    return (T)
                            new InstallationRecordRepositoryImpl(
                                    appComponent.contextProvider.get(),
                                    appComponent.installationRecordDataStoreProvider.get());

                case 43: {
                    b4.h_2<InstallationRecord> installationRecordDataStore =
                            InstallationRecordSerializerKt.getInstallationRecordDataStore(
                                    appComponent.contextProvider.get());
                    sk.a_2.j(installationRecordDataStore);
                    return (T) installationRecordDataStore;
                }

                case 44:
                    return (T)
                            new IapCachedResultRepository(
                                    appComponent.iapCachedResultDataStoreProvider.get());

                case 45:
                    return (T)
                            IapCachedResultDataStores.iapCachedResultDataStore.a(
                                    appComponent.contextProvider.get(),
                                    IapCachedResultDataStores.delegatedProperties[0]);

                case 46:
                    return (T) new o4.b_2() {
                        @Override
                        public final ListenableWorker a(Context context, WorkerParameters parameters) {
                            CheckAndDownloadUserProfileWorker worker =
                                    new CheckAndDownloadUserProfileWorker(context, parameters);
                            worker.dataManager = appComponent.dataManagerImplProvider.get();
                            return worker;
                        }
                    };

                case 47:
                    return (T) new o4.b_2() {
                        @Override
                        public final ListenableWorker a(Context context, WorkerParameters parameters) {
                            CheckAndUploadAccountSettingsWorker worker =
                                    new CheckAndUploadAccountSettingsWorker(context, parameters);
                            worker.dataManager = appComponent.dataManagerImplProvider.get();
                            return worker;
                        }
                    };

                case 48:
                    return (T) new o4.b_2() {
                        @Override
                        public final ListenableWorker a(Context context, WorkerParameters parameters) {
                            CheckCalendarDataVersionWorker worker =
                                    new CheckCalendarDataVersionWorker(context, parameters);
                            worker.dataManager = appComponent.dataManagerImplProvider.get();
                            return worker;
                        }
                    };

                case 49:
                    return (T) new o4.b_2() {
                        @Override
                        public final ListenableWorker a(Context context, WorkerParameters parameters) {
                            CheckReminderWorker worker = new CheckReminderWorker(context, parameters);
                            worker.dataManager = appComponent.dataManagerImplProvider.get();
                            return worker;
                        }
                    };

                case 50:
                    return (T) new o4.b_2() {
                        @Override
                        public final ListenableWorker a(Context context, WorkerParameters parameters) {
                            SubscribePushNotificationGeneralTopicWorker worker =
                                    new SubscribePushNotificationGeneralTopicWorker(context, parameters);
                            worker.dataManager = appComponent.dataManagerImplProvider.get();
                            return worker;
                        }
                    };

                case 51:
                    return (T) new o4.b_2() {
                        @Override
                        public final ListenableWorker a(Context context, WorkerParameters parameters) {
                            SubscribePushNotificationReminderTopicWorker worker =
                                    new SubscribePushNotificationReminderTopicWorker(context, parameters);
                            worker.dataManager = appComponent.dataManagerImplProvider.get();
                            return worker;
                        }
                    };

                case 52:
                    return (T) new o4.b_2() {
                        @Override
                        public final ListenableWorker a(Context context, WorkerParameters parameters) {
                            SyncCalendarNotesAndBirthdayWorker worker =
                                    new SyncCalendarNotesAndBirthdayWorker(context, parameters);
                            worker.dataManager = appComponent.dataManagerImplProvider.get();
                            return worker;
                        }
                    };

                case 53:
                    return (T) new o4.b_2() {
                        @Override
                        public final ListenableWorker a(Context context, WorkerParameters parameters) {
                            UpdateAdsLoadingParameterWorker worker =
                                    new UpdateAdsLoadingParameterWorker(context, parameters);
                            worker.dataManager = appComponent.dataManagerImplProvider.get();
                            return worker;
                        }
                    };

                case 54:
                    return (T) new o4.b_2() {
                        @Override
                        public final ListenableWorker a(Context context, WorkerParameters parameters) {
                            UploadPushNotificationTokenWorker worker =
                                    new UploadPushNotificationTokenWorker(context, parameters);
                            worker.dataManager = appComponent.dataManagerImplProvider.get();
                            return worker;
                        }
                    };

                case 55:
                    return (T) new o4.b_2() {
                        @Override
                        public final ListenableWorker a(Context context, WorkerParameters parameters) {
                            UploadUserOrderIdWorker worker = new UploadUserOrderIdWorker(context, parameters);
                            worker.dataManager = appComponent.dataManagerImplProvider.get();
                            return worker;
                        }
                    };

                // A new ServiceInjector is created each time this case runs.
                case 56:
                    return (T) new ServiceInjector();

                // This is reached only when a provider was created with a number that has no case
                // above.
                default:
                    throw new AssertionError(providerId);
            }
        }
    }
}
