/*
 * Component type that implements AppInjector, so it can fill an App's fields, and the worker
 * factory entry point. It also carries Hilt's fragment context fix and retained-builder entry
 * points.
 */
package app.di;

import app.provider.ProviderEntryPoints.WorkerFactoryEntryPoint;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;

public abstract class AbstractWorkerComponent implements dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent,
        AppInjector,
        WorkerFactoryEntryPoint{}
