/*
 * A static helper that writes a SearchViewModel factory into the search fragment's field; the
 * private constructor stops the class being instantiated elsewhere.
 */
package search;

import app.search.SearchViewModel;
import factory.ViewModelFactory;
import org.sollador.android.ui.fragment.search.FragmentSearch;

/** Sets the view-model factory field of FragmentSearch. */
public final class SearchFragmentInjector {
  private SearchFragmentInjector() {}

  public static void inject(FragmentSearch instance, ViewModelFactory<SearchViewModel> factory) {
    instance.mViewModelFactoryActivity = factory;
  }
}
