package app.di;

import p6.b_2;

/**
 * Groups the listed entry-point interfaces into one abstract type for one implementation.
 */
public abstract class AbstractEntryPoint implements b_2,
        dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.b_2.d_2, w6.a_2{}
