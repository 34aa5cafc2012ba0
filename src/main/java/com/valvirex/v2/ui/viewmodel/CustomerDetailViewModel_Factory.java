/*
 * Supplies CustomerDetailViewModel instances to Dagger. The constructor stores four providers.
 * Each get() resolves a SavedStateHandle and three DAOs and passes them to newInstance, which
 * calls the view model constructor, so each call yields a new view model.
 */
package com.valvirex.v2.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.valvirex.v2.data.local.db.dao.CategoryDao;
import com.valvirex.v2.data.local.db.dao.ContactDao;
import com.valvirex.v2.data.local.db.dao.CustomerDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerDetailViewModel_Factory implements Factory<CustomerDetailViewModel> {
  /**
   * Hilt binds SavedStateHandle per view model, so each view model receives the handle tied to its
   * own saved state.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CustomerDao> customerDaoProvider;

  private final Provider<ContactDao> contactDaoProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  public CustomerDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CustomerDao> customerDaoProvider, Provider<ContactDao> contactDaoProvider,
      Provider<CategoryDao> categoryDaoProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.customerDaoProvider = customerDaoProvider;
    this.contactDaoProvider = contactDaoProvider;
    this.categoryDaoProvider = categoryDaoProvider;
  }

  @Override
  public CustomerDetailViewModel get() {
    // Arguments are resolved left to right, handle first, in the same order the constructor
    // declares them.
    return newInstance(savedStateHandleProvider.get(), customerDaoProvider.get(), contactDaoProvider.get(), categoryDaoProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() runs.
   */
  public static CustomerDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<CustomerDao> customerDaoProvider,
      Provider<ContactDao> contactDaoProvider, Provider<CategoryDao> categoryDaoProvider) {
    return new CustomerDetailViewModel_Factory(savedStateHandleProvider, customerDaoProvider, contactDaoProvider, categoryDaoProvider);
  }

  /**
   * Direct constructor call, for callers that already hold all four values.
   */
  public static CustomerDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      CustomerDao customerDao, ContactDao contactDao, CategoryDao categoryDao) {
    return new CustomerDetailViewModel(savedStateHandle, customerDao, contactDao, categoryDao);
  }
}
