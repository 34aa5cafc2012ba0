/*
 * Fills seven dependency fields of an SmsReceiver through Dagger's MembersInjector contract: four
 * DAOs, a notification helper, an AI assistant and an AndroidX DataStore of Preferences. The
 * constructor and create only keep the Providers, so no dependency is obtained until injectMembers
 * runs. That method calls get on each Provider in a fixed order and hands each result to a static
 * setter. Each setter assigns the receiver's field directly, which requires those fields to be
 * visible within this package.
 */
package com.valvirex.v2.receiver;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.valvirex.v2.data.local.db.dao.ContactDao;
import com.valvirex.v2.data.local.db.dao.ConversationDao;
import com.valvirex.v2.data.local.db.dao.MessageDao;
import com.valvirex.v2.data.local.db.dao.SpamFilterDao;
import com.valvirex.v2.domain.ai.AiAssistant;
import com.valvirex.v2.util.NotificationUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmsReceiver_MembersInjector implements MembersInjector<SmsReceiver> {
  private final Provider<MessageDao> messageDaoProvider;

  private final Provider<ConversationDao> conversationDaoProvider;

  private final Provider<ContactDao> contactDaoProvider;

  private final Provider<SpamFilterDao> spamFilterDaoProvider;

  private final Provider<NotificationUtil> notificationUtilProvider;

  private final Provider<AiAssistant> aiAssistantProvider;

  /**
   * This field is typed with the full generic DataStore<Preferences>, so the binding it draws from
   * must match that parameterised type exactly.
   */
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public SmsReceiver_MembersInjector(Provider<MessageDao> messageDaoProvider,
      Provider<ConversationDao> conversationDaoProvider, Provider<ContactDao> contactDaoProvider,
      Provider<SpamFilterDao> spamFilterDaoProvider,
      Provider<NotificationUtil> notificationUtilProvider,
      Provider<AiAssistant> aiAssistantProvider,
      Provider<DataStore<Preferences>> dataStoreProvider) {
    this.messageDaoProvider = messageDaoProvider;
    this.conversationDaoProvider = conversationDaoProvider;
    this.contactDaoProvider = contactDaoProvider;
    this.spamFilterDaoProvider = spamFilterDaoProvider;
    this.notificationUtilProvider = notificationUtilProvider;
    this.aiAssistantProvider = aiAssistantProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  /**
   * Takes the same seven Providers in the same order as the constructor, and returns the interface
   * type so callers need not name this class.
   */
  public static MembersInjector<SmsReceiver> create(Provider<MessageDao> messageDaoProvider,
      Provider<ConversationDao> conversationDaoProvider, Provider<ContactDao> contactDaoProvider,
      Provider<SpamFilterDao> spamFilterDaoProvider,
      Provider<NotificationUtil> notificationUtilProvider,
      Provider<AiAssistant> aiAssistantProvider,
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new SmsReceiver_MembersInjector(messageDaoProvider, conversationDaoProvider, contactDaoProvider, spamFilterDaoProvider, notificationUtilProvider, aiAssistantProvider, dataStoreProvider);
  }

  @Override
  public void injectMembers(SmsReceiver instance) {
    // Assignment runs top to bottom. A failure in a later get, such as the DataStore Provider's,
    // leaves the six earlier fields already set.
    injectMessageDao(instance, messageDaoProvider.get());
    injectConversationDao(instance, conversationDaoProvider.get());
    injectContactDao(instance, contactDaoProvider.get());
    injectSpamFilterDao(instance, spamFilterDaoProvider.get());
    injectNotificationUtil(instance, notificationUtilProvider.get());
    injectAiAssistant(instance, aiAssistantProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
  }

  public static void injectMessageDao(SmsReceiver instance, MessageDao messageDao) {
    instance.messageDao = messageDao;
  }

  public static void injectConversationDao(SmsReceiver instance,
      ConversationDao conversationDao) {
    instance.conversationDao = conversationDao;
  }

  public static void injectContactDao(SmsReceiver instance, ContactDao contactDao) {
    instance.contactDao = contactDao;
  }

  public static void injectSpamFilterDao(SmsReceiver instance, SpamFilterDao spamFilterDao) {
    instance.spamFilterDao = spamFilterDao;
  }

  public static void injectNotificationUtil(SmsReceiver instance,
      NotificationUtil notificationUtil) {
    instance.notificationUtil = notificationUtil;
  }

  public static void injectAiAssistant(SmsReceiver instance, AiAssistant aiAssistant) {
    instance.aiAssistant = aiAssistant;
  }

  /**
   * Like the other setters, this can be used alone, for instance to give a receiver a different
   * DataStore without a Provider; null is stored unchanged.
   */
  public static void injectDataStore(SmsReceiver instance,
      DataStore<Preferences> dataStore) {
    instance.dataStore = dataStore;
  }
}
