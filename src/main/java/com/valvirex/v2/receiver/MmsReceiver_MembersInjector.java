/*
 * Fills five dependency fields of an MmsReceiver through Dagger's MembersInjector contract: the
 * message, conversation, contact and spam-filter DAOs plus a notification helper. The constructor
 * and create only store the Providers, and nothing is resolved until injectMembers runs. That
 * method calls get on each Provider in turn and passes each result to the matching static setter.
 * Each setter writes one receiver field directly, so those fields must remain reachable from this
 * package.
 */
package com.valvirex.v2.receiver;

import com.valvirex.v2.data.local.db.dao.ContactDao;
import com.valvirex.v2.data.local.db.dao.ConversationDao;
import com.valvirex.v2.data.local.db.dao.MessageDao;
import com.valvirex.v2.data.local.db.dao.SpamFilterDao;
import com.valvirex.v2.util.NotificationUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MmsReceiver_MembersInjector implements MembersInjector<MmsReceiver> {
  private final Provider<MessageDao> messageDaoProvider;

  private final Provider<ConversationDao> conversationDaoProvider;

  private final Provider<ContactDao> contactDaoProvider;

  private final Provider<SpamFilterDao> spamFilterDaoProvider;

  private final Provider<NotificationUtil> notificationUtilProvider;

  public MmsReceiver_MembersInjector(Provider<MessageDao> messageDaoProvider,
      Provider<ConversationDao> conversationDaoProvider, Provider<ContactDao> contactDaoProvider,
      Provider<SpamFilterDao> spamFilterDaoProvider,
      Provider<NotificationUtil> notificationUtilProvider) {
    this.messageDaoProvider = messageDaoProvider;
    this.conversationDaoProvider = conversationDaoProvider;
    this.contactDaoProvider = contactDaoProvider;
    this.spamFilterDaoProvider = spamFilterDaoProvider;
    this.notificationUtilProvider = notificationUtilProvider;
  }

  /**
   * Builds the same injector as the constructor, but returns it typed as MembersInjector so
   * callers depend only on the interface.
   */
  public static MembersInjector<MmsReceiver> create(Provider<MessageDao> messageDaoProvider,
      Provider<ConversationDao> conversationDaoProvider, Provider<ContactDao> contactDaoProvider,
      Provider<SpamFilterDao> spamFilterDaoProvider,
      Provider<NotificationUtil> notificationUtilProvider) {
    return new MmsReceiver_MembersInjector(messageDaoProvider, conversationDaoProvider, contactDaoProvider, spamFilterDaoProvider, notificationUtilProvider);
  }

  @Override
  public void injectMembers(MmsReceiver instance) {
    // Fields are set one after another in this fixed order. If a Provider's get throws, the
    // earlier fields are already assigned and the later ones stay unset.
    injectMessageDao(instance, messageDaoProvider.get());
    injectConversationDao(instance, conversationDaoProvider.get());
    injectContactDao(instance, contactDaoProvider.get());
    injectSpamFilterDao(instance, spamFilterDaoProvider.get());
    injectNotificationUtil(instance, notificationUtilProvider.get());
  }

  /**
   * Each static setter can also be called alone, for example to set just messageDao without
   * building the injector; a null argument is stored as is.
   */
  public static void injectMessageDao(MmsReceiver instance, MessageDao messageDao) {
    instance.messageDao = messageDao;
  }

  public static void injectConversationDao(MmsReceiver instance,
      ConversationDao conversationDao) {
    instance.conversationDao = conversationDao;
  }

  public static void injectContactDao(MmsReceiver instance, ContactDao contactDao) {
    instance.contactDao = contactDao;
  }

  public static void injectSpamFilterDao(MmsReceiver instance,
      SpamFilterDao spamFilterDao) {
    instance.spamFilterDao = spamFilterDao;
  }

  public static void injectNotificationUtil(MmsReceiver instance,
      NotificationUtil notificationUtil) {
    instance.notificationUtil = notificationUtil;
  }
}
