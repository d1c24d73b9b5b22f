package app.player.settings;

/** Injects PlayerSettingsFragment; the graph's screen components implement it. */
public interface PlayerSettingsHostComponent {
  void injectPlayerSettings(PlayerSettingsFragment playerSettingsFragment);
}
