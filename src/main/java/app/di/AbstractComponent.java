/*
 * Activity-level dependency component that combines Hilt's activity component, its view model
 * factory and fragment builder entry points, and this app's host, main, session, auth and player
 * component interfaces into one type.
 */
package app.di;

import app.host.ComponentHost;

import app.main.MainComponent;

import app.player.PlayerComponent;

import app.auth.AuthComponent;

import app.session2.SessionComponent;

public abstract class AbstractComponent implements dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent, ComponentHost, MainComponent, SessionComponent, AuthComponent, PlayerComponent{}
