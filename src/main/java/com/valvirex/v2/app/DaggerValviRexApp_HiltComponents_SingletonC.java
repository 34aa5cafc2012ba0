/*
 * Assembles the app's Hilt object graph. One root SingletonCImpl holds one lazily built, cached
 * instance of each shared database access object, engine, preference store and network client. The
 * child components for retained activities, activities, fragments, views, view models and services
 * reach back into that root for every dependency. Each component resolves a type through an
 * integer-keyed SwitchingProvider whose switch builds the object after pulling its dependencies
 * through other providers. Callers must build the root through Builder with an
 * ApplicationContextModule first. Each child component is then built from its parent's builder,
 * which needs its own required input set before build().
 */
package com.valvirex.v2.app;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.view.View;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.valvirex.v2.data.local.db.ValviRexDatabase;
import com.valvirex.v2.data.local.db.dao.AiUsageDao;
import com.valvirex.v2.data.local.db.dao.CallbackSettingDao;
import com.valvirex.v2.data.local.db.dao.CategoryDao;
import com.valvirex.v2.data.local.db.dao.ContactDao;
import com.valvirex.v2.data.local.db.dao.ConversationDao;
import com.valvirex.v2.data.local.db.dao.CustomerDao;
import com.valvirex.v2.data.local.db.dao.DailyLimitDao;
import com.valvirex.v2.data.local.db.dao.MessageDao;
import com.valvirex.v2.data.local.db.dao.MessageTemplateDao;
import com.valvirex.v2.data.local.db.dao.ScheduledMessageDao;
import com.valvirex.v2.data.local.db.dao.SpamFilterDao;
import com.valvirex.v2.data.preferences.AppPreferences;
import com.valvirex.v2.data.remote.NetworkModule_ProvideApiFactory;
import com.valvirex.v2.data.remote.NetworkModule_ProvideDeviceFingerprintFactory;
import com.valvirex.v2.data.remote.NetworkModule_ProvideHttpLoggingInterceptorFactory;
import com.valvirex.v2.data.remote.NetworkModule_ProvideJsonFactory;
import com.valvirex.v2.data.remote.NetworkModule_ProvideOkHttpClientFactory;
import com.valvirex.v2.data.remote.NetworkModule_ProvideRetrofitFactory;
import com.valvirex.v2.data.remote.TokenManager;
import com.valvirex.v2.data.remote.ai.DeepSeekApiService;
import com.valvirex.v2.data.remote.api.ValviRexApi;
import com.valvirex.v2.data.remote.auth.AuthApiService;
import com.valvirex.v2.data.remote.interceptor.AuthInterceptor;
import com.valvirex.v2.data.remote.interceptor.SecurityInterceptor;
import com.valvirex.v2.data.remote.spam.SpamApiService;
import com.valvirex.v2.data.repository.SyncRepository;
import com.valvirex.v2.data.sync.SmsSyncManager;
import com.valvirex.v2.di.AppModule_ProvideAiUsageDaoFactory;
import com.valvirex.v2.di.AppModule_ProvideValviRexDatabaseFactory;
import com.valvirex.v2.di.AppModule_ProvideCallbackSettingDaoFactory;
import com.valvirex.v2.di.AppModule_ProvideCategoryDaoFactory;
import com.valvirex.v2.di.AppModule_ProvideContactDaoFactory;
import com.valvirex.v2.di.AppModule_ProvideConversationDaoFactory;
import com.valvirex.v2.di.AppModule_ProvideCustomerDaoFactory;
import com.valvirex.v2.di.AppModule_ProvideDailyLimitDaoFactory;
import com.valvirex.v2.di.AppModule_ProvideDataStoreFactory;
import com.valvirex.v2.di.AppModule_ProvideMessageDaoFactory;
import com.valvirex.v2.di.AppModule_ProvideMessageTemplateDaoFactory;
import com.valvirex.v2.di.AppModule_ProvideNotificationUtilFactory;
import com.valvirex.v2.di.AppModule_ProvidePhoneNumberUtilFactory;
import com.valvirex.v2.di.AppModule_ProvideScheduledMessageDaoFactory;
import com.valvirex.v2.di.AppModule_ProvideSmsLogDaoFactory;
import com.valvirex.v2.di.AppModule_ProvideSpamFilterDaoFactory;
import com.valvirex.v2.di.AppModule_ProvideTaskDaoFactory;
import com.valvirex.v2.domain.ai.AiAssistant;
import com.valvirex.v2.domain.engine.ApprovalManager;
import com.valvirex.v2.domain.engine.CallbackEngine;
import com.valvirex.v2.domain.engine.EngineModule_ProvideEngineAppPreferencesFactory;
import com.valvirex.v2.domain.engine.EngineModule_ProvideEngineDailyLimitDaoFactory;
import com.valvirex.v2.domain.engine.EngineModule_ProvideEngineSmsLogDaoFactory;
import com.valvirex.v2.domain.engine.EngineModule_ProvideMessageRepositoryFactory;
import com.valvirex.v2.domain.engine.EngineModule_ProvideMmsHelperFactory;
import com.valvirex.v2.domain.engine.EngineModule_ProvideQueueEngineFactory;
import com.valvirex.v2.domain.engine.EngineModule_ProvideSharedPreferencesFactory;
import com.valvirex.v2.domain.engine.EngineModule_ProvideSmsEngineFactory;
import com.valvirex.v2.domain.engine.EngineModule_ProvideTaskDaoFactory;
import com.valvirex.v2.domain.engine.EngineModule_ProvideTemplateEngineFactory;
import com.valvirex.v2.domain.engine.MessageRepository;
import com.valvirex.v2.domain.engine.MmsHelper;
import com.valvirex.v2.domain.engine.QueueEngine;
import com.valvirex.v2.domain.engine.SmsEngine;
import com.valvirex.v2.domain.engine.SmsLogDao;
import com.valvirex.v2.domain.engine.SpamEngine;
import com.valvirex.v2.domain.engine.TaskDao;
import com.valvirex.v2.domain.engine.TemplateEngine;
import com.valvirex.v2.receiver.AlarmReceiver;
import com.valvirex.v2.receiver.AlarmReceiver_MembersInjector;
import com.valvirex.v2.receiver.ApprovalActionReceiver;
import com.valvirex.v2.receiver.ApprovalActionReceiver_MembersInjector;
import com.valvirex.v2.receiver.BootReceiver;
import com.valvirex.v2.receiver.CallStateReceiver;
import com.valvirex.v2.receiver.CallStateReceiver_MembersInjector;
import com.valvirex.v2.receiver.MmsReceiver;
import com.valvirex.v2.receiver.MmsReceiver_MembersInjector;
import com.valvirex.v2.receiver.NotificationQuickReplyReceiver;
import com.valvirex.v2.receiver.NotificationQuickReplyReceiver_MembersInjector;
import com.valvirex.v2.receiver.NotificationReplyReceiver;
import com.valvirex.v2.receiver.NotificationReplyReceiver_MembersInjector;
import com.valvirex.v2.receiver.SmsReceiver;
import com.valvirex.v2.receiver.SmsReceiver_MembersInjector;
import com.valvirex.v2.service.ValviRexFcmService;
import com.valvirex.v2.service.ValviRexFcmService_MembersInjector;
import com.valvirex.v2.service.CallbackService;
import com.valvirex.v2.service.CallbackService_MembersInjector;
import com.valvirex.v2.service.HeadlessSmsSendService;
import com.valvirex.v2.service.HeadlessSmsSendService_MembersInjector;
import com.valvirex.v2.service.SmsSendService;
import com.valvirex.v2.service.SmsSendService_MembersInjector;
import com.valvirex.v2.service.SyncService;
import com.valvirex.v2.service.SyncService_MembersInjector;
import com.valvirex.v2.ui.business.RecipientSelectionViewModel;
import com.valvirex.v2.ui.business.RecipientSelectionViewModel_HiltModules;
import com.valvirex.v2.ui.payment.PaymentViewModel;
import com.valvirex.v2.ui.payment.PaymentViewModel_HiltModules;
import com.valvirex.v2.ui.viewmodel.AdminSettingsViewModel;
import com.valvirex.v2.ui.viewmodel.AdminSettingsViewModel_HiltModules;
import com.valvirex.v2.ui.viewmodel.AiSettingsViewModel;
import com.valvirex.v2.ui.viewmodel.AiSettingsViewModel_HiltModules;
import com.valvirex.v2.ui.viewmodel.AuthViewModel;
import com.valvirex.v2.ui.viewmodel.AuthViewModel_HiltModules;
import com.valvirex.v2.ui.viewmodel.BulkSendViewModel;
import com.valvirex.v2.ui.viewmodel.BulkSendViewModel_HiltModules;
import com.valvirex.v2.ui.viewmodel.BusinessHomeViewModel;
import com.valvirex.v2.ui.viewmodel.BusinessHomeViewModel_HiltModules;
import com.valvirex.v2.ui.viewmodel.CallbackSettingsViewModel;
import com.valvirex.v2.ui.viewmodel.CallbackSettingsViewModel_HiltModules;
import com.valvirex.v2.ui.viewmodel.ComposeMessageViewModel;
import com.valvirex.v2.ui.viewmodel.ComposeMessageViewModel_HiltModules;
import com.valvirex.v2.ui.viewmodel.ContactsScreenViewModel;
import com.valvirex.v2.ui.viewmodel.ContactsScreenViewModel_HiltModules;
import com.valvirex.v2.ui.viewmodel.ConversationListViewModel;
import com.valvirex.v2.ui.viewmodel.ConversationListViewModel_HiltModules;
import com.valvirex.v2.ui.viewmodel.CustomerDetailViewModel;
import com.valvirex.v2.ui.viewmodel.CustomerDetailViewModel_HiltModules;
import com.valvirex.v2.ui.viewmodel.CustomerManagementViewModel;
import com.valvirex.v2.ui.viewmodel.CustomerManagementViewModel_HiltModules;
import com.valvirex.v2.ui.viewmodel.MessageDetailViewModel;
import com.valvirex.v2.ui.viewmodel.MessageDetailViewModel_HiltModules;
import com.valvirex.v2.ui.viewmodel.MessageTemplateViewModel;
import com.valvirex.v2.ui.viewmodel.MessageTemplateViewModel_HiltModules;
import com.valvirex.v2.ui.viewmodel.ScheduleCreateViewModel;
import com.valvirex.v2.ui.viewmodel.ScheduleCreateViewModel_HiltModules;
import com.valvirex.v2.ui.viewmodel.ScheduledMessagesViewModel;
import com.valvirex.v2.ui.viewmodel.ScheduledMessagesViewModel_HiltModules;
import com.valvirex.v2.ui.viewmodel.SendHistoryViewModel;
import com.valvirex.v2.ui.viewmodel.SendHistoryViewModel_HiltModules;
import com.valvirex.v2.ui.viewmodel.SettingsViewModel;
import com.valvirex.v2.ui.viewmodel.SettingsViewModel_HiltModules;
import com.valvirex.v2.ui.viewmodel.SpamManagementViewModel;
import com.valvirex.v2.ui.viewmodel.SpamManagementViewModel_HiltModules;
import com.valvirex.v2.util.FileUploader;
import com.valvirex.v2.util.NotificationUtil;
import com.valvirex.v2.util.PhoneNumberUtil;
import com.valvirex.v2.util.SmsSender;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Only the static builder() method is reachable from outside. The private constructor blocks
 * direct instantiation, and every component implementation below is a private nested class, so the
 * rest of the app sees only the ValviRexApp_HiltComponents types these classes extend.
 */
