/*
 * Static provider that asks the entry point for the AppComponent built from the given
 * AppComponentImpl and returns that value after passing it through x6.b_2.d.
 */
package app.provider;

import app.component.AppComponent;

import app.component.AppComponentImpl;

public final class RepositoryProviders implements a8.a_2 {

    public static AppComponent provideRepository(ProviderEntryPoints entryPoint, AppComponentImpl appComponentImpl) {
        return x6.b_2.d(entryPoint.getRepository(appComponentImpl));
    }
}
