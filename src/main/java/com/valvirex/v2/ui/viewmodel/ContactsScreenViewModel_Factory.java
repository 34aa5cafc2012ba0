/*
 * Supplies ContactsScreenViewModel instances to Dagger. Each get() asks the stored providers for a
 * ContactDao and a CategoryDao and hands them to newInstance, which calls the constructor; nothing
 * is cached, so each call yields a new view model.
 */
package com.valvirex.v2.ui.viewmodel;

import com.valvirex.v2.data.local.db.dao.CategoryDao;
import com.valvirex.v2.data.local.db.dao.ContactDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactsScreenViewModel_Factory implements Factory<ContactsScreenViewModel> {
  private final Provider<ContactDao> contactDaoProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  public ContactsScreenViewModel_Factory(Provider<ContactDao> contactDaoProvider,
      Provider<CategoryDao> categoryDaoProvider) {
    this.contactDaoProvider = contactDaoProvider;
    this.categoryDaoProvider = categoryDaoProvider;
  }

  @Override
  public ContactsScreenViewModel get() {
    // The providers are read on every call, so whether two view models share a DAO depends on that
    // DAO's own binding.
    return newInstance(contactDaoProvider.get(), categoryDaoProvider.get());
  }

  public static ContactsScreenViewModel_Factory create(Provider<ContactDao> contactDaoProvider,
      Provider<CategoryDao> categoryDaoProvider) {
    return new ContactsScreenViewModel_Factory(contactDaoProvider, categoryDaoProvider);
  }

  public static ContactsScreenViewModel newInstance(ContactDao contactDao,
      CategoryDao categoryDao) {
    return new ContactsScreenViewModel(contactDao, categoryDao);
  }
}