public final class DaggerValviRexApp_HiltComponents_SingletonC {
  private DaggerValviRexApp_HiltComponents_SingletonC() {
  }

  /**
   * Each call returns a fresh Builder. Building twice gives two independent SingletonCImpl graphs,
   * each with its own cached database, DataStore and network client, so nothing is shared between
   * them.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until applicationContextModule() is called. build() refuses to continue while it
     * is null, because every case that needs a Context reads it through this module.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * checkNotNull throws a NullPointerException for a null argument, so this field is either
     * unset or non-null. Calling the setter again replaces the module given earlier.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public ValviRexApp_HiltComponents.SingletonC build() {
      // Throws an IllegalStateException naming ApplicationContextModule if the setter was never
      // called, so a missing context fails here rather than later inside a provider.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Root component. Every provider field below is wrapped by DoubleCheck.provider. The first get()
   * runs the matching SwitchingProvider case, and later calls return that same object for the life
   * of this component, even when two threads call get() at once.
   */
  private static final class SingletonCImpl extends ValviRexApp_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    /**
     * Passed to every SwitchingProvider. The providers read the other provider fields through this
     * reference only when get() runs, not when they are created, so the fields can be assigned in
     * any order inside initialize.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Every data-layer DAO case (0, 3, 4, 5, 6, 21 to 25, 27, 31 and 38) calls get() on this
     * provider. All those DAOs therefore come from the one database built by case 1.
     */
    private Provider<ValviRexDatabase> provideValviRexDatabaseProvider;

    private Provider<ScheduledMessageDao> provideScheduledMessageDaoProvider;

    private Provider<MessageDao> provideMessageDaoProvider;

    private Provider<ConversationDao> provideConversationDaoProvider;

    private Provider<ContactDao> provideContactDaoProvider;

    private Provider<DailyLimitDao> provideDailyLimitDaoProvider;

    private Provider<DataStore<Preferences>> provideDataStoreProvider;

    private Provider<AppPreferences> appPreferencesProvider;

    private Provider<SmsSender> smsSenderProvider;

    private Provider<MessageRepository> provideMessageRepositoryProvider;

    /**
     * This SmsLogDao comes from the engine package and is a different type from the data-layer
     * SmsLogDao held in provideSmsLogDaoProvider. The two have separate providers and separate
     * cached instances: SmsEngine receives this one, while CallbackEngine and SyncRepository
     * receive the data-layer one.
     */
    private Provider<SmsLogDao> provideEngineSmsLogDaoProvider;

    /**
     * This DailyLimitDao is the engine-package type and is built by case 13 with no arguments. The
     * data-layer DailyLimitDao in provideDailyLimitDaoProvider comes from the database instead.
     * SmsEngine gets this one, while SmsSender and BusinessHomeViewModel get the data-layer one.
     */
    private Provider<com.valvirex.v2.domain.engine.DailyLimitDao> provideEngineDailyLimitDaoProvider;

    private Provider<SharedPreferences> provideSharedPreferencesProvider;

    /**
     * This AppPreferences is the engine-package type, built by case 14 from SharedPreferences
     * (case 15). The data-layer AppPreferences in appPreferencesProvider is built from the
     * DataStore (case 8). The two are distinct types with distinct backing objects.
     */
    private Provider<com.valvirex.v2.domain.engine.AppPreferences> provideEngineAppPreferencesProvider;

    private Provider<MmsHelper> provideMmsHelperProvider;

    private Provider<SmsEngine> provideSmsEngineProvider;

    /**
     * This TaskDao is the engine-package type from case 18, used by ApprovalManager and
     * QueueEngine. The data-layer TaskDao is a separate binding in provideDataTaskDaoProvider
     * (case 38), used by the FCM service and SyncRepository.
     */
    private Provider<TaskDao> provideTaskDaoProvider;

    private Provider<QueueEngine> provideQueueEngineProvider;

    private Provider<ApprovalManager> approvalManagerProvider;

    private Provider<TemplateEngine> provideTemplateEngineProvider;

    private Provider<CallbackSettingDao> provideCallbackSettingDaoProvider;

    private Provider<CategoryDao> provideCategoryDaoProvider;

    private Provider<CustomerDao> provideCustomerDaoProvider;

    private Provider<MessageTemplateDao> provideMessageTemplateDaoProvider;

    private Provider<com.valvirex.v2.data.local.db.dao.SmsLogDao> provideSmsLogDaoProvider;

    private Provider<PhoneNumberUtil> providePhoneNumberUtilProvider;

    private Provider<CallbackEngine> callbackEngineProvider;

    private Provider<SpamFilterDao> provideSpamFilterDaoProvider;

    private Provider<NotificationUtil> provideNotificationUtilProvider;

    private Provider<DeepSeekApiService> deepSeekApiServiceProvider;

    private Provider<AiUsageDao> provideAiUsageDaoProvider;

    private Provider<AiAssistant> aiAssistantProvider;

    private Provider<SmsSyncManager> smsSyncManagerProvider;

    private Provider<TokenManager> tokenManagerProvider;

    private Provider<AuthApiService> authApiServiceProvider;

    private Provider<SpamEngine> spamEngineProvider;

    private Provider<SpamApiService> spamApiServiceProvider;

    private Provider<FileUploader> fileUploaderProvider;

    private Provider<com.valvirex.v2.data.local.db.dao.TaskDao> provideDataTaskDaoProvider;

    /**
     * This is the only String binding in the graph. Its one consumer is securityInterceptor(), so
     * the value is computed once, the first time the OkHttpClient is built.
     */
    private Provider<String> provideDeviceFingerprintProvider;

    private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<Json> provideJsonProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<ValviRexApi> provideApiProvider;

    private Provider<SyncRepository> syncRepositoryProvider;

    /**
     * The module is assigned before initialize() because every case that needs a Context reads
     * singletonCImpl.applicationContextModule when it runs. initialize() only creates providers
     * and calls no get(), so constructing the component builds no application object.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Unscoped, so each call creates a new AuthInterceptor. Its only caller is case 41, which
     * DoubleCheck runs once, so in practice one instance exists per component. Calling it resolves
     * appPreferencesProvider, which may first build the DataStore through case 8.
     */
    private AuthInterceptor authInterceptor() {
      return new AuthInterceptor(appPreferencesProvider.get());
    }

