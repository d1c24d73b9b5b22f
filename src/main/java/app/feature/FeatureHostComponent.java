package app.feature;

import org.sollador.android.ui.fragment.mylist.FragmentMyList;

/** Injects FragmentMyList; the graph's screen components implement it. */
public interface FeatureHostComponent {
  void injectMyList(FragmentMyList fragmentMyList);
}
