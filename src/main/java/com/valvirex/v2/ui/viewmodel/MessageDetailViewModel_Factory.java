/*
 * Supplies MessageDetailViewModel instances to Dagger, drawing on more dependencies than any other
 * factory here. These are a Context, a SavedStateHandle, three DAOs, and notification, SMS, file
 * upload and assistant helpers. The constructor stores the nine providers, and get() resolves them
 * all and forwards them to newInstance, which calls the view model constructor, so each call
 * builds a new view model.
 */
package com.valvirex.v2.ui.viewmodel;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.valvirex.v2.data.local.db.dao.ContactDao;
import com.valvirex.v2.data.local.db.dao.ConversationDao;
import com.valvirex.v2.data.local.db.dao.MessageDao;
import com.valvirex.v2.domain.ai.AiAssistant;
import com.valvirex.v2.util.FileUploader;
import com.valvirex.v2.util.NotificationUtil;
import com.valvirex.v2.util.SmsSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageDetailViewModel_Factory implements Factory<MessageDetailViewModel> {
  /**
   * Which Context arrives here is decided by the binding behind this provider, not by this class.
   */
  private final Provider<Context> appContextProvider;

  /**
   * Hilt binds SavedStateHandle per view model, so each instance gets the handle for its own saved
   * state.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<MessageDao> messageDaoProvider;

  private final Provider<ConversationDao> conversationDaoProvider;

  private final Provider<ContactDao> contactDaoProvider;

  private final Provider<NotificationUtil> notificationUtilProvider;

  private final Provider<SmsSender> smsSenderProvider;

  private final Provider<FileUploader> fileUploaderProvider;

  private final Provider<AiAssistant> aiAssistantProvider;

  /**
   * Parameter order must stay aligned with create(), get() and newInstance, because values are
   * forwarded by position. Since the nine types differ, a mismatch fails to compile instead of
   * misrouting a dependency.
   */
  public MessageDetailViewModel_Factory(Provider<Context> appContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MessageDao> messageDaoProvider, Provider<ConversationDao> conversationDaoProvider,
      Provider<ContactDao> contactDaoProvider,
      Provider<NotificationUtil> notificationUtilProvider, Provider<SmsSender> smsSenderProvider,
      Provider<FileUploader> fileUploaderProvider, Provider<AiAssistant> aiAssistantProvider) {
    this.appContextProvider = appContextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.messageDaoProvider = messageDaoProvider;
    this.conversationDaoProvider = conversationDaoProvider;
    this.contactDaoProvider = contactDaoProvider;
    this.notificationUtilProvider = notificationUtilProvider;
    this.smsSenderProvider = smsSenderProvider;
    this.fileUploaderProvider = fileUploaderProvider;
    this.aiAssistantProvider = aiAssistantProvider;
  }

  @Override
  public MessageDetailViewModel get() {
    // All nine providers are called on every get(), left to right. Any dependency that its binding
    // does not reuse is built anew for each view model.
    return newInstance(appContextProvider.get(), savedStateHandleProvider.get(), messageDaoProvider.get(), conversationDaoProvider.get(), contactDaoProvider.get(), notificationUtilProvider.get(), smsSenderProvider.get(), fileUploaderProvider.get(), aiAssistantProvider.get());
  }

  /**
   * Wraps the providers without resolving any of them; resolution waits for get().
   */
  public static MessageDetailViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MessageDao> messageDaoProvider, Provider<ConversationDao> conversationDaoProvider,
      Provider<ContactDao> contactDaoProvider,
      Provider<NotificationUtil> notificationUtilProvider, Provider<SmsSender> smsSenderProvider,
      Provider<FileUploader> fileUploaderProvider, Provider<AiAssistant> aiAssistantProvider) {
    return new MessageDetailViewModel_Factory(appContextProvider, savedStateHandleProvider, messageDaoProvider, conversationDaoProvider, contactDaoProvider, notificationUtilProvider, smsSenderProvider, fileUploaderProvider, aiAssistantProvider);
  }

  /**
   * Calls the constructor directly, for callers that already hold all nine values.
   */
  public static MessageDetailViewModel newInstance(Context appContext,
      SavedStateHandle savedStateHandle, MessageDao messageDao, ConversationDao conversationDao,
      ContactDao contactDao, NotificationUtil notificationUtil, SmsSender smsSender,
      FileUploader fileUploader, AiAssistant aiAssistant) {
    return new MessageDetailViewModel(appContext, savedStateHandle, messageDao, conversationDao, contactDao, notificationUtil, smsSender, fileUploader, aiAssistant);
  }
}
