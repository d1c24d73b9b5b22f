package app.contenthistory;

/** Injects ContentHistoryFragment; the graph's screen components implement it. */
public interface ContentHistoryHostComponent {
  void injectHistory(ContentHistoryFragment contentHistoryFragment);
}
