package app.subscription;

/** Injects SubscriptionFragment; the graph's screen components implement it. */
public interface SubscriptionHostComponent {
  void injectSubscription(SubscriptionFragment subscriptionFragment);
}
