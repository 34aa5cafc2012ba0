/*
 * Supplies CustomerManagementViewModel instances to Dagger. Each get() resolves a CategoryDao and
 * a ContactDao from the stored providers and passes them to newInstance, which calls the
 * constructor, so every call builds a new view model.
 */
package com.valvirex.v2.ui.viewmodel;

import com.valvirex.v2.data.local.db.dao.CategoryDao;
import com.valvirex.v2.data.local.db.dao.ContactDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerManagementViewModel_Factory implements Factory<CustomerManagementViewModel> {
  private final Provider<CategoryDao> categoryDaoProvider;

  private final Provider<ContactDao> contactDaoProvider;

  public CustomerManagementViewModel_Factory(Provider<CategoryDao> categoryDaoProvider,
      Provider<ContactDao> contactDaoProvider) {
    this.categoryDaoProvider = categoryDaoProvider;
    this.contactDaoProvider = contactDaoProvider;
  }

  @Override
  public CustomerManagementViewModel get() {
    // Category comes before contact here, the reverse of the contacts screen factory. The typed
    // parameters of newInstance keep the two from being swapped.
    return newInstance(categoryDaoProvider.get(), contactDaoProvider.get());
  }

  public static CustomerManagementViewModel_Factory create(
      Provider<CategoryDao> categoryDaoProvider, Provider<ContactDao> contactDaoProvider) {
    return new CustomerManagementViewModel_Factory(categoryDaoProvider, contactDaoProvider);
  }

  public static CustomerManagementViewModel newInstance(CategoryDao categoryDao,
      ContactDao contactDao) {
    return new CustomerManagementViewModel(categoryDao, contactDao);
  }
}
