package livedata

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData that delivers each value once to each observer registered when it is set; an observer that comes while
 * a value has reached no observer yet gets that value once.
 */
class LiveEvent<T> : MediatorLiveData<T>() {
    private val pending = AtomicBoolean(false)
    private val observerPending = CopyOnWriteArrayList<AtomicBoolean>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val mine = AtomicBoolean(pending.get()).also { observerPending.add(it) }
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) observerPending.remove(mine)
        })
        super.observe(owner) { if (mine.compareAndSet(true, false)) observer.onChanged(it).also { pending.set(false) } }
    }

    override fun setValue(value: T?) {
        pending.set(true)
        observerPending.forEach { it.set(true) }
        super.setValue(value)
    }
}
