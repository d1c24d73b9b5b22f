/*
 * Drives the search screen end to end in Robolectric against a stub backend that is started fresh
 * for each test. Each test opens the main activity, clicks the side-menu search entry and waits
 * for the search fragment's view. Letters go in through the on-screen keyboard list, found by
 * their index in englishAlphanumericList, and results are read back through the app's own adapters
 * with item. search clears the view model's searchResponseLive before typing, so the wait after it
 * can only end on a fresh answer. settle waits a fixed second where no answer is expected.
 */
package search

import android.content.Intent
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContentCardBinding
import app.databinding.ContentItemBinding5
import app.databinding.MediaItemBaseBinding
import app.databinding.TitleBinding2
import app.settings.SimpleDialogFragment
import base.BindingViewHolder
import com.quaretia.app.tv.R
import common.englishAlphanumericList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.sollador.android.model.response.SettingsItem
import org.sollador.android.ui.activity.main.ActivityMain
import org.sollador.android.ui.fragment.detail.FragmentDetails
import org.sollador.android.ui.fragment.search.FragmentSearch
import star.details.StarDetailsFragment
import stub.backend.StubBackend
import testing.AppHarness
import testing.AppHarness.idleUntil

/** Search (keyboard, results, persons, history) and star details, driven from the side menu against the stub. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * Started in setUp and stopped in tearDown, so every test begins from the stub's initial data.
     */
    private lateinit var stub: StubBackend
    /**
     * Assigned only by openSearch, so tests that look up FragmentDetails or star details through
     * it must open search first.
     */
    private lateinit var activity: ActivityMain

    @Before
    fun setUp() {
        stub = AppHarness.start()
        // Runs after AppHarness.start, so it edits the application that start set up, and before
        // any test builds an activity.
        AppHarness.app.applicationInfo.processName = AppHarness.app.packageName
    }

    @After
    fun tearDown() = stub.stop()

    private fun openSearch(): FragmentSearch {
        // The contentId extra is the string "null", not a missing extra; SplashTest expects the
        // splash to send home the same value for a plain start.
        activity = Robolectric.buildActivity(ActivityMain::class.java, Intent().putExtra("contentId", "null")).setup().get()
        activity.findViewById<View>(R.id.side_menu_search).performClick()
        var f: FragmentSearch? = null
        // f is reassigned on every pass, and the wait only ends once the fragment exists and its
        // view is created, so its binding can be used.
        idleUntil { f = activity.supportFragmentManager.findFragmentByTag("fragmentSearch") as FragmentSearch?; f?.view != null }
        return f!!
    }

    /** The item's binding at [pos], as the list shows it (bound by the app's own adapter). */
    @Suppress("UNCHECKED_CAST")
    private fun <B : ViewDataBinding> item(rv: RecyclerView, pos: Int): B {
        // findViewHolderForAdapterPosition gives null for positions that are not laid out. The
        // adapter then creates and binds a detached holder, so an off-screen item can be checked
        // without scrolling.
        val holder = rv.findViewHolderForAdapterPosition(pos) ?: (rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).let {
            it.createViewHolder(rv, it.getItemViewType(pos)).also { h -> it.bindViewHolder(h, pos) }
        }
        // Works only for adapters whose holders are BindingViewHolder; any other holder makes this
        // cast throw.
        return (holder as BindingViewHolder<*, *>).binding as B
    }

    /** Runs the main looper for a second while the debounce and the network work. */
    private fun settle() {
        val end = System.currentTimeMillis() + 1000
        // Checks nothing and always lasts the full second of wall-clock time, which is how the
        // test shows that no answer ever arrives.
        idleUntil { System.currentTimeMillis() > end }
    }

    /**
     * A list with no adapter yet counts as 0, so waits such as count > 0 keep polling until one is
     * attached.
     */
    private fun count(rv: RecyclerView) = rv.adapter?.itemCount ?: 0

    private fun type(f: FragmentSearch, text: String) {
        // Clicks the language toggle when its label reads EN, so the next line can index the
        // English alphanumeric keys.
        if (f.binding.searchLang.text == "EN") f.binding.searchLang.performClick()
        // Each character's key sits at its index in englishAlphanumericList. Typing "ROA" finds
        // the uppercase entries, yet the input shows "roa". A character missing from the list
        // gives index -1, and the lookup fails.
        for (c in text) item<ViewDataBinding>(f.binding.keyboardList, englishAlphanumericList().indexOf(c.toString())).root.performClick()
    }

    private fun erase(f: FragmentSearch) {
        // The length is read once, so there is one backspace click per character: three clicks
        // empty "roa".
        repeat(f.binding.searchInput.text.length) { f.binding.backspaceIcon.performClick() }
    }

    private fun search(f: FragmentSearch, text: String) {
        // Without this reset, the wait below would pass at once on the previous query's answer,
        // for example "SAR" right after "ROA".
        f.viewModel!!.searchResponseLive.value = null
        type(f, text)
        // Ends on any posted response, including an empty one such as the answer for "ZZZ".
        idleUntil { f.viewModel!!.searchResponseLive.value != null }
    }

    @Test
    fun typedTitleFindsItAndPersonByName() {
        val f = openSearch()
        search(f, "ROA")
        assertEquals("roa", f.binding.searchInput.text.toString())
        assertEquals(View.VISIBLE, f.binding.searchRv.visibility)
        assertEquals(1, count(f.binding.searchRv))
        assertEquals("جاده شمال", item<ContentItemBinding5>(f.binding.searchRv, 0).title.text)
        // No user is signed in here, so the priced title shows its lock to a guest.
        assertEquals(View.VISIBLE, item<ContentItemBinding5>(f.binding.searchRv, 0).contentLock.visibility)

        // The input is emptied first; otherwise the next query would be "roasar".
        erase(f)
        search(f, "SAR")
        assertEquals(1, count(f.binding.personList))
        assertEquals("Sara Rahimi", item<MediaItemBaseBinding>(f.binding.personList, 0).titleText.text)
    }

    @Test
    fun twoLettersDoNotSearchAndNoHitShowsNotFound() {
        val f = openSearch()
        // Two letters only, followed by settle, because no response is expected to arrive.
        type(f, "RO")
        settle()
        assertNull(f.viewModel!!.searchResponseLive.value)
        assertEquals(View.GONE, f.binding.searchRv.visibility)
        assertEquals(View.VISIBLE, f.binding.popularList.visibility)

        erase(f)
        // A query with no hits still posts a non-null response, so search returns and the
        // not-found layout can be checked.
        search(f, "ZZZ")
        assertEquals(View.VISIBLE, f.binding.notFoundLayout.visibility)
        assertEquals(0, count(f.binding.searchRv))
    }

    @Test
    fun emptyQueryShowsPopularContents() {
        val f = openSearch()
        // The popular list loads as soon as the screen opens, without any typing.
        idleUntil { count(f.binding.popularList) > 0 }
        // GetContentList by view count, 18 a page: the series (900 views) first, locked for a guest.
        assertEquals(18, count(f.binding.popularList))
        val first = item<ContentItemBinding5>(f.binding.popularList, 0)
        assertEquals("شهر باران", first.title.text)
        assertEquals(View.VISIBLE, first.contentLock.visibility)
        // The second popular item is free, so it has no lock even for a guest.
        assertEquals(View.GONE, item<ContentItemBinding5>(f.binding.popularList, 1).contentLock.visibility)

        search(f, "ROA")
        // Emptying the query brings the popular list back and hides the results, without waiting
        // for a new response.
        erase(f)
        assertEquals(View.VISIBLE, f.binding.popularList.visibility)
        assertEquals(View.GONE, f.binding.searchRv.visibility)
    }

    @Test
    fun subscriberSeesPricedContentsFree() {
        // Written before openSearch, so the screen already reads the subscription as the string
        // "true" when it first binds items; SubscribeSettingsTest checks the same key.
        AppHarness.app.component.userManager.setPreference(AppHarness.app.getString(R.string.hasSubscription), "true")
        val f = openSearch()
        idleUntil { count(f.binding.popularList) > 0 }
        assertEquals(View.GONE, item<ContentItemBinding5>(f.binding.popularList, 0).contentLock.visibility)
        search(f, "ROA")
        assertEquals(View.GONE, item<ContentItemBinding5>(f.binding.searchRv, 0).contentLock.visibility)
    }

    @Test
    fun chosenResultLandsInHistoryAndSearchesAgain() {
        val f = openSearch()
        search(f, "ROA")
        // Clicking the first result's divider view opens FragmentDetails and records the query.
        item<ContentItemBinding5>(f.binding.searchRv, 0).divider.performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is FragmentDetails } }
        val prefs = AppHarness.app.component.preferencesManager
        // History is stored as JSON under TV_LOCAL_SEARCH_HISTORY, holding the lowercased query.
        assertEquals("""{"searches":[{"title":"roa"}]}""", prefs.getString(SettingsItem.AppSettingsKey.TV_LOCAL_SEARCH_HISTORY.key, null))
        assertEquals(1, count(f.binding.historyList))
        assertEquals(View.VISIBLE, f.binding.clearHistory.visibility)

        erase(f)
        // Cleared so that the wait below proves the history tap ran a new search.
        f.viewModel!!.searchResponseLive.value = null
        item<TitleBinding2>(f.binding.historyList, 0).title.performClick()
        // A history tap fills the input at once, before the answer arrives.
        assertEquals("roa", f.binding.searchInput.text.toString())
        idleUntil { f.viewModel!!.searchResponseLive.value != null }
        assertEquals(1, count(f.binding.searchRv))

        // Clearing asks first; yes empties the history.
        f.binding.clearHistory.performClick()
        idleUntil { f.childFragmentManager.findFragmentByTag("GeneralDialogFragment")?.view != null }
        val dialog = f.childFragmentManager.findFragmentByTag("GeneralDialogFragment") as SimpleDialogFragment
        // The history is still intact while the dialog asks, so nothing is removed before the
        // answer.
        assertEquals(1, count(f.binding.historyList))
        button(dialog.requireView(), f.getString(R.string.yes)).performClick()
        idleUntil { count(f.binding.historyList) == 0 }
        assertEquals(View.GONE, f.binding.clearHistory.visibility)
    }

    private fun button(root: View, text: String): View =
        ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single()

    @Test
    fun searchResultsPageAsTheyScroll() {
        val f = openSearch()
        search(f, "SHO")
        // "SHO" matches more titles than one page of 18 holds.
        assertEquals(18, count(f.binding.searchRv))
        f.binding.searchRv.scrollToPosition(17)
        // Scrolling to the last loaded row, 17, fetches the next page, which brings the stub's 19
        // matches into the list.
        idleUntil { count(f.binding.searchRv) == 19 }

        // A further letter starts over from the new query's first page.
        search(f, "R")
        // The extra second lets any late page settle, so the count reflects only the new query's
        // first page.
        settle()
        assertEquals("shor", f.binding.searchInput.text.toString())
        assertEquals(18, count(f.binding.searchRv))
    }

    @Test
    fun starDetailsListThePersonsContentsAndPage() {
        val f = openSearch()
        search(f, "KAM")
        // The first person for "KAM" is opened by clicking its focusView.
        item<MediaItemBaseBinding>(f.binding.personList, 0).focusView.performClick()
        var star: StarDetailsFragment? = null
        idleUntil {
            star = activity.supportFragmentManager.findFragmentByTag("fragmentStarDetails") as StarDetailsFragment?
            (star?.view != null) && count(star!!.binding.rvMovies) > 0
        }
        val s = star!!
        assertEquals("Kamran Parsa", s.binding.person!!.englishName)
        // The person's contents come highest number first, so the last of the 19 items is the one
        // numbered 1.
        assertEquals("فیلم کوتاه 19", item<ContentCardBinding>(s.binding.rvMovies, 0).titleText.text)
        // Position 15 is close enough to the end to fetch the next page.
        s.binding.rvMovies.scrollToPosition(15)
        idleUntil { count(s.binding.rvMovies) == 19 }
        assertEquals("فیلم کوتاه 1", item<ContentCardBinding>(s.binding.rvMovies, 18).titleText.text)

        item<ContentCardBinding>(s.binding.rvMovies, 0).overlay.performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is FragmentDetails } }
    }
}
