package app.content.detail;

import org.sollador.android.ui.fragment.detail.FragmentDetails;

/** Injects FragmentDetails; the graph's screen components implement it. */
public interface DetailHostComponent {
  void injectDetails(FragmentDetails fragmentDetails);
}
