package app.category;

/** Injects CategoryFragment; the graph's screen components implement it. */
public interface CategoryHostComponent {
  void injectCategory(CategoryFragment categoryFragment);
}
