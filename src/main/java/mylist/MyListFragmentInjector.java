/*
 * Stateless static helper that writes the given factory into FragmentMyList's public field,
 * replacing any value set before.
 */
package mylist;

import factory.ViewModelFactory;
import org.sollador.android.ui.fragment.mylist.FragmentMyList;

/** Sets the view-model factory field of FragmentMyList. */
public final class MyListFragmentInjector {
  private MyListFragmentInjector() {}

  public static void inject(FragmentMyList instance, ViewModelFactory<MyListViewModel> factory) {
    instance.mViewModelFactoryActivity = factory;
  }
}
