package app.network

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import io.reactivex.subjects.BehaviorSubject

typealias NetworkState = Connectivity

/** Holds the latest network state for whoever watches it. */
typealias NetworkStateSubject<T> = BehaviorSubject<T>
