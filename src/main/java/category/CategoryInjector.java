/*
 * Stateless static helper that writes the given factory into CategoryFragment's public field,
 * replacing any value set before.
 */
package category;

import app.category.CategoryFragment;
import app.category.CategoryViewModel;
import factory.ViewModelFactory;

/** Sets the view-model factory field of CategoryFragment. */
public final class CategoryInjector {
  private CategoryInjector() {}

  public static void inject(CategoryFragment instance, ViewModelFactory<CategoryViewModel> factory) {
    instance.mViewModelFactoryActivity = factory;
  }
}
