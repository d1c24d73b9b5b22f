/*
 * A static factory that gets the platform AccountManager for the given context through
 * AccountInitializer and applies Dagger's null check for provides methods before returning it.
 */
package session;

import android.accounts.AccountManager;
import android.content.Context;
import app.session.AccountInitializer;
import dagger.internal.Preconditions;

public final class AccountInitializer_ProvideAccountManagerFactory {
  private AccountInitializer_ProvideAccountManagerFactory() {}

  public static AccountManager provideAccountManager(AccountInitializer instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.getAccountManager(context));
  }
}
