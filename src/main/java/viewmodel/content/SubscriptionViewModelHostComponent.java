package viewmodel.content;

import org.sollador.android.ui.fragment.profile.FragmentProfile;

/** Injects FragmentProfile; the graph's screen components implement it. */
public interface SubscriptionViewModelHostComponent {
  void injectProfile(FragmentProfile fragmentProfile);
}
