/*
 * Builds RecipientSelectionViewModel instances from a ContactDao and a CategoryDao. get() resolves
 * both providers and passes them to newInstance, which calls the constructor, so each get() call
 * yields a new view model.
 */
package com.valvirex.v2.ui.business;

import com.valvirex.v2.data.local.db.dao.CategoryDao;
import com.valvirex.v2.data.local.db.dao.ContactDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecipientSelectionViewModel_Factory implements Factory<RecipientSelectionViewModel> {
  private final Provider<ContactDao> contactDaoProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  public RecipientSelectionViewModel_Factory(Provider<ContactDao> contactDaoProvider,
      Provider<CategoryDao> categoryDaoProvider) {
    this.contactDaoProvider = contactDaoProvider;
    this.categoryDaoProvider = categoryDaoProvider;
  }

  @Override
  public RecipientSelectionViewModel get() {
    return newInstance(contactDaoProvider.get(), categoryDaoProvider.get());
  }

  public static RecipientSelectionViewModel_Factory create(Provider<ContactDao> contactDaoProvider,
      Provider<CategoryDao> categoryDaoProvider) {
    return new RecipientSelectionViewModel_Factory(contactDaoProvider, categoryDaoProvider);
  }

  /**
   * Being static, this lets a caller that already holds both DAOs construct the view model without
   * a factory or providers.
   */
  public static RecipientSelectionViewModel newInstance(ContactDao contactDao,
      CategoryDao categoryDao) {
    return new RecipientSelectionViewModel(contactDao, categoryDao);
  }
}
