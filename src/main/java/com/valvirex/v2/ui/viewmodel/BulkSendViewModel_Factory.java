/*
 * Assembles BulkSendViewModel from six providers: the SMS sender, contact, category and message
 * template DAOs, app preferences and the AI assistant. The constructor stores the providers
 * without calling them, so no dependency is resolved until get() runs. Each get() resolves all six
 * in a fixed order and passes them to newInstance, which invokes the BulkSendViewModel
 * constructor. create mirrors the constructor, and newInstance is the direct path for code that
 * already has the six values.
 */
package com.valvirex.v2.ui.viewmodel;

import com.valvirex.v2.data.local.db.dao.CategoryDao;
import com.valvirex.v2.data.local.db.dao.ContactDao;
import com.valvirex.v2.data.local.db.dao.MessageTemplateDao;
import com.valvirex.v2.data.preferences.AppPreferences;
import com.valvirex.v2.domain.ai.AiAssistant;
import com.valvirex.v2.util.SmsSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BulkSendViewModel_Factory implements Factory<BulkSendViewModel> {
  private final Provider<SmsSender> smsSenderProvider;

  private final Provider<ContactDao> contactDaoProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<MessageTemplateDao> messageTemplateDaoProvider;

  private final Provider<AiAssistant> aiAssistantProvider;

  /**
   * Only keeps references, so building the factory stays cheap even if some dependencies are
   * costly to create.
   */
  public BulkSendViewModel_Factory(Provider<SmsSender> smsSenderProvider,
      Provider<ContactDao> contactDaoProvider, Provider<CategoryDao> categoryDaoProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<MessageTemplateDao> messageTemplateDaoProvider,
      Provider<AiAssistant> aiAssistantProvider) {
    this.smsSenderProvider = smsSenderProvider;
    this.contactDaoProvider = contactDaoProvider;
    this.categoryDaoProvider = categoryDaoProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.messageTemplateDaoProvider = messageTemplateDaoProvider;
    this.aiAssistantProvider = aiAssistantProvider;
  }

  @Override
  public BulkSendViewModel get() {
    // Resolves the six providers left to right in declaration order, so any side effects of
    // resolving them happen in this order. A new BulkSendViewModel results from every call,
    // because nothing is stored here.
    return newInstance(smsSenderProvider.get(), contactDaoProvider.get(), categoryDaoProvider.get(), appPreferencesProvider.get(), messageTemplateDaoProvider.get(), aiAssistantProvider.get());
  }

  public static BulkSendViewModel_Factory create(Provider<SmsSender> smsSenderProvider,
      Provider<ContactDao> contactDaoProvider, Provider<CategoryDao> categoryDaoProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<MessageTemplateDao> messageTemplateDaoProvider,
      Provider<AiAssistant> aiAssistantProvider) {
    return new BulkSendViewModel_Factory(smsSenderProvider, contactDaoProvider, categoryDaoProvider, appPreferencesProvider, messageTemplateDaoProvider, aiAssistantProvider);
  }

  /**
   * The parameter order must match BulkSendViewModel's constructor. Both DAO slots hold distinct
   * types, so a swap here would fail to compile rather than mix values silently.
   */
  public static BulkSendViewModel newInstance(SmsSender smsSender, ContactDao contactDao,
      CategoryDao categoryDao, AppPreferences appPreferences, MessageTemplateDao messageTemplateDao,
      AiAssistant aiAssistant) {
    return new BulkSendViewModel(smsSender, contactDao, categoryDao, appPreferences, messageTemplateDao, aiAssistant);
  }
}
