/*
 * Supplies ComposeMessageViewModel instances to Dagger. The constructor keeps two providers. Each
 * get() asks them for a ContactDao and an SmsSender and passes both to newInstance, which calls
 * the view model constructor directly, so nothing is cached here.
 */
package com.valvirex.v2.ui.viewmodel;

import com.valvirex.v2.data.local.db.dao.ContactDao;
import com.valvirex.v2.util.SmsSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComposeMessageViewModel_Factory implements Factory<ComposeMessageViewModel> {
  private final Provider<ContactDao> contactDaoProvider;

  private final Provider<SmsSender> smsSenderProvider;

  public ComposeMessageViewModel_Factory(Provider<ContactDao> contactDaoProvider,
      Provider<SmsSender> smsSenderProvider) {
    this.contactDaoProvider = contactDaoProvider;
    this.smsSenderProvider = smsSenderProvider;
  }

  @Override
  public ComposeMessageViewModel get() {
    // Both providers are asked on every call, so whether view models share a dependency follows
    // that dependency's own binding.
    return newInstance(contactDaoProvider.get(), smsSenderProvider.get());
  }

  public static ComposeMessageViewModel_Factory create(Provider<ContactDao> contactDaoProvider,
      Provider<SmsSender> smsSenderProvider) {
    return new ComposeMessageViewModel_Factory(contactDaoProvider, smsSenderProvider);
  }

  public static ComposeMessageViewModel newInstance(ContactDao contactDao, SmsSender smsSender) {
    return new ComposeMessageViewModel(contactDao, smsSender);
  }
}
