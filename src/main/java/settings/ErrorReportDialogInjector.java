/*
 * A static helper that places an ErrorReportViewModel factory into the dialog fragment's field,
 * replacing whatever was there; the private constructor blocks instances.
 */
package settings;

import app.settings.ErrorReportDialogFragment;
import factory.ViewModelFactory;
import report.ErrorReportViewModel;

/** Sets the view-model factory field of ErrorReportDialogFragment. */
public final class ErrorReportDialogInjector {
  private ErrorReportDialogInjector() {}

  public static void inject(ErrorReportDialogFragment instance, ViewModelFactory<ErrorReportViewModel> factory) {
    instance.mViewViewModelFactoryActivity = factory;
  }
}
