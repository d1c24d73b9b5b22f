package app.home;

import giftcode.GiftCodeFragment;

/** Injects GiftCodeFragment; the graph's screen components implement it. */
public interface HomeHostComponent {
  void injectGift(GiftCodeFragment giftCodeFragment);
}
