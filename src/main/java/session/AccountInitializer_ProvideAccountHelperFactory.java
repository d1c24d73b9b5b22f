/*
 * A static factory that builds the AccountManager2 through AccountInitializer.buildAccount from
 * the context, the platform AccountManager and the preferences store. It applies Dagger's null
 * check for provides methods before returning the result.
 */
package session;

import android.accounts.AccountManager;
import android.content.Context;
import app.account.AccountManager2;
import app.prefs.PrefsStore;
import app.session.AccountInitializer;
import dagger.internal.Preconditions;

public final class AccountInitializer_ProvideAccountHelperFactory {
  private AccountInitializer_ProvideAccountHelperFactory() {}

  public static AccountManager2 provideAccountHelper(AccountInitializer instance, Context context, AccountManager accountManager, PrefsStore prefs) {
    return Preconditions.checkNotNullFromProvides(instance.buildAccount(context, accountManager, prefs));
  }
}
