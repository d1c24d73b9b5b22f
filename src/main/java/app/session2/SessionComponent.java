package app.session2;

import org.sollador.android.ui.activity.sessions.SessionsActivity;

/** Injects SessionsActivity; the graph's screen components implement it. */
public interface SessionComponent {
  void injectSessions(SessionsActivity sessionsActivity);
}
