/*
 * Declares the app's dependency-injection component tree: a singleton root, plus child components
 * for activity-retained state, activities, fragments, views, view models and services. Each child
 * is attached to its parent by a small module. That module's subcomponents attribute names the
 * child, and its single @Binds method exposes the child's Builder under Hilt's builder interface,
 * which is how Hilt's component managers later find and build it. A class is injected by whichever
 * component implements its injector interface, so that placement decides which bindings the class
 * can see.
 */
package com.valvirex.v2.app;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.valvirex.v2.data.remote.NetworkModule;
import com.valvirex.v2.di.AppModule;
import com.valvirex.v2.domain.engine.EngineModule;
import com.valvirex.v2.receiver.AlarmReceiver_GeneratedInjector;
import com.valvirex.v2.receiver.ApprovalActionReceiver_GeneratedInjector;
import com.valvirex.v2.receiver.BootReceiver_GeneratedInjector;
import com.valvirex.v2.receiver.CallStateReceiver_GeneratedInjector;
import com.valvirex.v2.receiver.MmsReceiver_GeneratedInjector;
import com.valvirex.v2.receiver.NotificationQuickReplyReceiver_GeneratedInjector;
import com.valvirex.v2.receiver.NotificationReplyReceiver_GeneratedInjector;
import com.valvirex.v2.receiver.SmsReceiver_GeneratedInjector;
import com.valvirex.v2.service.ValviRexFcmService_GeneratedInjector;
import com.valvirex.v2.service.CallbackService_GeneratedInjector;
import com.valvirex.v2.service.HeadlessSmsSendService_GeneratedInjector;
import com.valvirex.v2.service.SmsSendService_GeneratedInjector;
import com.valvirex.v2.service.SyncService_GeneratedInjector;
import com.valvirex.v2.ui.business.RecipientSelectionViewModel_HiltModules;
import com.valvirex.v2.ui.payment.PaymentViewModel_HiltModules;
import com.valvirex.v2.ui.viewmodel.AdminSettingsViewModel_HiltModules;
import com.valvirex.v2.ui.viewmodel.AiSettingsViewModel_HiltModules;
import com.valvirex.v2.ui.viewmodel.AuthViewModel_HiltModules;
import com.valvirex.v2.ui.viewmodel.BulkSendViewModel_HiltModules;
import com.valvirex.v2.ui.viewmodel.BusinessHomeViewModel_HiltModules;
import com.valvirex.v2.ui.viewmodel.CallbackSettingsViewModel_HiltModules;
import com.valvirex.v2.ui.viewmodel.ComposeMessageViewModel_HiltModules;
import com.valvirex.v2.ui.viewmodel.ContactsScreenViewModel_HiltModules;
import com.valvirex.v2.ui.viewmodel.ConversationListViewModel_HiltModules;
import com.valvirex.v2.ui.viewmodel.CustomerDetailViewModel_HiltModules;
import com.valvirex.v2.ui.viewmodel.CustomerManagementViewModel_HiltModules;
import com.valvirex.v2.ui.viewmodel.MessageDetailViewModel_HiltModules;
import com.valvirex.v2.ui.viewmodel.MessageTemplateViewModel_HiltModules;
import com.valvirex.v2.ui.viewmodel.ScheduleCreateViewModel_HiltModules;
import com.valvirex.v2.ui.viewmodel.ScheduledMessagesViewModel_HiltModules;
import com.valvirex.v2.ui.viewmodel.SendHistoryViewModel_HiltModules;
import com.valvirex.v2.ui.viewmodel.SettingsViewModel_HiltModules;
import com.valvirex.v2.ui.viewmodel.SpamManagementViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Only holds the nested component and module types; the private constructor prevents instances.
 */
