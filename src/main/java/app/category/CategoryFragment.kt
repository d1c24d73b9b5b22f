/*
 * Shows a TV grid of categories with a movies tab and a series tab, loads the chosen type through
 * CategoryViewModel and renders the list it posts. onViewCreated fixes the order: the view model
 * is built, then the views and the progress dialog, then the observers, then the first fetch. Tab
 * clicks refetch and reset selectedIndex, and item focus updates it. The root layout's focus
 * listener uses it to send focus back into the grid.
 */
package app.category

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.BindingAdapter
import app.callback.CallbackPair
import app.databinding.CategoriesBaseBinding
import app.databinding.IconTextBinding
import factory.ViewModelFactory
import app.request.BaseFragment
import app.settings.AppUtils
import app.settings.createSimpleProgressDialog
import com.bumptech.glide.Glide
import com.quaretia.app.tv.R
import org.sollador.android.model.response.CategoryListItem
import org.sollador.android.model.response.Sections
import org.sollador.android.ui.activity.main.ActivityMain
import org.sollador.android.util.helper.CustomGridLayoutManager

class CategoryFragment : BaseFragment<CategoriesBaseBinding, CategoryViewModel>(){


    /**
     * Must be set before onViewCreated, which calls create on it; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModelFactoryActivity: ViewModelFactory<CategoryViewModel>

    override fun getLayoutId() = R.layout.fragment_category

    override fun onDestroy() {
        super.onDestroy()
        // Runs the callback registered through setOnDestroyCallback, if one was set.
        onDestroyCallback?.invoke()
    }
    /**
     * Grid position of the last focused item; reset to 0 whenever the tab changes.
     */
    private var selectedIndex = 0
    private var layoutManager: CustomGridLayoutManager? = null
    private var onDestroyCallback: (() -> Unit)? = null
    /**
     * Created in setupViews, so fetchCategories and the error observer work only after setupViews
     * has run.
     */
    lateinit var progressDialog: Dialog
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = mViewModelFactoryActivity.create(this, CategoryViewModel::class)
        setupViews()
        observeViewModel()
        // Type 6 matches the movies tab, which setupViews marks as selected.
        fetchCategories(6)
    }
    fun setupViews() {
        progressDialog = requireContext().createSimpleProgressDialog()

        // When the root layout takes focus, it passes the grid and the remembered index to
        // requestChildFocus, so focus returning to this screen aims at the last focused item.
        binding.rootLayout.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                requestChildFocus(binding.rvCategories, selectedIndex, R.id.linearLayoutCompat)
            }
        }

        binding.series.apply {
            nextFocusDownId = binding.rvCategories.id
            setOnClickListener {
                // A click on the tab that is already selected does nothing, so the same request is
                // not repeated.
                if (!isSelected) {
                    selectedIndex = 0
                    fetchCategories(7)
                    binding.series.isSelected = true
                    binding.movies.isSelected = false
                }
            }
        }

        binding.movies.apply {
            isSelected = true
            nextFocusDownId = binding.rvCategories.id
            setOnClickListener {
                if (!isSelected) {
                    selectedIndex = 0
                    fetchCategories(6)
                    binding.movies.isSelected = true
                    binding.series.isSelected = false
                }
            }
        }

        // Six columns, vertical, not reversed; built once and reused by every showCategories call.
        layoutManager = CustomGridLayoutManager(
            context,
            6,
            LinearLayoutManager.VERTICAL,
            false
        )
    }

    // Loads the categories of the given type: 6 for movies, 7 for series
    fun fetchCategories(id: Int) {
        viewModel?.loadCategories(
            CallbackPair({ progressDialog.show() }, { progressDialog.dismiss() }),
            id
        )
    }

    fun observeViewModel() {
        // An error closes the dialog if it is still open and shows the message, or "error" when
        // there is none.
        viewModel?.getErrorSubject()?.observe(viewLifecycleOwner) {
            if (progressDialog.isShowing) progressDialog.dismiss()
            AppUtils.showToast(requireActivity(), it.message ?: "error")
        }

        viewModel?.getCategories()?.observe(viewLifecycleOwner) {
            showCategories(it)
        }
    }

    private fun showCategories(categories: List<CategoryListItem>) {
        binding.rvCategories.apply {
            // Posted 200 ms later, so focus is requested after the layout manager and adapter
            // below are set.
            handler.postDelayed({
                requestFocus()
            }, 200L)
            layoutManager = this@CategoryFragment.layoutManager
            adapter = BindingAdapter(
                context,
                categories,
                intArrayOf(R.layout.item_list_category_stroke_new)
            ) { item: CategoryListItem, position: Int, binder: IconTextBinding ->
                binder.container.apply {
                    // Up always leads to the movies tab and right to the side menu, whichever tab
                    // is selected.
                    nextFocusUpId = binding.movies.id
                    nextFocusRightId = activityId
                    setOnClickListener {
                        (activity as ActivityMain).openShowMore(
                            Sections(
                                item.title,
                                item.categoryID,
                                null,
                                null,
                                null,
                                2
                            )
                        )
                    }
                    // Keeps selectedIndex in step with focus so the root focus listener can
                    // restore it.
                    setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) selectedIndex = position
                    }
                }
                with(binder.textView) {
                    text = item.title
                }
                Glide.with(binder.imgIcon).load(item.defaultImage).into(binder.imgIcon)
            }
        }
    }
    /**
     * Throws ClassCastException if the host is any activity other than ActivityMain; the item
     * click cast has the same rule.
     */
    private val activityId: Int
    get() = (activity as ActivityMain).sideMenu.id

    fun setOnDestroyCallback(callback: () -> Unit) {
        this.onDestroyCallback = callback
    }

    companion object {
        fun newInstance() = CategoryFragment()
    }
}
