package app.di;

import app.host.ComponentHost;

import app.main.MainComponent;

import app.player.PlayerComponent;

import app.auth.AuthComponent;

import app.session2.SessionComponent;

/**
 * Abstract, so a single subclass can satisfy every listed component interface at once.
 */
public abstract class AbstractComponent implements p6.a_2, t6.a_2.a_3,
        dagger.hilt.android.internal.managers.f_2.a_2,
        w6.a_2, ComponentHost, MainComponent, SessionComponent, AuthComponent, PlayerComponent{}
