package star.details;

/** Injects StarDetailsFragment; the graph's screen components implement it. */
public interface DetailsHostComponent {
  void injectStar(StarDetailsFragment starDetailsFragment);
}
