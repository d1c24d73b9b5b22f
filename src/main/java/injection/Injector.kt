/*
 * Hooks into the application lifecycle so that each created activity, and each fragment attached
 * inside a FragmentActivity, is injected without calling anything itself. The activity's Hilt
 * component is built first and becomes the parent of every fragment component built under it. The
 * inject method is found by reflection, so a screen whose class has no matching method is left
 * uninjected without an error.
 */
package injection

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Injects each activity and fragment when it is created: builds its component under the
 * application's graph and calls the component's inject method that takes the screen's class.
 */
object Injector {

    /**
     * Each call registers another set of callbacks, so calling it twice injects every screen
     * twice.
     */
    fun init(app: Application) {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                val component = ActivityComponentManager(activity).generatedComponent()
                // This runs inside the activity's super.onCreate, so its fields are set for the
                // code after that call. Fragment callbacks are registered recursively (the true
                // below), so child fragments are injected as well.
                inject(component, activity)
                (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(
                    object : FragmentManager.FragmentLifecycleCallbacks() {
                        // Pre-attach comes before the fragment's onAttach, so its fields are ready
                        // by onAttach and onCreate.
                        override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                            // Each fragment gets its own new component, built from the activity's
                            // component.
                            inject((component as FragmentComponentManager.FragmentComponentBuilderEntryPoint)
                                .fragmentComponentBuilder().fragment(f).build(), f)
                        }
                    }, true
                )
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /** Calls the component's one-argument inject method for the screen's class, if it has one. */
    private fun inject(component: Any, screen: Any) {
        // Looks only at public methods, inherited ones included; if several match, the first one
        // returned is used.
        component.javaClass.methods.firstOrNull {
            // The parameter must be exactly the screen's class, so a method taking a superclass of
            // the screen is not matched.
            it.name.startsWith("inject") && it.parameterTypes.size == 1 && it.parameterTypes[0] == screen.javaClass
        }?.invoke(component, screen)
    }
}
