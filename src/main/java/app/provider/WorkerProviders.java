/*
 * Static provider that returns the entry point's worker factory after passing it through x6.b_2.d.
 */
package app.provider;

public final class WorkerProviders implements a8.a_2 {

    public static b7.b_2 provideWorkerFactory(ProviderEntryPoints entryPoint){
        return x6.b_2.d(entryPoint.getWorkerFactory());
    }
}
