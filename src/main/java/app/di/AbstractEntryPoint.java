/*
 * Activity-retained dependency component that also exposes the builder for the activity component
 * and the retained lifecycle entry point.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;

public abstract class AbstractEntryPoint implements ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent{}
