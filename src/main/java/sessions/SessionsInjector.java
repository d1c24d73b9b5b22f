/*
 * Two static setters for SessionsActivity: one stores the SessionPresenter view-model factory and
 * the other the AppExecutors. Each writes its own field, so the two can be called in either order.
 */
package sessions;

import app.session2.SessionPresenter;
import core.AppExecutors;
import factory.ViewModelFactory;
import org.sollador.android.ui.activity.sessions.SessionsActivity;

/** Sets the injected fields of SessionsActivity. */
public final class SessionsInjector {
  private SessionsInjector() {}

  public static void injectPresenter(SessionsActivity instance, ViewModelFactory<SessionPresenter> factory) {
    instance.mViewModelFactoryActivity = factory;
  }

  public static void injectSessionFactory(SessionsActivity instance, AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }
}
