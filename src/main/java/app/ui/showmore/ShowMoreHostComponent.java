package app.ui.showmore;

/** Injects ShowMoreFragment; the graph's screen components implement it. */
public interface ShowMoreHostComponent {
  void injectShowMore(ShowMoreFragment showMoreFragment);
}
