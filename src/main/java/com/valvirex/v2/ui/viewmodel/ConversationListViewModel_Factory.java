/*
 * Supplies ConversationListViewModel instances to Dagger. The constructor only stores six
 * providers. Each get() resolves all of them and passes the results to newInstance, which calls
 * the view model constructor, so every call builds a new view model; whether the dependencies
 * themselves are shared is left to their own bindings.
 */
package com.valvirex.v2.ui.viewmodel;

import com.valvirex.v2.data.local.db.dao.CategoryDao;
import com.valvirex.v2.data.local.db.dao.ContactDao;
import com.valvirex.v2.data.local.db.dao.ConversationDao;
import com.valvirex.v2.data.local.db.dao.MessageDao;
import com.valvirex.v2.data.sync.SmsSyncManager;
import com.valvirex.v2.domain.engine.SpamEngine;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConversationListViewModel_Factory implements Factory<ConversationListViewModel> {
  private final Provider<ConversationDao> conversationDaoProvider;

  private final Provider<MessageDao> messageDaoProvider;

  private final Provider<ContactDao> contactDaoProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  private final Provider<SmsSyncManager> smsSyncManagerProvider;

  private final Provider<SpamEngine> spamEngineProvider;

  /**
   * Parameter order must match create() and newInstance, since the values are forwarded by
   * position; because the six types differ, a mismatch shows up as a compile error rather than a
   * misrouted dependency.
   */
  public ConversationListViewModel_Factory(Provider<ConversationDao> conversationDaoProvider,
      Provider<MessageDao> messageDaoProvider, Provider<ContactDao> contactDaoProvider,
      Provider<CategoryDao> categoryDaoProvider, Provider<SmsSyncManager> smsSyncManagerProvider,
      Provider<SpamEngine> spamEngineProvider) {
    this.conversationDaoProvider = conversationDaoProvider;
    this.messageDaoProvider = messageDaoProvider;
    this.contactDaoProvider = contactDaoProvider;
    this.categoryDaoProvider = categoryDaoProvider;
    this.smsSyncManagerProvider = smsSyncManagerProvider;
    this.spamEngineProvider = spamEngineProvider;
  }

  @Override
  public ConversationListViewModel get() {
    // Java evaluates these arguments left to right, so the conversation DAO is obtained first and
    // the spam engine last on each call.
    return newInstance(conversationDaoProvider.get(), messageDaoProvider.get(), contactDaoProvider.get(), categoryDaoProvider.get(), smsSyncManagerProvider.get(), spamEngineProvider.get());
  }

  /**
   * Static entry point that wraps the providers without resolving them; nothing is built until
   * get() runs.
   */
  public static ConversationListViewModel_Factory create(
      Provider<ConversationDao> conversationDaoProvider, Provider<MessageDao> messageDaoProvider,
      Provider<ContactDao> contactDaoProvider, Provider<CategoryDao> categoryDaoProvider,
      Provider<SmsSyncManager> smsSyncManagerProvider, Provider<SpamEngine> spamEngineProvider) {
    return new ConversationListViewModel_Factory(conversationDaoProvider, messageDaoProvider, contactDaoProvider, categoryDaoProvider, smsSyncManagerProvider, spamEngineProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold all six instances.
   */
  public static ConversationListViewModel newInstance(ConversationDao conversationDao,
      MessageDao messageDao, ContactDao contactDao, CategoryDao categoryDao,
      SmsSyncManager smsSyncManager, SpamEngine spamEngine) {
    return new ConversationListViewModel(conversationDao, messageDao, contactDao, categoryDao, smsSyncManager, spamEngine);
  }
}
