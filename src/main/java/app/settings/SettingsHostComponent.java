package app.settings;

/** Injects ErrorReportDialogFragment; the graph's screen components implement it. */
public interface SettingsHostComponent {
  void injectError(ErrorReportDialogFragment errorReportDialogFragment);
}
