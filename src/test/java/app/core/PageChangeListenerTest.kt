/*
 * Checks when PageChangeListener asks for more pages: a RecyclerView whose LinearLayoutManager
 * reports a last visible position and item count set by the test is scrolled by hand, and each
 * page passed to onLoadMore is recorded in order.
 */
package app.core

import android.app.Application
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PageChangeListenerTest {

    @Test
    fun asksForEachNextPageOnceNearTheEndAndNonePastTheLast() {
        val context = RuntimeEnvironment.getApplication()
        var last = 0
        var count = 20
        val grid = RecyclerView(context)
        // Both overrides read the local vars, so each step sets last and count and then calls
        // onScrolled directly; no real layout takes place.
        grid.layoutManager = object : LinearLayoutManager(context) {
            override fun findLastVisibleItemPosition() = last
            override fun getItemCount() = count
        }
        val asked = mutableListOf<Int>()
        val listener = object : PageChangeListener() {
            override fun onLoadMore(page: Int) { asked += page }
        }
        listener.setTotalPages(3L)

        // Position 5 of 20 items is far from the end, so no page is asked for.
        last = 5; listener.onScrolled(grid, 0, 10)
        assertEquals(emptyList<Int>(), asked)
        last = 17; listener.onScrolled(grid, 0, 10)
        // A second scroll near the same end must not ask for page 1 again.
        last = 19; listener.onScrolled(grid, 0, 10)
        assertEquals(listOf(1), asked)

        count = 40; last = 37; listener.onScrolled(grid, 0, 10)
        // With total pages set to 3, this last scroll asks for nothing more, and currentPage stays
        // at 2.
        count = 60; last = 59; listener.onScrolled(grid, 0, 10)
        assertEquals(listOf(1, 2), asked)
        assertEquals(2, listener.currentPage())
    }
}
