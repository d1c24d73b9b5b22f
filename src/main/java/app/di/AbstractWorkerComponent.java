package app.di;

import app.provider.ProviderEntryPoints.WorkerFactoryEntryPoint;

import dagger.hilt.android.internal.managers.b_2;

/**
 * Also implements AppInjector, so BaseApplication can cast its component for App injection.
 */
public abstract class AbstractWorkerComponent implements q6.a_2.a_3, b_2.b_3,
        w6.a_2,
        AppInjector,
        WorkerFactoryEntryPoint{}
