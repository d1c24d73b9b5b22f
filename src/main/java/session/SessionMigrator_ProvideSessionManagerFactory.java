/*
 * A static factory that produces the UserSessionStore by running SessionMigrator.migrateSession
 * with the context, the preferences, the platform AccountManager and AccountManager2. The store it
 * returns is whatever that migration yields, after Dagger's null check.
 */
package session;

import android.accounts.AccountManager;
import android.content.Context;
import app.account.AccountManager2;
import app.prefs.PrefsStore;
import app.session.SessionMigrator;
import app.session.UserSessionStore;
import dagger.internal.Preconditions;

public final class SessionMigrator_ProvideSessionManagerFactory {
  private SessionMigrator_ProvideSessionManagerFactory() {}

  public static UserSessionStore provideSessionManager(SessionMigrator instance, Context context, PrefsStore prefs, AccountManager accountManager, AccountManager2 myAccountManager) {
    return Preconditions.checkNotNullFromProvides(instance.migrateSession(context, prefs, accountManager, myAccountManager));
  }
}
