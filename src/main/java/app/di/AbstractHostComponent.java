/*
 * Fragment-level dependency component that joins Hilt's fragment component and its view model
 * factory entry point to the host component interfaces of thirteen features. These include
 * category, content history, detail, login, search, subscription, home, settings and player
 * settings. Declaring it as a single type lets one fragment component serve every listed feature.
 */
package app.di;

import app.category.CategoryHostComponent;

import app.content.detail.DetailHostComponent;

import app.contenthistory.ContentHistoryHostComponent;

import app.feature.FeatureHostComponent;

import app.home.HomeHostComponent;

import app.search.SearchHostComponent;

import app.settings.SettingsHostComponent;

import app.subscription.SubscriptionHostComponent;

import app.player.settings.PlayerSettingsHostComponent;

import app.ui.showmore.ShowMoreHostComponent;

import login.LoginHostComponent;

import star.details.DetailsHostComponent;

import viewmodel.content.SubscriptionViewModelHostComponent;

/**
 * Adding a feature means adding its host interface to this list; removing one drops that feature's
 * fragment-level access.
 */
public abstract class AbstractHostComponent implements
        dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.internal.GeneratedComponent,
        CategoryHostComponent,
        ContentHistoryHostComponent,
        DetailHostComponent,
        LoginHostComponent,
        SubscriptionViewModelHostComponent,
        SearchHostComponent,
        SubscriptionHostComponent,
        FeatureHostComponent,
        HomeHostComponent,
        ShowMoreHostComponent,
        DetailsHostComponent,
        PlayerSettingsHostComponent,
        SettingsHostComponent
{ }
