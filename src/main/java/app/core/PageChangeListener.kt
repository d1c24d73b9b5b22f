package app.core

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Endless scroll: page 0 is the one the screen loads itself. When the last visible row comes
 * within visibleThreshold of the end and another page exists, the next page is asked for once;
 * the next request waits until the list has grown (the page arrived).
 * Subclasses override one of the page callbacks; each passes on to the next by default.
 */
open class PageChangeListener : RecyclerView.OnScrollListener() {

    var page = 0
    @set:JvmName("assignTotalPages")
    var totalPages = 0L
    private var visibleThreshold = 5
    private var loading = false
    private var requestedAtCount = 0

    fun currentPage() = page
    fun setVisibleThreshold(threshold: Int) { visibleThreshold = threshold }
    fun setTotalPages(total: Long) { totalPages = total }
    fun setTotal(total: Long) = setTotalPages(total)
    fun updateTotalPage(total: Long) = setTotalPages(total)

    /** A page of [count] items came back; an empty page means there is no page after it. */
    fun setTotalCount(count: Int) {
        totalPages = if (count > 0) page + 2L else page + 1L
    }

    fun reset() {
        page = 0
        loading = false
        requestedAtCount = 0
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val itemCount = manager.itemCount
        if (loading && itemCount > requestedAtCount) loading = false
        if (loading || page + 1 >= totalPages) return
        if (manager.findLastVisibleItemPosition() + visibleThreshold >= itemCount - 1) {
            loading = true
            requestedAtCount = itemCount
            page++
            onLoadMore(page)
        }
    }

    open fun onLoadMore(page: Int) = onLoadPage(page)
    open fun onLoadPage(page: Int) = onPageChange(page)
    open fun onPageChange(page: Int) = onPageChanged(page)
    open fun onPageChanged(page: Int) = loadPage(page)
    open fun loadPage(page: Int) {}

    /** ViewPager-style selection callback (EmptyIntCallback). */
    open fun onPageSelected(position: Int) {}
}