    /**
     * Also unscoped and called only from case 41. Reading provideDeviceFingerprintProvider here is
     * what first triggers case 42, so the fingerprint is computed during OkHttpClient construction
     * and cached afterwards.
     */
    private SecurityInterceptor securityInterceptor() {
      return new SecurityInterceptor(provideDeviceFingerprintProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.provideValviRexDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<ValviRexDatabase>(singletonCImpl, 1));
      this.provideScheduledMessageDaoProvider = DoubleCheck.provider(new SwitchingProvider<ScheduledMessageDao>(singletonCImpl, 0));
      this.provideMessageDaoProvider = DoubleCheck.provider(new SwitchingProvider<MessageDao>(singletonCImpl, 3));
      this.provideConversationDaoProvider = DoubleCheck.provider(new SwitchingProvider<ConversationDao>(singletonCImpl, 4));
      this.provideContactDaoProvider = DoubleCheck.provider(new SwitchingProvider<ContactDao>(singletonCImpl, 5));
      this.provideDailyLimitDaoProvider = DoubleCheck.provider(new SwitchingProvider<DailyLimitDao>(singletonCImpl, 6));
      this.provideDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<DataStore<Preferences>>(singletonCImpl, 8));
      this.appPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<AppPreferences>(singletonCImpl, 7));
      this.smsSenderProvider = DoubleCheck.provider(new SwitchingProvider<SmsSender>(singletonCImpl, 2));
      this.provideMessageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MessageRepository>(singletonCImpl, 11));
      this.provideEngineSmsLogDaoProvider = DoubleCheck.provider(new SwitchingProvider<SmsLogDao>(singletonCImpl, 12));
      this.provideEngineDailyLimitDaoProvider = DoubleCheck.provider(new SwitchingProvider<com.valvirex.v2.domain.engine.DailyLimitDao>(singletonCImpl, 13));
      this.provideSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonCImpl, 15));
      this.provideEngineAppPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<com.valvirex.v2.domain.engine.AppPreferences>(singletonCImpl, 14));
      this.provideMmsHelperProvider = DoubleCheck.provider(new SwitchingProvider<MmsHelper>(singletonCImpl, 16));
      // ApprovalManager (id 9), SmsEngine (10) and QueueEngine (17) are all DoubleCheck-scoped.
      // When case 9 runs, it asks for SmsEngine and then QueueEngine, and case 17 asks for
      // SmsEngine again. Both therefore receive the same cached SmsEngine.
      this.provideSmsEngineProvider = DoubleCheck.provider(new SwitchingProvider<SmsEngine>(singletonCImpl, 10));
      this.provideTaskDaoProvider = DoubleCheck.provider(new SwitchingProvider<TaskDao>(singletonCImpl, 18));
      this.provideQueueEngineProvider = DoubleCheck.provider(new SwitchingProvider<QueueEngine>(singletonCImpl, 17));
      this.approvalManagerProvider = DoubleCheck.provider(new SwitchingProvider<ApprovalManager>(singletonCImpl, 9));
      this.provideTemplateEngineProvider = DoubleCheck.provider(new SwitchingProvider<TemplateEngine>(singletonCImpl, 20));
      this.provideCallbackSettingDaoProvider = DoubleCheck.provider(new SwitchingProvider<CallbackSettingDao>(singletonCImpl, 21));
      this.provideCategoryDaoProvider = DoubleCheck.provider(new SwitchingProvider<CategoryDao>(singletonCImpl, 22));
      this.provideCustomerDaoProvider = DoubleCheck.provider(new SwitchingProvider<CustomerDao>(singletonCImpl, 23));
      this.provideMessageTemplateDaoProvider = DoubleCheck.provider(new SwitchingProvider<MessageTemplateDao>(singletonCImpl, 24));
      this.provideSmsLogDaoProvider = DoubleCheck.provider(new SwitchingProvider<com.valvirex.v2.data.local.db.dao.SmsLogDao>(singletonCImpl, 25));
      this.providePhoneNumberUtilProvider = DoubleCheck.provider(new SwitchingProvider<PhoneNumberUtil>(singletonCImpl, 26));
      this.callbackEngineProvider = DoubleCheck.provider(new SwitchingProvider<CallbackEngine>(singletonCImpl, 19));
      this.provideSpamFilterDaoProvider = DoubleCheck.provider(new SwitchingProvider<SpamFilterDao>(singletonCImpl, 27));
      this.provideNotificationUtilProvider = DoubleCheck.provider(new SwitchingProvider<NotificationUtil>(singletonCImpl, 28));
      this.deepSeekApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<DeepSeekApiService>(singletonCImpl, 30));
      this.provideAiUsageDaoProvider = DoubleCheck.provider(new SwitchingProvider<AiUsageDao>(singletonCImpl, 31));
      this.aiAssistantProvider = DoubleCheck.provider(new SwitchingProvider<AiAssistant>(singletonCImpl, 29));
      this.smsSyncManagerProvider = DoubleCheck.provider(new SwitchingProvider<SmsSyncManager>(singletonCImpl, 32));
      this.tokenManagerProvider = DoubleCheck.provider(new SwitchingProvider<TokenManager>(singletonCImpl, 33));
      this.authApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<AuthApiService>(singletonCImpl, 34));
      this.spamEngineProvider = DoubleCheck.provider(new SwitchingProvider<SpamEngine>(singletonCImpl, 35));
      this.spamApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<SpamApiService>(singletonCImpl, 36));
      this.fileUploaderProvider = DoubleCheck.provider(new SwitchingProvider<FileUploader>(singletonCImpl, 37));
      this.provideDataTaskDaoProvider = DoubleCheck.provider(new SwitchingProvider<com.valvirex.v2.data.local.db.dao.TaskDao>(singletonCImpl, 38));
      this.provideDeviceFingerprintProvider = DoubleCheck.provider(new SwitchingProvider<String>(singletonCImpl, 42));
      this.provideHttpLoggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(singletonCImpl, 43));
      // Ids 39 to 44 form the network chain. A get() for ValviRexApi (39) builds Retrofit (40).
      // Retrofit needs the OkHttpClient (41), which in turn needs AppPreferences, both
      // interceptors, the fingerprint (42) and the logging interceptor (43), plus Json (44).
      // Nothing in this chain is built until one of those providers is first read.
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 41));
      this.provideJsonProvider = DoubleCheck.provider(new SwitchingProvider<Json>(singletonCImpl, 44));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 40));
      this.provideApiProvider = DoubleCheck.provider(new SwitchingProvider<ValviRexApi>(singletonCImpl, 39));
      // SyncRepository (id 45) is the widest network consumer. Its first get() can build the whole
      // network chain, the database and the data-layer TaskDao, CustomerDao and SmsLogDao in one
      // call.
      this.syncRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SyncRepository>(singletonCImpl, 45));
    }

    @Override
    public void injectValviRexApp(ValviRexApp valviRexApp) {
    }

    @Override
    public void injectAlarmReceiver(AlarmReceiver alarmReceiver) {
      // Delegates to a private helper that returns the instance. Injection runs on whichever
      // thread calls this method, and the first call can build the database and the DataStore.
      injectAlarmReceiver2(alarmReceiver);
    }

    @Override
    public void injectApprovalActionReceiver(ApprovalActionReceiver approvalActionReceiver) {
      injectApprovalActionReceiver2(approvalActionReceiver);
    }

    @Override
    public void injectBootReceiver(BootReceiver bootReceiver) {
    }

    @Override
    public void injectCallStateReceiver(CallStateReceiver callStateReceiver) {
      injectCallStateReceiver2(callStateReceiver);
    }

    @Override
    public void injectMmsReceiver(MmsReceiver mmsReceiver) {
      injectMmsReceiver2(mmsReceiver);
    }

    @Override
    public void injectNotificationQuickReplyReceiver(
        NotificationQuickReplyReceiver notificationQuickReplyReceiver) {
      injectNotificationQuickReplyReceiver2(notificationQuickReplyReceiver);
    }

    @Override
    public void injectNotificationReplyReceiver(
        NotificationReplyReceiver notificationReplyReceiver) {
      injectNotificationReplyReceiver2(notificationReplyReceiver);
    }

    @Override
    public void injectSmsReceiver(SmsReceiver smsReceiver) {
      injectSmsReceiver2(smsReceiver);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns a new empty immutable set, so no module contributes a value to this multibinding.
      // Hilt's fragment context handling therefore sees no flag and keeps its default behaviour.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call returns a new builder. Each build() on it creates a separate
      // ActivityRetainedCImpl with its own cached ActivityRetainedLifecycle, while every component
      // still shares the same singletons.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Each service gets its own ServiceCImpl from this builder, but all of that component's
      // dependencies come from singletonCImpl. Services therefore share SmsSender, CallbackEngine
      // and the other objects with receivers and activities.
      return new ServiceCBuilder(singletonCImpl);
    }

    private AlarmReceiver injectAlarmReceiver2(AlarmReceiver instance) {
      // Injects three members. SmsSender (case 2) needs MessageDao, ConversationDao, ContactDao,
      // DailyLimitDao and AppPreferences, so a cold first alarm can build the database, five DAOs
      // and the DataStore during these calls.
      AlarmReceiver_MembersInjector.injectScheduledMessageDao(instance, provideScheduledMessageDaoProvider.get());
      AlarmReceiver_MembersInjector.injectSmsSender(instance, smsSenderProvider.get());
      AlarmReceiver_MembersInjector.injectContactDao(instance, provideContactDaoProvider.get());
      return instance;
    }

    private ApprovalActionReceiver injectApprovalActionReceiver2(ApprovalActionReceiver instance) {
      // One get() here can cascade through ids 9, 10, 11 to 16, 17 and 18, building the engine
      // SmsEngine and its repository, logs, limits, preferences, MmsHelper, QueueEngine and
      // TaskDao.
      ApprovalActionReceiver_MembersInjector.injectApprovalManager(instance, approvalManagerProvider.get());
      return instance;
    }

    private CallStateReceiver injectCallStateReceiver2(CallStateReceiver instance) {
      // CallbackEngine is the widest singleton, with twelve constructor arguments. The first call
      // can therefore build the SmsEngine chain, the SmsSender chain, TemplateEngine,
      // PhoneNumberUtil and six data-layer DAOs.
      CallStateReceiver_MembersInjector.injectCallbackEngine(instance, callbackEngineProvider.get());
      return instance;
    }

    private MmsReceiver injectMmsReceiver2(MmsReceiver instance) {
      // Injects five members, all from the singleton scope. MessageDao, ConversationDao and
      // ContactDao are the same instances given to SmsReceiver, AlarmReceiver and SmsSender.
      MmsReceiver_MembersInjector.injectMessageDao(instance, provideMessageDaoProvider.get());
      MmsReceiver_MembersInjector.injectConversationDao(instance, provideConversationDaoProvider.get());
      MmsReceiver_MembersInjector.injectContactDao(instance, provideContactDaoProvider.get());
      MmsReceiver_MembersInjector.injectSpamFilterDao(instance, provideSpamFilterDaoProvider.get());
      MmsReceiver_MembersInjector.injectNotificationUtil(instance, provideNotificationUtilProvider.get());
      return instance;
    }

    private NotificationQuickReplyReceiver injectNotificationQuickReplyReceiver2(
        NotificationQuickReplyReceiver instance) {
      // Injects only SmsSender. The same cached SmsSender serves the other reply receiver, the
      // send services and the compose and bulk-send ViewModels.
      NotificationQuickReplyReceiver_MembersInjector.injectSmsSender(instance, smsSenderProvider.get());
      return instance;
    }

    private NotificationReplyReceiver injectNotificationReplyReceiver2(
        NotificationReplyReceiver instance) {
      // Injects SmsSender and NotificationUtil. NotificationUtil (case 28) needs only the
      // application context, so it can be built without touching the database.
      NotificationReplyReceiver_MembersInjector.injectSmsSender(instance, smsSenderProvider.get());
      NotificationReplyReceiver_MembersInjector.injectNotificationUtil(instance, provideNotificationUtilProvider.get());
      return instance;
    }

    /**
     * Injects the same five members as the MMS receiver, plus AiAssistant and the raw DataStore.
     * That DataStore is the one inside AppPreferences, so both views of the settings read one
     * store.
     */
    private SmsReceiver injectSmsReceiver2(SmsReceiver instance) {
      SmsReceiver_MembersInjector.injectMessageDao(instance, provideMessageDaoProvider.get());
      SmsReceiver_MembersInjector.injectConversationDao(instance, provideConversationDaoProvider.get());
      SmsReceiver_MembersInjector.injectContactDao(instance, provideContactDaoProvider.get());
      SmsReceiver_MembersInjector.injectSpamFilterDao(instance, provideSpamFilterDaoProvider.get());
      SmsReceiver_MembersInjector.injectNotificationUtil(instance, provideNotificationUtilProvider.get());
      // AiAssistant (case 29) pulls DeepSeekApiService (30), MessageDao, ContactDao, AiUsageDao
      // (31) and AppPreferences. An SMS arriving on a cold process can therefore construct the AI
      // client during injection.
      SmsReceiver_MembersInjector.injectAiAssistant(instance, aiAssistantProvider.get());
      SmsReceiver_MembersInjector.injectDataStore(instance, provideDataStoreProvider.get());
      return instance;
    }

    /**
     * One class serves all 46 root bindings, ids 0 to 45. Each instance stores only its id and the
     * owning component, and does no caching itself; the DoubleCheck wrapper around each instance
     * caches the result.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Every branch uses an unchecked cast to T. The code stays correct only while each field
        // pairs its type argument with the id whose case returns that type. A mismatch still
        // compiles but fails with a ClassCastException where the value is used.
        switch (id) {
          case 0: // com.valvirex.v2.data.local.db.dao.ScheduledMessageDao 
          // Example trace: the first get() on the ScheduledMessageDao field runs this case. It
          // reads the database provider, which runs case 1 once and caches the database, and then
          // asks the module method for the DAO. Later DAO cases reuse that cached database.
          return (T) AppModule_ProvideScheduledMessageDaoFactory.provideScheduledMessageDao(singletonCImpl.provideValviRexDatabaseProvider.get());

          case 1: // com.valvirex.v2.data.local.db.ValviRexDatabase 
          // This is the only case that constructs ValviRexDatabase. It needs only the application
          // context from the module, so it has no dependency on other bindings.
          return (T) AppModule_ProvideValviRexDatabaseFactory.provideValviRexDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // com.valvirex.v2.util.SmsSender 
          // Built with its constructor rather than a module method. It uses the data-layer
          // DailyLimitDao and AppPreferences, not the engine-package types of the same names.
          return (T) new SmsSender(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideMessageDaoProvider.get(), singletonCImpl.provideConversationDaoProvider.get(), singletonCImpl.provideContactDaoProvider.get(), singletonCImpl.provideDailyLimitDaoProvider.get(), singletonCImpl.appPreferencesProvider.get());

          case 3: // com.valvirex.v2.data.local.db.dao.MessageDao 
          return (T) AppModule_ProvideMessageDaoFactory.provideMessageDao(singletonCImpl.provideValviRexDatabaseProvider.get());

          case 4: // com.valvirex.v2.data.local.db.dao.ConversationDao 
          return (T) AppModule_ProvideConversationDaoFactory.provideConversationDao(singletonCImpl.provideValviRexDatabaseProvider.get());

          case 5: // com.valvirex.v2.data.local.db.dao.ContactDao 
          return (T) AppModule_ProvideContactDaoFactory.provideContactDao(singletonCImpl.provideValviRexDatabaseProvider.get());

          case 6: // com.valvirex.v2.data.local.db.dao.DailyLimitDao 
          return (T) AppModule_ProvideDailyLimitDaoFactory.provideDailyLimitDao(singletonCImpl.provideValviRexDatabaseProvider.get());

          case 7: // com.valvirex.v2.data.preferences.AppPreferences 
          // Wraps the DataStore from case 8. SmsReceiver, MainActivity, SmsSyncManager and
          // SettingsViewModel also receive that same DataStore directly, alongside or instead of
          // this wrapper.
          return (T) new AppPreferences(singletonCImpl.provideDataStoreProvider.get());

          case 8: // androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences> 
          return (T) AppModule_ProvideDataStoreFactory.provideDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 9: // com.valvirex.v2.domain.engine.ApprovalManager 
          // ApprovalManager receives SmsEngine, QueueEngine, the engine TaskDao and the engine
          // AppPreferences. QueueEngine also holds the SmsEngine, TaskDao and AppPreferences, and
          // all three are the same cached objects passed here.
          return (T) new ApprovalManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideSmsEngineProvider.get(), singletonCImpl.provideQueueEngineProvider.get(), singletonCImpl.provideTaskDaoProvider.get(), singletonCImpl.provideEngineAppPreferencesProvider.get());

          case 10: // com.valvirex.v2.domain.engine.SmsEngine 
          // SmsEngine takes only engine-package collaborators (repository, log DAO, limit DAO,
          // preferences) plus MmsHelper and the context. It shares no DAO or preference instance
          // with SmsSender.
          return (T) EngineModule_ProvideSmsEngineFactory.provideSmsEngine(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideMessageRepositoryProvider.get(), singletonCImpl.provideEngineSmsLogDaoProvider.get(), singletonCImpl.provideEngineDailyLimitDaoProvider.get(), singletonCImpl.provideEngineAppPreferencesProvider.get(), singletonCImpl.provideMmsHelperProvider.get());

          case 11: // com.valvirex.v2.domain.engine.MessageRepository 
          // Cases 11, 12, 13, 18 and 20 call module methods with no arguments. Those objects
          // therefore depend on neither the database nor the context through this graph.
          return (T) EngineModule_ProvideMessageRepositoryFactory.provideMessageRepository();

          case 12: // com.valvirex.v2.domain.engine.SmsLogDao 
          return (T) EngineModule_ProvideEngineSmsLogDaoFactory.provideEngineSmsLogDao();

          case 13: // com.valvirex.v2.domain.engine.DailyLimitDao 
          return (T) EngineModule_ProvideEngineDailyLimitDaoFactory.provideEngineDailyLimitDao();

          case 14: // com.valvirex.v2.domain.engine.AppPreferences 
          // Built from the SharedPreferences in case 15, a different backing object from the
          // DataStore behind the data-layer AppPreferences in case 7.
          return (T) EngineModule_ProvideEngineAppPreferencesFactory.provideEngineAppPreferences(singletonCImpl.provideSharedPreferencesProvider.get());

          case 15: // android.content.SharedPreferences 
          return (T) EngineModule_ProvideSharedPreferencesFactory.provideSharedPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 16: // com.valvirex.v2.domain.engine.MmsHelper 
          return (T) EngineModule_ProvideMmsHelperFactory.provideMmsHelper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 17: // com.valvirex.v2.domain.engine.QueueEngine 
          // Its SmsEngine argument is the scoped instance from case 10. If SmsEngine is not built
          // yet, this call builds it first, and ApprovalManager then receives the same one.
          return (T) EngineModule_ProvideQueueEngineFactory.provideQueueEngine(singletonCImpl.provideSmsEngineProvider.get(), singletonCImpl.provideTaskDaoProvider.get(), singletonCImpl.provideEngineAppPreferencesProvider.get());

          case 18: // com.valvirex.v2.domain.engine.TaskDao 
          return (T) EngineModule_ProvideTaskDaoFactory.provideTaskDao();

          case 19: // com.valvirex.v2.domain.engine.CallbackEngine 
          // Mixes engine objects (SmsEngine, TemplateEngine) with the data-layer SmsSender, DAOs,
          // AppPreferences and PhoneNumberUtil. Its SmsLogDao is the data-layer one from case 25,
          // not the engine one from case 12.
          return (T) new CallbackEngine(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideSmsEngineProvider.get(), singletonCImpl.smsSenderProvider.get(), singletonCImpl.provideTemplateEngineProvider.get(), singletonCImpl.provideCallbackSettingDaoProvider.get(), singletonCImpl.provideCategoryDaoProvider.get(), singletonCImpl.provideContactDaoProvider.get(), singletonCImpl.provideCustomerDaoProvider.get(), singletonCImpl.provideMessageTemplateDaoProvider.get(), singletonCImpl.provideSmsLogDaoProvider.get(), singletonCImpl.appPreferencesProvider.get(), singletonCImpl.providePhoneNumberUtilProvider.get());

          case 20: // com.valvirex.v2.domain.engine.TemplateEngine 
          return (T) EngineModule_ProvideTemplateEngineFactory.provideTemplateEngine();

          case 21: // com.valvirex.v2.data.local.db.dao.CallbackSettingDao 
          // Cases 21 to 25 each ask the shared database for one DAO. CategoryDao and ContactDao
          // are injected into several ViewModels as well as CallbackEngine.
          return (T) AppModule_ProvideCallbackSettingDaoFactory.provideCallbackSettingDao(singletonCImpl.provideValviRexDatabaseProvider.get());

          case 22: // com.valvirex.v2.data.local.db.dao.CategoryDao 
          return (T) AppModule_ProvideCategoryDaoFactory.provideCategoryDao(singletonCImpl.provideValviRexDatabaseProvider.get());

          case 23: // com.valvirex.v2.data.local.db.dao.CustomerDao 
          return (T) AppModule_ProvideCustomerDaoFactory.provideCustomerDao(singletonCImpl.provideValviRexDatabaseProvider.get());

          case 24: // com.valvirex.v2.data.local.db.dao.MessageTemplateDao 
          return (T) AppModule_ProvideMessageTemplateDaoFactory.provideMessageTemplateDao(singletonCImpl.provideValviRexDatabaseProvider.get());

          case 25: // com.valvirex.v2.data.local.db.dao.SmsLogDao 
          return (T) AppModule_ProvideSmsLogDaoFactory.provideSmsLogDao(singletonCImpl.provideValviRexDatabaseProvider.get());

          case 26: // com.valvirex.v2.util.PhoneNumberUtil 
          return (T) AppModule_ProvidePhoneNumberUtilFactory.providePhoneNumberUtil();

          case 27: // com.valvirex.v2.data.local.db.dao.SpamFilterDao 
          // SpamFilterDao is shared by both message receivers, SpamEngine (case 35) and
          // SpamManagementViewModel.
          return (T) AppModule_ProvideSpamFilterDaoFactory.provideSpamFilterDao(singletonCImpl.provideValviRexDatabaseProvider.get());

          case 28: // com.valvirex.v2.util.NotificationUtil 
          // NotificationUtil needs only the application context. It is injected into both message
          // receivers, NotificationReplyReceiver, CallbackService, SmsSendService and
          // MessageDetailViewModel.
          return (T) AppModule_ProvideNotificationUtilFactory.provideNotificationUtil(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 29: // com.valvirex.v2.domain.ai.AiAssistant 
          return (T) new AiAssistant(singletonCImpl.deepSeekApiServiceProvider.get(), singletonCImpl.provideMessageDaoProvider.get(), singletonCImpl.provideContactDaoProvider.get(), singletonCImpl.provideAiUsageDaoProvider.get(), singletonCImpl.appPreferencesProvider.get());

          case 30: // com.valvirex.v2.data.remote.ai.DeepSeekApiService 
          // The AI service is built from AppPreferences alone. AiAssistant is its only consumer in
          // this graph.
          return (T) new DeepSeekApiService(singletonCImpl.appPreferencesProvider.get());

          case 31: // com.valvirex.v2.data.local.db.dao.AiUsageDao 
          return (T) AppModule_ProvideAiUsageDaoFactory.provideAiUsageDao(singletonCImpl.provideValviRexDatabaseProvider.get());

          case 32: // com.valvirex.v2.data.sync.SmsSyncManager 
          // SmsSyncManager takes the DataStore directly, not the AppPreferences wrapper.
          // MainActivity and ConversationListViewModel receive this same instance.
          return (T) new SmsSyncManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideConversationDaoProvider.get(), singletonCImpl.provideMessageDaoProvider.get(), singletonCImpl.provideContactDaoProvider.get(), singletonCImpl.provideDataStoreProvider.get());

          case 33: // com.valvirex.v2.data.remote.TokenManager 
          // TokenManager wraps AppPreferences. AuthApiService, FileUploader, MainActivity, the FCM
          // service and five ViewModels all receive this one cached instance.
          return (T) new TokenManager(singletonCImpl.appPreferencesProvider.get());

          case 34: // com.valvirex.v2.data.remote.auth.AuthApiService 
          return (T) new AuthApiService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.appPreferencesProvider.get(), singletonCImpl.tokenManagerProvider.get());

          case 35: // com.valvirex.v2.domain.engine.SpamEngine 
          // Needs SpamApiService, which has the higher id 36. Ids need not follow dependency
          // order, because get() resolves each dependency when it is asked for.
          return (T) new SpamEngine(singletonCImpl.provideSpamFilterDaoProvider.get(), singletonCImpl.spamApiServiceProvider.get());

          case 36: // com.valvirex.v2.data.remote.spam.SpamApiService 
          return (T) new SpamApiService(singletonCImpl.appPreferencesProvider.get());

          case 37: // com.valvirex.v2.util.FileUploader 
          return (T) new FileUploader(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.appPreferencesProvider.get(), singletonCImpl.tokenManagerProvider.get());

          case 38: // com.valvirex.v2.data.local.db.dao.TaskDao 
          // Data-layer TaskDao from the database, separate from the engine TaskDao in case 18. The
          // FCM service and SyncRepository are its only consumers here.
          return (T) AppModule_ProvideTaskDaoFactory.provideTaskDao(singletonCImpl.provideValviRexDatabaseProvider.get());

          case 39: // com.valvirex.v2.data.remote.api.ValviRexApi 
          // The API interface is created from the scoped Retrofit, so only one ValviRexApi
          // instance exists.
          return (T) NetworkModule_ProvideApiFactory.provideApi(singletonCImpl.provideRetrofitProvider.get());

          case 40: // retrofit2.Retrofit 
          return (T) NetworkModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.provideOkHttpClientProvider.get(), singletonCImpl.provideJsonProvider.get());

          case 41: // okhttp3.OkHttpClient 
          // The two interceptors come from the unscoped helper methods, not from cached providers.
          // They are built exactly when this case runs, which DoubleCheck limits to once per
          // component.
          return (T) NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.appPreferencesProvider.get(), singletonCImpl.authInterceptor(), singletonCImpl.securityInterceptor(), singletonCImpl.provideHttpLoggingInterceptorProvider.get());

          case 42: // java.lang.String 
          // Computed from the application context on the first get() and cached. Later interceptor
          // construction would reuse it, but only case 41 reads it.
          return (T) NetworkModule_ProvideDeviceFingerprintFactory.provideDeviceFingerprint(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 43: // okhttp3.logging.HttpLoggingInterceptor 
          return (T) NetworkModule_ProvideHttpLoggingInterceptorFactory.provideHttpLoggingInterceptor();

          case 44: // kotlinx.serialization.json.Json 
          return (T) NetworkModule_ProvideJsonFactory.provideJson();

          case 45: // com.valvirex.v2.data.repository.SyncRepository 
          // Example trace on a cold component: this get() runs 39, which runs 40. Case 40 runs 41
          // (reading 7, 8, 42 and 43) and then 44. This case then runs 38, 23 and 25, each reading
          // database case 1 first. The last argument reuses the cached AppPreferences.
          return (T) new SyncRepository(singletonCImpl.provideApiProvider.get(), singletonCImpl.provideDataTaskDaoProvider.get(), singletonCImpl.provideCustomerDaoProvider.get(), singletonCImpl.provideSmsLogDaoProvider.get(), singletonCImpl.appPreferencesProvider.get());

          // Reached only if a SwitchingProvider was created with an id that has no case. The
          // AssertionError carries that id, so a mismatch surfaces on the first get().
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * The SavedStateHandleHolder is required. The setter rejects null with a NullPointerException,
   * and build() throws if the setter was never called.
   */
  private static final class ActivityRetainedCBuilder implements ValviRexApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ValviRexApp_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  private static final class ActivityRetainedCImpl extends ValviRexApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck-scoped within this retained component, so repeated
      // getActivityRetainedLifecycle() calls return one object. A different ActivityRetainedCImpl
      // builds its own.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity built through this builder shares this retained component, and so shares its
      // cached lifecycle and the singleton root.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // The sole binding in this scope. Any other id falls to the AssertionError branch.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * An Activity is required. The setter rejects null, and build() throws if it was never set.
   */
  private static final class ActivityCBuilder implements ValviRexApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ValviRexApp_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * The activity scope defines no providers of its own. MainActivity's members and all ViewModel
   * dependencies come from singletonCImpl, and the retained parent is passed down to ViewModel and
   * fragment builders.
   */
  private static final class ActivityCImpl extends ValviRexApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a new factory on every call from the key map and a new ViewModelCBuilder bound to
      // the retained parent. FragmentCImpl delegates here, so fragments use the same keys.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // The map holds 20 entries, matching the expected size passed to the builder. It is keyed by
      // class-name strings, so a lookup by Class matches on the class's name. Adding a ViewModel
      // needs an entry here, one in ViewModelCImpl's map and a matching switch case.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(20).put(LazyClassKeyProvider.com_valvirex_v2_ui_viewmodel_AdminSettingsViewModel, AdminSettingsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valvirex_v2_ui_viewmodel_AiSettingsViewModel, AiSettingsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valvirex_v2_ui_viewmodel_AuthViewModel, AuthViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valvirex_v2_ui_viewmodel_BulkSendViewModel, BulkSendViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valvirex_v2_ui_viewmodel_BusinessHomeViewModel, BusinessHomeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valvirex_v2_ui_viewmodel_CallbackSettingsViewModel, CallbackSettingsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valvirex_v2_ui_viewmodel_ComposeMessageViewModel, ComposeMessageViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valvirex_v2_ui_viewmodel_ContactsScreenViewModel, ContactsScreenViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valvirex_v2_ui_viewmodel_ConversationListViewModel, ConversationListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valvirex_v2_ui_viewmodel_CustomerDetailViewModel, CustomerDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valvirex_v2_ui_viewmodel_CustomerManagementViewModel, CustomerManagementViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valvirex_v2_ui_viewmodel_MessageDetailViewModel, MessageDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valvirex_v2_ui_viewmodel_MessageTemplateViewModel, MessageTemplateViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valvirex_v2_ui_payment_PaymentViewModel, PaymentViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valvirex_v2_ui_business_RecipientSelectionViewModel, RecipientSelectionViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valvirex_v2_ui_viewmodel_ScheduleCreateViewModel, ScheduleCreateViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valvirex_v2_ui_viewmodel_ScheduledMessagesViewModel, ScheduledMessagesViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valvirex_v2_ui_viewmodel_SendHistoryViewModel, SendHistoryViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valvirex_v2_ui_viewmodel_SettingsViewModel, SettingsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valvirex_v2_ui_viewmodel_SpamManagementViewModel, SpamManagementViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // The fragment builder receives all three ancestors, so fragments built from it reach the
      // same singletons, retained lifecycle and activity factory.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    private MainActivity injectMainActivity2(MainActivity instance) {
      // All five members are singleton-scoped. The TokenManager and AppPreferences injected here
      // are the same objects held by the FCM service and the ViewModels.
      MainActivity_MembersInjector.injectDataStore(instance, singletonCImpl.provideDataStoreProvider.get());
      MainActivity_MembersInjector.injectSmsSyncManager(instance, singletonCImpl.smsSyncManagerProvider.get());
      MainActivity_MembersInjector.injectAppPreferences(instance, singletonCImpl.appPreferencesProvider.get());
      MainActivity_MembersInjector.injectMessageTemplateDao(instance, singletonCImpl.provideMessageTemplateDaoProvider.get());
      MainActivity_MembersInjector.injectTokenManager(instance, singletonCImpl.tokenManagerProvider.get());
      return instance;
    }

    /**
     * Each string must equal the fully qualified class name exactly. PaymentViewModel and
     * RecipientSelectionViewModel live in ui.payment and ui.business rather than ui.viewmodel. A
     * mismatched string would make the lookup for that class fail.
     */
    private static final class LazyClassKeyProvider {
      static String com_valvirex_v2_ui_viewmodel_AuthViewModel = "com.valvirex.v2.ui.viewmodel.AuthViewModel";

      static String com_valvirex_v2_ui_viewmodel_ComposeMessageViewModel = "com.valvirex.v2.ui.viewmodel.ComposeMessageViewModel";

      static String com_valvirex_v2_ui_viewmodel_ConversationListViewModel = "com.valvirex.v2.ui.viewmodel.ConversationListViewModel";

      static String com_valvirex_v2_ui_viewmodel_AiSettingsViewModel = "com.valvirex.v2.ui.viewmodel.AiSettingsViewModel";

      static String com_valvirex_v2_ui_viewmodel_BulkSendViewModel = "com.valvirex.v2.ui.viewmodel.BulkSendViewModel";

      static String com_valvirex_v2_ui_viewmodel_MessageDetailViewModel = "com.valvirex.v2.ui.viewmodel.MessageDetailViewModel";

      static String com_valvirex_v2_ui_viewmodel_MessageTemplateViewModel = "com.valvirex.v2.ui.viewmodel.MessageTemplateViewModel";

      static String com_valvirex_v2_ui_viewmodel_ScheduleCreateViewModel = "com.valvirex.v2.ui.viewmodel.ScheduleCreateViewModel";

      static String com_valvirex_v2_ui_viewmodel_CustomerDetailViewModel = "com.valvirex.v2.ui.viewmodel.CustomerDetailViewModel";

      static String com_valvirex_v2_ui_payment_PaymentViewModel = "com.valvirex.v2.ui.payment.PaymentViewModel";

      static String com_valvirex_v2_ui_viewmodel_ScheduledMessagesViewModel = "com.valvirex.v2.ui.viewmodel.ScheduledMessagesViewModel";

      static String com_valvirex_v2_ui_viewmodel_CallbackSettingsViewModel = "com.valvirex.v2.ui.viewmodel.CallbackSettingsViewModel";

      static String com_valvirex_v2_ui_viewmodel_ContactsScreenViewModel = "com.valvirex.v2.ui.viewmodel.ContactsScreenViewModel";

      static String com_valvirex_v2_ui_viewmodel_BusinessHomeViewModel = "com.valvirex.v2.ui.viewmodel.BusinessHomeViewModel";

      static String com_valvirex_v2_ui_viewmodel_SettingsViewModel = "com.valvirex.v2.ui.viewmodel.SettingsViewModel";

      static String com_valvirex_v2_ui_viewmodel_CustomerManagementViewModel = "com.valvirex.v2.ui.viewmodel.CustomerManagementViewModel";

      static String com_valvirex_v2_ui_viewmodel_SpamManagementViewModel = "com.valvirex.v2.ui.viewmodel.SpamManagementViewModel";

      static String com_valvirex_v2_ui_business_RecipientSelectionViewModel = "com.valvirex.v2.ui.business.RecipientSelectionViewModel";

      static String com_valvirex_v2_ui_viewmodel_SendHistoryViewModel = "com.valvirex.v2.ui.viewmodel.SendHistoryViewModel";

      static String com_valvirex_v2_ui_viewmodel_AdminSettingsViewModel = "com.valvirex.v2.ui.viewmodel.AdminSettingsViewModel";

      RecipientSelectionViewModel recipientSelectionViewModel;

      PaymentViewModel paymentViewModel;

      AdminSettingsViewModel adminSettingsViewModel;

      AiSettingsViewModel aiSettingsViewModel;

      AuthViewModel authViewModel;

      BulkSendViewModel bulkSendViewModel;

      BusinessHomeViewModel businessHomeViewModel;

      CallbackSettingsViewModel callbackSettingsViewModel;

      ComposeMessageViewModel composeMessageViewModel;

      ContactsScreenViewModel contactsScreenViewModel;

      ConversationListViewModel conversationListViewModel;

      CustomerDetailViewModel customerDetailViewModel;

      CustomerManagementViewModel customerManagementViewModel;

      MessageDetailViewModel messageDetailViewModel;

      MessageTemplateViewModel messageTemplateViewModel;

      ScheduleCreateViewModel scheduleCreateViewModel;

      ScheduledMessagesViewModel scheduledMessagesViewModel;

      SendHistoryViewModel sendHistoryViewModel;

      SettingsViewModel settingsViewModel;

      SpamManagementViewModel spamManagementViewModel;
    }
  }

  /**
   * A Service is required. The setter rejects null, and build() throws if it was never set.
   */
  private static final class ServiceCBuilder implements ValviRexApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ValviRexApp_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * The service passed in is not kept. Every member injected by this component comes from
   * singletonCImpl, so services share all instances with the rest of the app.
   */
  private static final class ServiceCImpl extends ValviRexApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectValviRexFcmService(ValviRexFcmService valviRexFcmService) {
      injectValviRexFcmService2(valviRexFcmService);
    }

    @Override
    public void injectCallbackService(CallbackService callbackService) {
      injectCallbackService2(callbackService);
    }

    @Override
    public void injectHeadlessSmsSendService(HeadlessSmsSendService headlessSmsSendService) {
      injectHeadlessSmsSendService2(headlessSmsSendService);
    }

    @Override
    public void injectSmsSendService(SmsSendService smsSendService) {
      injectSmsSendService2(smsSendService);
    }

    @Override
    public void injectSyncService(SyncService syncService) {
      injectSyncService2(syncService);
    }

    /**
     * The FCM service uses the data-layer TaskDao and the scoped ValviRexApi. Its first run can
     * trigger construction of the whole network stack.
     */
    private ValviRexFcmService injectValviRexFcmService2(ValviRexFcmService instance) {
      ValviRexFcmService_MembersInjector.injectTaskDao(instance, singletonCImpl.provideDataTaskDaoProvider.get());
      ValviRexFcmService_MembersInjector.injectAppPreferences(instance, singletonCImpl.appPreferencesProvider.get());
      // ApprovalManager pulls in the engine-package graph (SmsEngine, QueueEngine, engine
      // TaskDao). The service therefore holds both the data-layer and the engine TaskDao, through
      // different providers.
      ValviRexFcmService_MembersInjector.injectApprovalManager(instance, singletonCImpl.approvalManagerProvider.get());
      ValviRexFcmService_MembersInjector.injectApi(instance, singletonCImpl.provideApiProvider.get());
      ValviRexFcmService_MembersInjector.injectTokenManager(instance, singletonCImpl.tokenManagerProvider.get());
      return instance;
    }

    private CallbackService injectCallbackService2(CallbackService instance) {
      // The CallbackEngine here is the same cached instance injected into CallStateReceiver.
      CallbackService_MembersInjector.injectCallbackEngine(instance, singletonCImpl.callbackEngineProvider.get());
      CallbackService_MembersInjector.injectNotificationUtil(instance, singletonCImpl.provideNotificationUtilProvider.get());
      return instance;
    }

    private HeadlessSmsSendService injectHeadlessSmsSendService2(HeadlessSmsSendService instance) {
      // HeadlessSmsSendService and SmsSendService receive the same SmsSender and PhoneNumberUtil.
      // SmsSendService also gets NotificationUtil.
      HeadlessSmsSendService_MembersInjector.injectSmsSender(instance, singletonCImpl.smsSenderProvider.get());
      HeadlessSmsSendService_MembersInjector.injectPhoneNumberUtil(instance, singletonCImpl.providePhoneNumberUtilProvider.get());
      return instance;
    }

    private SmsSendService injectSmsSendService2(SmsSendService instance) {
      SmsSendService_MembersInjector.injectSmsSender(instance, singletonCImpl.smsSenderProvider.get());
      SmsSendService_MembersInjector.injectPhoneNumberUtil(instance, singletonCImpl.providePhoneNumberUtilProvider.get());
      SmsSendService_MembersInjector.injectNotificationUtil(instance, singletonCImpl.provideNotificationUtilProvider.get());
      return instance;
    }

    private SyncService injectSyncService2(SyncService instance) {
      // Resolving SyncRepository here can build the entire network chain and several DAOs on the
      // service's first start.
      SyncService_MembersInjector.injectSyncRepository(instance, singletonCImpl.syncRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * A View is required, and the builder also carries the fragment component so the built component
   * knows its fragment ancestor.
   */
  private static final class ViewWithFragmentCBuilder implements ValviRexApp_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ValviRexApp_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Holds only references to its ancestors and defines no bindings or injection methods of its
   * own.
   */
  private static final class ViewWithFragmentCImpl extends ValviRexApp_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * A View is required. Unlike the fragment-aware builder, this one carries no fragment ancestor.
   */
  private static final class ViewCBuilder implements ValviRexApp_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ValviRexApp_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Both inputs are required. build() checks the SavedStateHandle first, so if both are missing,
   * the handle is the one reported.
   */
  private static final class ViewModelCBuilder implements ValviRexApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ValviRexApp_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * One ViewModelCImpl is created per build() call, so each keeps its own SavedStateHandle. All
   * other dependencies still come from the singleton root.
   */
  private static final class ViewModelCImpl extends ValviRexApp_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Kept for the ViewModels that need it: CustomerDetailViewModel, MessageDetailViewModel and
     * ScheduleCreateViewModel read it when their cases run.
     */
    private final SavedStateHandle savedStateHandle;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<AdminSettingsViewModel> adminSettingsViewModelProvider;

    private Provider<AiSettingsViewModel> aiSettingsViewModelProvider;

    private Provider<AuthViewModel> authViewModelProvider;

    private Provider<BulkSendViewModel> bulkSendViewModelProvider;

    private Provider<BusinessHomeViewModel> businessHomeViewModelProvider;

    private Provider<CallbackSettingsViewModel> callbackSettingsViewModelProvider;

    private Provider<ComposeMessageViewModel> composeMessageViewModelProvider;

    private Provider<ContactsScreenViewModel> contactsScreenViewModelProvider;

    private Provider<ConversationListViewModel> conversationListViewModelProvider;

    private Provider<CustomerDetailViewModel> customerDetailViewModelProvider;

    private Provider<CustomerManagementViewModel> customerManagementViewModelProvider;

    private Provider<MessageDetailViewModel> messageDetailViewModelProvider;

    private Provider<MessageTemplateViewModel> messageTemplateViewModelProvider;

    private Provider<PaymentViewModel> paymentViewModelProvider;

    private Provider<RecipientSelectionViewModel> recipientSelectionViewModelProvider;

    private Provider<ScheduleCreateViewModel> scheduleCreateViewModelProvider;

    private Provider<ScheduledMessagesViewModel> scheduledMessagesViewModelProvider;

    private Provider<SendHistoryViewModel> sendHistoryViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<SpamManagementViewModel> spamManagementViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Unlike the root's providers, these are not wrapped by DoubleCheck, so each get()
      // constructs a new ViewModel. Keeping one instance across recreation is left to the
      // ViewModel store that calls the map.
      this.adminSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.aiSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.authViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.bulkSendViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.businessHomeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.callbackSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.composeMessageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.contactsScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.conversationListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.customerDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.customerManagementViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.messageDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.messageTemplateViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.paymentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.recipientSelectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.scheduleCreateViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.scheduledMessagesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.sendHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.spamManagementViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // The raw Provider cast lets each typed provider be stored as a javax.inject.Provider of
      // ViewModel. The 20 entries must stay aligned with the key map in ActivityCImpl, or a
      // ViewModel would have a key but no provider, or the reverse.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(20).put(LazyClassKeyProvider.com_valvirex_v2_ui_viewmodel_AdminSettingsViewModel, ((Provider) adminSettingsViewModelProvider)).put(LazyClassKeyProvider.com_valvirex_v2_ui_viewmodel_AiSettingsViewModel, ((Provider) aiSettingsViewModelProvider)).put(LazyClassKeyProvider.com_valvirex_v2_ui_viewmodel_AuthViewModel, ((Provider) authViewModelProvider)).put(LazyClassKeyProvider.com_valvirex_v2_ui_viewmodel_BulkSendViewModel, ((Provider) bulkSendViewModelProvider)).put(LazyClassKeyProvider.com_valvirex_v2_ui_viewmodel_BusinessHomeViewModel, ((Provider) businessHomeViewModelProvider)).put(LazyClassKeyProvider.com_valvirex_v2_ui_viewmodel_CallbackSettingsViewModel, ((Provider) callbackSettingsViewModelProvider)).put(LazyClassKeyProvider.com_valvirex_v2_ui_viewmodel_ComposeMessageViewModel, ((Provider) composeMessageViewModelProvider)).put(LazyClassKeyProvider.com_valvirex_v2_ui_viewmodel_ContactsScreenViewModel, ((Provider) contactsScreenViewModelProvider)).put(LazyClassKeyProvider.com_valvirex_v2_ui_viewmodel_ConversationListViewModel, ((Provider) conversationListViewModelProvider)).put(LazyClassKeyProvider.com_valvirex_v2_ui_viewmodel_CustomerDetailViewModel, ((Provider) customerDetailViewModelProvider)).put(LazyClassKeyProvider.com_valvirex_v2_ui_viewmodel_CustomerManagementViewModel, ((Provider) customerManagementViewModelProvider)).put(LazyClassKeyProvider.com_valvirex_v2_ui_viewmodel_MessageDetailViewModel, ((Provider) messageDetailViewModelProvider)).put(LazyClassKeyProvider.com_valvirex_v2_ui_viewmodel_MessageTemplateViewModel, ((Provider) messageTemplateViewModelProvider)).put(LazyClassKeyProvider.com_valvirex_v2_ui_payment_PaymentViewModel, ((Provider) paymentViewModelProvider)).put(LazyClassKeyProvider.com_valvirex_v2_ui_business_RecipientSelectionViewModel, ((Provider) recipientSelectionViewModelProvider)).put(LazyClassKeyProvider.com_valvirex_v2_ui_viewmodel_ScheduleCreateViewModel, ((Provider) scheduleCreateViewModelProvider)).put(LazyClassKeyProvider.com_valvirex_v2_ui_viewmodel_ScheduledMessagesViewModel, ((Provider) scheduledMessagesViewModelProvider)).put(LazyClassKeyProvider.com_valvirex_v2_ui_viewmodel_SendHistoryViewModel, ((Provider) sendHistoryViewModelProvider)).put(LazyClassKeyProvider.com_valvirex_v2_ui_viewmodel_SettingsViewModel, ((Provider) settingsViewModelProvider)).put(LazyClassKeyProvider.com_valvirex_v2_ui_viewmodel_SpamManagementViewModel, ((Provider) spamManagementViewModelProvider)).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Empty, so no ViewModel here is created through assisted injection. Every ViewModel comes
      // from the plain provider map.
      return ImmutableMap.<Class<?>, Object>of();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Ids 0 to 19 follow the order of the provider fields. Each case builds a new object, and
        // only its dependencies are cached singletons.
        switch (id) {
          case 0: // com.valvirex.v2.ui.viewmodel.AdminSettingsViewModel 
          // Ten of the 20 ViewModels receive AppPreferences, and all of them get the same cached
          // instance from case 7.
          return (T) new AdminSettingsViewModel(singletonCImpl.appPreferencesProvider.get());

          case 1: // com.valvirex.v2.ui.viewmodel.AiSettingsViewModel 
          return (T) new AiSettingsViewModel(singletonCImpl.appPreferencesProvider.get(), singletonCImpl.provideAiUsageDaoProvider.get());

          case 2: // com.valvirex.v2.ui.viewmodel.AuthViewModel 
          return (T) new AuthViewModel(singletonCImpl.authApiServiceProvider.get(), singletonCImpl.appPreferencesProvider.get(), singletonCImpl.tokenManagerProvider.get());

          case 3: // com.valvirex.v2.ui.viewmodel.BulkSendViewModel 
          return (T) new BulkSendViewModel(singletonCImpl.smsSenderProvider.get(), singletonCImpl.provideContactDaoProvider.get(), singletonCImpl.provideCategoryDaoProvider.get(), singletonCImpl.appPreferencesProvider.get(), singletonCImpl.provideMessageTemplateDaoProvider.get(), singletonCImpl.aiAssistantProvider.get());

          case 4: // com.valvirex.v2.ui.viewmodel.BusinessHomeViewModel 
          return (T) new BusinessHomeViewModel(singletonCImpl.appPreferencesProvider.get(), singletonCImpl.provideDailyLimitDaoProvider.get());

          case 5: // com.valvirex.v2.ui.viewmodel.CallbackSettingsViewModel 
          return (T) new CallbackSettingsViewModel(singletonCImpl.provideCallbackSettingDaoProvider.get(), singletonCImpl.appPreferencesProvider.get(), singletonCImpl.provideCategoryDaoProvider.get());

          case 6: // com.valvirex.v2.ui.viewmodel.ComposeMessageViewModel 
          return (T) new ComposeMessageViewModel(singletonCImpl.provideContactDaoProvider.get(), singletonCImpl.smsSenderProvider.get());

          case 7: // com.valvirex.v2.ui.viewmodel.ContactsScreenViewModel 
          return (T) new ContactsScreenViewModel(singletonCImpl.provideContactDaoProvider.get(), singletonCImpl.provideCategoryDaoProvider.get());

          case 8: // com.valvirex.v2.ui.viewmodel.ConversationListViewModel 
          // Takes SpamEngine and SmsSyncManager as well as four DAOs. The first
          // ConversationListViewModel can therefore build SpamApiService and the sync manager.
          return (T) new ConversationListViewModel(singletonCImpl.provideConversationDaoProvider.get(), singletonCImpl.provideMessageDaoProvider.get(), singletonCImpl.provideContactDaoProvider.get(), singletonCImpl.provideCategoryDaoProvider.get(), singletonCImpl.smsSyncManagerProvider.get(), singletonCImpl.spamEngineProvider.get());

          case 9: // com.valvirex.v2.ui.viewmodel.CustomerDetailViewModel 
          // Receives this component's SavedStateHandle, so each CustomerDetailViewModel sees its
          // own navigation state.
          return (T) new CustomerDetailViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideCustomerDaoProvider.get(), singletonCImpl.provideContactDaoProvider.get(), singletonCImpl.provideCategoryDaoProvider.get());

          case 10: // com.valvirex.v2.ui.viewmodel.CustomerManagementViewModel 
          return (T) new CustomerManagementViewModel(singletonCImpl.provideCategoryDaoProvider.get(), singletonCImpl.provideContactDaoProvider.get());

          case 11: // com.valvirex.v2.ui.viewmodel.MessageDetailViewModel 
          // The widest ViewModel, with nine constructor arguments. Its FileUploader (case 37) and
          // AiAssistant (case 29) may be constructed on first use.
          return (T) new MessageDetailViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.provideMessageDaoProvider.get(), singletonCImpl.provideConversationDaoProvider.get(), singletonCImpl.provideContactDaoProvider.get(), singletonCImpl.provideNotificationUtilProvider.get(), singletonCImpl.smsSenderProvider.get(), singletonCImpl.fileUploaderProvider.get(), singletonCImpl.aiAssistantProvider.get());

          case 12: // com.valvirex.v2.ui.viewmodel.MessageTemplateViewModel 
          return (T) new MessageTemplateViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideMessageTemplateDaoProvider.get(), singletonCImpl.provideTemplateEngineProvider.get(), singletonCImpl.appPreferencesProvider.get(), singletonCImpl.tokenManagerProvider.get());

          case 13: // com.valvirex.v2.ui.payment.PaymentViewModel 
          return (T) new PaymentViewModel(singletonCImpl.appPreferencesProvider.get(), singletonCImpl.tokenManagerProvider.get());

          case 14: // com.valvirex.v2.ui.business.RecipientSelectionViewModel 
          return (T) new RecipientSelectionViewModel(singletonCImpl.provideContactDaoProvider.get(), singletonCImpl.provideCategoryDaoProvider.get());

          case 15: // com.valvirex.v2.ui.viewmodel.ScheduleCreateViewModel 
          // The arguments run DAO, context, AI, handle, in the order the constructor expects.
          // Reordering them is safe only if the constructor changes with them.
          return (T) new ScheduleCreateViewModel(singletonCImpl.provideScheduledMessageDaoProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.aiAssistantProvider.get(), viewModelCImpl.savedStateHandle);

          case 16: // com.valvirex.v2.ui.viewmodel.ScheduledMessagesViewModel 
          return (T) new ScheduledMessagesViewModel(singletonCImpl.provideScheduledMessageDaoProvider.get());

          case 17: // com.valvirex.v2.ui.viewmodel.SendHistoryViewModel 
          return (T) new SendHistoryViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.appPreferencesProvider.get(), singletonCImpl.tokenManagerProvider.get());

          case 18: // com.valvirex.v2.ui.viewmodel.SettingsViewModel 
          return (T) new SettingsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideDataStoreProvider.get(), singletonCImpl.appPreferencesProvider.get(), singletonCImpl.tokenManagerProvider.get());

          case 19: // com.valvirex.v2.ui.viewmodel.SpamManagementViewModel 
          return (T) new SpamManagementViewModel(singletonCImpl.provideSpamFilterDaoProvider.get(), singletonCImpl.appPreferencesProvider.get(), singletonCImpl.spamApiServiceProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * Duplicates ActivityCImpl's key strings in a different order. Each string must still equal
     * the class name exactly, since this map and the key map are looked up by the same class.
     */
    private static final class LazyClassKeyProvider {
      static String com_valvirex_v2_ui_viewmodel_AiSettingsViewModel = "com.valvirex.v2.ui.viewmodel.AiSettingsViewModel";

      static String com_valvirex_v2_ui_viewmodel_AuthViewModel = "com.valvirex.v2.ui.viewmodel.AuthViewModel";

      static String com_valvirex_v2_ui_viewmodel_ScheduledMessagesViewModel = "com.valvirex.v2.ui.viewmodel.ScheduledMessagesViewModel";

      static String com_valvirex_v2_ui_viewmodel_ScheduleCreateViewModel = "com.valvirex.v2.ui.viewmodel.ScheduleCreateViewModel";

      static String com_valvirex_v2_ui_viewmodel_CustomerManagementViewModel = "com.valvirex.v2.ui.viewmodel.CustomerManagementViewModel";

      static String com_valvirex_v2_ui_viewmodel_ConversationListViewModel = "com.valvirex.v2.ui.viewmodel.ConversationListViewModel";

      static String com_valvirex_v2_ui_viewmodel_ContactsScreenViewModel = "com.valvirex.v2.ui.viewmodel.ContactsScreenViewModel";

      static String com_valvirex_v2_ui_viewmodel_MessageTemplateViewModel = "com.valvirex.v2.ui.viewmodel.MessageTemplateViewModel";

      static String com_valvirex_v2_ui_viewmodel_SettingsViewModel = "com.valvirex.v2.ui.viewmodel.SettingsViewModel";

      static String com_valvirex_v2_ui_viewmodel_SendHistoryViewModel = "com.valvirex.v2.ui.viewmodel.SendHistoryViewModel";

      static String com_valvirex_v2_ui_viewmodel_MessageDetailViewModel = "com.valvirex.v2.ui.viewmodel.MessageDetailViewModel";

      static String com_valvirex_v2_ui_viewmodel_BulkSendViewModel = "com.valvirex.v2.ui.viewmodel.BulkSendViewModel";

      static String com_valvirex_v2_ui_viewmodel_BusinessHomeViewModel = "com.valvirex.v2.ui.viewmodel.BusinessHomeViewModel";

      static String com_valvirex_v2_ui_business_RecipientSelectionViewModel = "com.valvirex.v2.ui.business.RecipientSelectionViewModel";

      static String com_valvirex_v2_ui_viewmodel_AdminSettingsViewModel = "com.valvirex.v2.ui.viewmodel.AdminSettingsViewModel";

      static String com_valvirex_v2_ui_viewmodel_CallbackSettingsViewModel = "com.valvirex.v2.ui.viewmodel.CallbackSettingsViewModel";

      static String com_valvirex_v2_ui_viewmodel_CustomerDetailViewModel = "com.valvirex.v2.ui.viewmodel.CustomerDetailViewModel";

      static String com_valvirex_v2_ui_viewmodel_SpamManagementViewModel = "com.valvirex.v2.ui.viewmodel.SpamManagementViewModel";

      static String com_valvirex_v2_ui_viewmodel_ComposeMessageViewModel = "com.valvirex.v2.ui.viewmodel.ComposeMessageViewModel";

      static String com_valvirex_v2_ui_payment_PaymentViewModel = "com.valvirex.v2.ui.payment.PaymentViewModel";

      RecipientSelectionViewModel recipientSelectionViewModel;

      PaymentViewModel paymentViewModel;

      AdminSettingsViewModel adminSettingsViewModel;

      AiSettingsViewModel aiSettingsViewModel;

      AuthViewModel authViewModel;

      BulkSendViewModel bulkSendViewModel;

      BusinessHomeViewModel businessHomeViewModel;

      CallbackSettingsViewModel callbackSettingsViewModel;

      ComposeMessageViewModel composeMessageViewModel;

      ContactsScreenViewModel contactsScreenViewModel;

      ConversationListViewModel conversationListViewModel;

      CustomerDetailViewModel customerDetailViewModel;

      CustomerManagementViewModel customerManagementViewModel;

      MessageDetailViewModel messageDetailViewModel;

      MessageTemplateViewModel messageTemplateViewModel;

      ScheduleCreateViewModel scheduleCreateViewModel;

      ScheduledMessagesViewModel scheduledMessagesViewModel;

      SendHistoryViewModel sendHistoryViewModel;

      SettingsViewModel settingsViewModel;

      SpamManagementViewModel spamManagementViewModel;
    }
  }

  /**
   * Holds only references to its ancestors and defines no bindings or injection methods of its
   * own.
   */
  private static final class ViewCImpl extends ValviRexApp_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * A Fragment is required. The setter rejects null, and build() throws if it was never set.
   */
  private static final class FragmentCBuilder implements ValviRexApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public ValviRexApp_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  private static final class FragmentCImpl extends ValviRexApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity, so a fragment's Hilt ViewModels use the same keys and the same
      // retained parent as the activity hosting it.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes this fragment component along with the other ancestors, so views built inside a
      // fragment know which fragment they belong to.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }
}