public final class ValviRexApp_HiltComponents {
  private ValviRexApp_HiltComponents() {
  }

  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          EngineModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          NetworkModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements ValviRexApp_GeneratedInjector,
      AlarmReceiver_GeneratedInjector,
      ApprovalActionReceiver_GeneratedInjector,
      BootReceiver_GeneratedInjector,
      CallStateReceiver_GeneratedInjector,
      MmsReceiver_GeneratedInjector,
      NotificationQuickReplyReceiver_GeneratedInjector,
      NotificationReplyReceiver_GeneratedInjector,
      SmsReceiver_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Makes ActivityRetainedC a child of the root component.
   */
  @Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    /**
     * Pure alias with no body: a request for Hilt's ActivityRetainedComponentBuilder resolves to
     * the Builder Dagger creates for ActivityRetainedC.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(
        ActivityRetainedC.Builder builder);
  }

  /**
   * Puts ServiceC directly under the root, so services never see activity-retained or activity
   * bindings.
   */
  @Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @Subcomponent(
      modules = {
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ActivityCBuilderModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          ViewModelCBuilderModule.class,
          AdminSettingsViewModel_HiltModules.KeyModule.class,
          AiSettingsViewModel_HiltModules.KeyModule.class,
          AuthViewModel_HiltModules.KeyModule.class,
          BulkSendViewModel_HiltModules.KeyModule.class,
          BusinessHomeViewModel_HiltModules.KeyModule.class,
          CallbackSettingsViewModel_HiltModules.KeyModule.class,
          ComposeMessageViewModel_HiltModules.KeyModule.class,
          ContactsScreenViewModel_HiltModules.KeyModule.class,
          ConversationListViewModel_HiltModules.KeyModule.class,
          CustomerDetailViewModel_HiltModules.KeyModule.class,
          CustomerManagementViewModel_HiltModules.KeyModule.class,
          MessageDetailViewModel_HiltModules.KeyModule.class,
          MessageTemplateViewModel_HiltModules.KeyModule.class,
          PaymentViewModel_HiltModules.KeyModule.class,
          RecipientSelectionViewModel_HiltModules.KeyModule.class,
          ScheduleCreateViewModel_HiltModules.KeyModule.class,
          ScheduledMessagesViewModel_HiltModules.KeyModule.class,
          SendHistoryViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SpamManagementViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // ActivityRetainedComponentManager builds this component through this Builder, which it
    // reaches via the root's entry point and the alias in ActivityRetainedCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Per-activity component, carrying no scope annotation. Because it implements
   * MainActivity_GeneratedInjector, MainActivity is injected here, and its fields can draw on
   * bindings from this level, ActivityRetainedC and the root. Its modules make FragmentC and ViewC
   * its children and supply the activity's default view-model factories.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // ActivityComponentManager obtains this Builder through ActivityRetainedC's entry point.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Child of ActivityC, with ViewWithFragmentC beneath it. It implements no injector for a
   * specific fragment, only entry points for fragment view-model factories and for building
   * view-with-fragment components.
   */
  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Reached by FragmentComponentManager through ActivityC's entry point.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Injects the five services listed. It has no modules of its own, so they receive only what the
   * root provides.
   */
  @Subcomponent
  public abstract static class ServiceC implements ValviRexFcmService_GeneratedInjector,
      CallbackService_GeneratedInjector,
      HeadlessSmsSendService_GeneratedInjector,
      SmsSendService_GeneratedInjector,
      SyncService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * ServiceComponentManager fetches this Builder through the root's entry point, one component
     * per service.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Leaf for views inside fragments. It adds no modules and only inherits what FragmentC,
   * ActivityC and their parents provide.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Leaf for views attached directly to an activity. Views hosted in fragments use
   * ViewWithFragmentC instead.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC rather than ActivityC, so view models can depend on retained and
   * singleton bindings but never on per-activity ones. Each listed BindsModule contributes one
   * view model's provider, and HiltViewModelFactory's module gathers them. The implemented entry
   * point lets that factory reach those providers.
   */
  @Subcomponent(
      modules = {
          AdminSettingsViewModel_HiltModules.BindsModule.class,
          AiSettingsViewModel_HiltModules.BindsModule.class,
          AuthViewModel_HiltModules.BindsModule.class,
          BulkSendViewModel_HiltModules.BindsModule.class,
          BusinessHomeViewModel_HiltModules.BindsModule.class,
          CallbackSettingsViewModel_HiltModules.BindsModule.class,
          ComposeMessageViewModel_HiltModules.BindsModule.class,
          ContactsScreenViewModel_HiltModules.BindsModule.class,
          ConversationListViewModel_HiltModules.BindsModule.class,
          CustomerDetailViewModel_HiltModules.BindsModule.class,
          CustomerManagementViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          MessageDetailViewModel_HiltModules.BindsModule.class,
          MessageTemplateViewModel_HiltModules.BindsModule.class,
          PaymentViewModel_HiltModules.BindsModule.class,
          RecipientSelectionViewModel_HiltModules.BindsModule.class,
          ScheduleCreateViewModel_HiltModules.BindsModule.class,
          ScheduledMessagesViewModel_HiltModules.BindsModule.class,
          SendHistoryViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SpamManagementViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Hilt builds a fresh ViewModelC for each view model it creates, via this Builder.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Makes FragmentC a child of ActivityC, because ActivityC lists this module.
   */
  @Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(
        FragmentC.Builder builder);
  }

  /**
   * Makes ViewC a child of ActivityC, because ActivityC lists this module.
   */
  @Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Makes ViewWithFragmentC a child of FragmentC, the only component that lists this module.
   */
  @Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(
        ViewWithFragmentC.Builder builder);
  }

  /**
   * Listed by ActivityRetainedC, so ViewModelC hangs off the retained component.
   */
  @Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Listed by ActivityRetainedC, making ActivityC its child and so giving activities access to
   * retained-scope objects.
   */
  @Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }
}
