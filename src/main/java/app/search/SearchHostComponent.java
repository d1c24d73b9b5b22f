package app.search;

import org.sollador.android.ui.fragment.search.FragmentSearch;

/** Injects FragmentSearch; the graph's screen components implement it. */
public interface SearchHostComponent {
  void injectSearch(FragmentSearch fragmentSearch);
}
