/*
 * Shows a TV player settings screen of D-pad lists for quality, audio language, subtitle track,
 * subtitle size, subtitle color and next-video suggestion, plus an optional subscription button,
 * and reports each choice to the host through nullable callbacks. newInstance packs the player
 * state into arguments. onViewCreated gets the view model, runs readArguments to fill the lists
 * and indices, and only then builds the button and lists, which read that state. Each list keeps a
 * selected index, changed by its row click handler, and a last focused row, to which the list's
 * focus listener returns focus.
 */
package app.player.settings

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BindingAdapter
import app.databinding.FragmentPlayerSettingsBinding
import app.databinding.LanguageItemBinding
import app.databinding.NextVideoItemBinding
import app.databinding.QualityRadioBindingBase
import app.databinding.SubtitleBaseBinding
import app.databinding.SubtitleColorBinding
import app.databinding.SubtitleSizeItemBinding
import settings.SubscribeSettings
import factory.ViewModelFactory
import app.request.BaseFragment
import playersettings.PlayerSettingsViewModel
import com.quaretia.app.tv.R
import org.sollador.android.model.response.SettingsItem
import org.sollador.android.util.exo.model.Language
import org.sollador.android.util.exo.model.Quality
import org.sollador.android.util.exo.model.Subtitle
import org.sollador.android.util.exo.model.SubtitleColor
import org.sollador.android.util.exo.model.SubtitleSize

class PlayerSettingsFragment : BaseFragment<FragmentPlayerSettingsBinding, PlayerSettingsViewModel>() {

    ////////////////// vars
    lateinit var mViewModelFactoryActivity: ViewModelFactory<PlayerSettingsViewModel>

    /**
     * Row of the language list that last held focus; onLanguageListFocus sends focus back there
     * when the list itself gets focus.
     */
    private var languageFocusPosition = 0
    /**
     * Index of the chosen language row, taken from the last input entry marked selected, or 0 when
     * none is.
     */
    private var selectedLanguageIndex = 0
    private var languages: ArrayList<Language> = ArrayList()
    /**
     * Receives the clicked row index, which equals the index in the input list because languages
     * are copied without filtering.
     */
    var onLanguageChanged: ((position: Int) -> Unit)? = null

    private var qualityFocusPosition = 0
    /**
     * Written to preferences by saveQualitySetting on every click, as a row index rather than a
     * quality value.
     */
    private var selectedQualityIndex = 0
    private var qualities: ArrayList<Quality> = ArrayList()
    var onQualityChanged: ((position: Int) -> Unit)? = null

    private var subtitleFocusPosition = 0
    private var selectedSubtitleIndex = 0
    /**
     * Input subtitles with later entries of an already seen name dropped, so row indices can
     * differ from the player's; subtitlePositions maps them back.
     */
    private var subtitles: ArrayList<Subtitle> = ArrayList()
    // Position in the player's full subtitle list of each row kept in subtitles.
    private val subtitlePositions = ArrayList<Int>()
    /**
     * Also the fallback for a missing size argument in readArguments, and equal to the middle size
     * option.
     */
    private var subtitleSize = 0.08F    //default
    private var subtitleStyle = 1       //default
    /**
     * isActive comes from the clicked subtitle's label being non-empty; position is in the
     * player's full list, not the row index.
     */
    var onSubtitleChanged: ((isActive: Boolean, position: Int) -> Unit)? = null

    /**
     * Sizes are matched by exact float equality in readArguments, so a stored size such as 0.07F
     * marks no option.
     */
    private val subtitleSizeOptions by lazy {
        arrayListOf(
            SubtitleSize("کوچک", 0.05F),
            SubtitleSize("متوسط", 0.08F),
            SubtitleSize("بزرگ", 0.1F)
        )
    }

    /**
     * The first value of each option is compared with the style argument in readArguments.
     */
    private val subtitleColorOptions by lazy {
        arrayListOf(
            SubtitleColor(0, "سفید"),
            SubtitleColor(1, "زرد"),
            SubtitleColor(2, "با پس زمینه")
        )
    }

    /**
     * Reuses SubtitleColor as a two-way choice; saveNextVideoSetting stores true for index 1.
     */
    private val nextVideoOptions by lazy {
        arrayListOf(
            SubtitleColor(0, "خاموش"),
            SubtitleColor(1, "روشن")
        )
    }
    /**
     * Selected row indices set by readArguments, falling back to 0 when no option matched.
     */
    private var subtitleSizeIndex = 0
    private var subtitleColorIndex = 0
    private var nextVideoIndex = 0

    /**
     * When true, the subscription group is hidden and the rows' focus links route around the
     * button.
     */
    private var halfPrice = false
    var onSubtitleSizeChanged: ((position: Int) -> Unit)? = null
    var onSubtitleColorChanged: ((position: Int) -> Unit)? = null
    var onNextVideoChanged: ((position: Int) -> Unit)? = null

    /**
     * Set in readArguments; the subtitle rows read the same argument through each track's
     * defaultTrack.
     */
    private var subtitleOn = true
    private var subtitleSizeFocusPosition = 0
    private var subtitleColorFocusPosition = 0
    private var nextVideoFocusPosition = 0
    private var isDubbed = true

    /**
     * Invoked by the subscription button's click handler.
     */
    var onCloseClick: (() -> Unit)? = null
    /**
     * Invoked from onDestroy after the base class has run.
     */
    var onDismiss: (() -> Unit)? = null


    ////////////////// functions

    private fun onBackClick(view: View) {
        // The view parameter goes unused; it is there so this method fits the click listener as a
        // method reference.
        onCloseClick?.invoke()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_player_settings
    }

    override fun onDestroy() {
        super.onDestroy()
        onDismiss?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before readArguments, which reads the view model's preferences manager to pick
        // the next-video option; readArguments in turn must come before the button and lists,
        // which read halfPrice and the copied lists.
        viewModel = mViewModelFactoryActivity.get(this, PlayerSettingsViewModel::class)
        readArguments()
        setupSubscriptionButton()
        setupLists()
    }

    private fun setupSubscriptionButton() {
        binding.groupSubscription.visibility = if (halfPrice) View.GONE else View.VISIBLE
        if (!halfPrice) {
            with(binding.subscribeButton) {
                // Left and up keep focus on the button, so from it the D-pad can leave only
                // rightwards to the color list or down by default search.
                nextFocusLeftId = id
                nextFocusRightId = binding.subtitleColorRv.id
                nextFocusUpId = id
                setOnClickListener(::onBackClick)
            }
        }
    }

    /**
     * The next-video click handler only updates the index and calls onNextVideoChanged, so storing
     * the choice is left to whoever calls this.
     */
    fun saveNextVideoSetting() {
        val value = (nextVideoIndex == 1)
        viewModel?.dataManager?.preferencesManager?.putBoolean(
            SettingsItem.AppSettingsKey.NEXT_VIDEO_SUGGESTION.key, value
        )
    }

    private fun saveQualitySetting() {
        viewModel?.dataManager?.preferencesManager?.putInt(
            context?.getString(R.string.videoSettingQualityValue),
            selectedQualityIndex
        )
    }

    private fun setupLists() {
        setupQualityList()
        setupLanguageList()
        setupSubtitleList()
        setupSubtitleSizeList()
        setupSubtitleColorList()
        setupNextVideoList()

        // Delayed so the quality rows have time to be laid out; before layout
        // findViewHolderForAdapterPosition finds no row and focus would stay on the list itself.
        Handler(Looper.getMainLooper()).postDelayed({
            requestFirstFocus()
        }, 100)
    }

    private fun requestFirstFocus() {
        with(binding) {
            // Focusing the list triggers onQualityListFocus, which moves focus on to the row at
            // qualityFocusPosition, 0 at first.
            qualityRv.requestFocus()
        }
    }

    private fun setupNextVideoList() {
        val recyclerView = binding.nextVideoRv
        // When the list itself takes focus, for example through a row's next-focus id pointing at
        // it, focus is passed on to the last focused row.
        recyclerView.setOnFocusChangeListener { _, hasFocus ->
            onNextVideoListFocus(recyclerView, hasFocus)
        }
        with(recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = BindingAdapter(
                activity, nextVideoOptions, intArrayOf(R.layout.exo_item_next_video_sugestion)
            ) { color: SubtitleColor, position: Int, subBinding: NextVideoItemBinding ->
                subBinding.setVariable(4, color)
                // Clears the old row, selects the new one and redraws both. From index 0, clicking
                // row 1 clears row 0, sets row 1 and reports 1. Clicking the already selected row
                // clears and then resets it, so it stays selected.
                subBinding.root.setOnClickListener {
                    nextVideoOptions[nextVideoIndex].selected = false
                    adapter?.notifyItemChanged(nextVideoIndex)
                    nextVideoIndex = position
                    nextVideoOptions[nextVideoIndex].selected = true
                    adapter?.notifyItemChanged(nextVideoIndex)
                    onNextVideoChanged?.invoke(nextVideoIndex)
                }
                subBinding.container.apply {
                    // Points at this list itself, whose focus listener sends focus back to the
                    // remembered row.
                    setNextFocusLeftId(binding.nextVideoRv.id)
                    setNextFocusRightId(binding.subtitleColorRv.id)
                    // -1 leaves the down direction to the default focus search when halfPrice
                    // hides the button.
                    setNextFocusDownId(if (!halfPrice) binding.subscribeButton.id else -1)
                }
                // Remembered so the list's focus listener can return to this row later.
                subBinding.container.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) nextVideoFocusPosition = position
                }
            }
        }
    }


    private fun setupQualityList() {
        val recyclerView = binding.qualityRv
        recyclerView.setOnFocusChangeListener { _, hasFocus ->
            onQualityListFocus(recyclerView, hasFocus)
        }
        with(recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = BindingAdapter(
                activity, qualities, intArrayOf(R.layout.exo_item_quality_new)
            ) { quality: Quality, position: Int, subBinding: QualityRadioBindingBase ->
                subBinding.setVariable(4, quality)
                // Same select-and-redraw steps as the other lists, but the new index is saved
                // before the host is told.
                subBinding.root.setOnClickListener {
                    qualities[selectedQualityIndex].selected = false
                    adapter?.notifyItemChanged(selectedQualityIndex)
                    selectedQualityIndex = position
                    qualities[selectedQualityIndex].selected = true
                    adapter?.notifyItemChanged(selectedQualityIndex)
                    saveQualitySetting()
                    onQualityChanged?.invoke(selectedQualityIndex)
                }
                subBinding.rootContainer.apply {
                    // This is evaluated when each row binds, not when the list is set up, so it
                    // sees the visibility that setupLanguageList sets.
                    setNextFocusLeftId(if (binding.groupLanguageRv.visibility == View.VISIBLE) binding.languageRv.id else binding.settingSubtitleRv.id)
                }
                subBinding.rootContainer.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) qualityFocusPosition = position
                }
            }
        }
    }

    private fun setupSubtitleColorList() {
        val recyclerView = binding.subtitleColorRv
        recyclerView.setOnFocusChangeListener { _, hasFocus ->
            onSubtitleColorListFocus(recyclerView, hasFocus)
        }
        with(recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = BindingAdapter(
                activity, subtitleColorOptions, intArrayOf(R.layout.exo_item_subtitle_color)
            ) { color: SubtitleColor, position: Int, subBinding: SubtitleColorBinding ->
                subBinding.setVariable(4, color)
                subBinding.root.setOnClickListener {
                    subtitleColorOptions[subtitleColorIndex].selected = false
                    adapter?.notifyItemChanged(subtitleColorIndex)
                    subtitleColorIndex = position
                    subtitleColorOptions[subtitleColorIndex].selected = true
                    adapter?.notifyItemChanged(subtitleColorIndex)
                    onSubtitleColorChanged?.invoke(subtitleColorIndex)
                }
                subBinding.rootLayout.apply {
                    // Leads to the subscription button, or to the next-video list when halfPrice
                    // hides the button.
                    setNextFocusLeftId(if (!halfPrice) binding.subscribeButton.id else binding.nextVideoRv.id)
                    setNextFocusRightId(binding.subtitleSizeRv.id)
                }
                subBinding.rootLayout.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) subtitleColorFocusPosition = position
                }
            }
        }
    }

    private fun setupSubtitleSizeList() {
        val recyclerView = binding.subtitleSizeRv
        recyclerView.setOnFocusChangeListener { _, hasFocus ->
            onSubtitleSizeListFocus(recyclerView, hasFocus)
        }
        with(recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = BindingAdapter(
                activity, subtitleSizeOptions, intArrayOf(R.layout.exo_item_subtitle_size)
            ) { size: SubtitleSize, position: Int, subBinding: SubtitleSizeItemBinding ->
                subBinding.setVariable(4, size)
                subBinding.root.setOnClickListener {
                    subtitleSizeOptions[subtitleSizeIndex].selected = false
                    adapter?.notifyItemChanged(subtitleSizeIndex)
                    subtitleSizeIndex = position
                    subtitleSizeOptions[subtitleSizeIndex].selected = true
                    adapter?.notifyItemChanged(subtitleSizeIndex)
                    onSubtitleSizeChanged?.invoke(subtitleSizeIndex)
                }
                subBinding.container.apply {
                    setNextFocusLeftId(binding.subtitleColorRv.id)
                    // Going right from size leads to the subtitle track list, continuing the chain
                    // color, size, subtitle.
                    setNextFocusRightId(binding.settingSubtitleRv.id)
                }
                subBinding.container.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) subtitleSizeFocusPosition = position
                }
            }
        }
    }

    private fun onNextVideoListFocus(recyclerView: RecyclerView, hasFocus: Boolean) {
        if (hasFocus)
            // Nothing happens when the remembered row is not bound, for example scrolled off
            // screen; focus then stays on the list.
            recyclerView.findViewHolderForAdapterPosition(nextVideoFocusPosition)?.itemView?.findViewById<ConstraintLayout>(
                R.id.parent_video_setting
            )?.requestFocus()
    }

    private fun onQualityListFocus(recyclerView: RecyclerView, hasFocus: Boolean) {
        if (hasFocus) {
            recyclerView.findViewHolderForAdapterPosition(qualityFocusPosition)?.itemView?.findViewById<ConstraintLayout>(
                R.id.parent_video_setting
            )?.requestFocus()
        }
    }

    private fun onSubtitleColorListFocus(recyclerView: RecyclerView, hasFocus: Boolean) {
        if (hasFocus) {
            recyclerView.findViewHolderForAdapterPosition(subtitleColorFocusPosition)?.itemView?.findViewById<ConstraintLayout>(
                R.id.parent_video_setting
            )?.requestFocus()
        }
    }

    private fun onSubtitleSizeListFocus(recyclerView: RecyclerView, hasFocus: Boolean) {
        if (hasFocus) {
            recyclerView.findViewHolderForAdapterPosition(subtitleSizeFocusPosition)?.itemView?.findViewById<ConstraintLayout>(
                R.id.parent_video_setting
            )?.requestFocus()
        }
    }

    private fun onLanguageListFocus(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Unlike the other lists, focus goes to the whole row view rather than an inner
            // parent_video_setting layout.
            binding.languageRv.findViewHolderForAdapterPosition(languageFocusPosition)?.itemView?.requestFocus()
        }
    }

    private fun setupLanguageList() {
        // With no languages the whole language group is hidden; the quality and subtitle rows
        // check that visibility to pick their focus targets.
        if (languages.size > 0) {
            val recyclerView = binding.languageRv
            binding.languageRv.setOnFocusChangeListener { v, hasFocus ->
                onLanguageListFocus(v, hasFocus)
            }
            with(recyclerView) {
                layoutManager = LinearLayoutManager(context)
                adapter = BindingAdapter(
                    context, languages, intArrayOf(R.layout.exo_item_language)
                ) { language: Language, position: Int, subBinding: LanguageItemBinding ->
                    subBinding.setVariable(4, language)
                    // Rows with a null or empty label show a fixed fallback title; a lone language
                    // was already given that title in readArguments.
                    subBinding.titleText.apply { text = if (language.label.isNullOrEmpty()) "اصلی" else language.label }
                    subBinding.root.setOnClickListener {
                        languages[selectedLanguageIndex].selected = false
                        adapter?.notifyItemChanged(selectedLanguageIndex)
                        selectedLanguageIndex = position
                        languages[selectedLanguageIndex].selected = true
                        adapter?.notifyItemChanged(selectedLanguageIndex)
                        onLanguageChanged?.invoke(position)
                    }
                    subBinding.rootLayout.apply {
                        setNextFocusRightId(binding.qualityRv.id)
                        // Subtitle list when shown, else the next-video list if halfPrice hides
                        // the button, else the button.
                        setNextFocusLeftId(
                            if (binding.settingSubtitleRv.visibility == View.VISIBLE)
                                binding.settingSubtitleRv.id
                            else if (halfPrice) binding.nextVideoRv.id else binding.subscribeButton.id
                        )
                    }
                    subBinding.rootLayout.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) languageFocusPosition = position
                    }
                }
            }
        } else binding.groupLanguageRv.visibility = View.GONE
    }


    private fun onSubtitleListFocus(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding.settingSubtitleRv.findViewHolderForAdapterPosition(subtitleFocusPosition)?.itemView?.requestFocus()
        }
    }

    private fun setupSubtitleList() {
        // With no subtitles, its group, title and hint are all hidden.
        if (subtitles.size > 0) {
            val recyclerView = binding.settingSubtitleRv
            binding.settingSubtitleRv.setOnFocusChangeListener { v, hasFocus ->
                onSubtitleListFocus(v, hasFocus)
            }
            with(recyclerView) {
                layoutManager = LinearLayoutManager(context)
                adapter = BindingAdapter(
                    activity, subtitles, intArrayOf(R.layout.exo_item_subtitle)
                ) { subtitle: Subtitle, position: Int, subBinding: SubtitleBaseBinding ->
                    subBinding.setVariable(4, subtitle)
                    // Every row gets the same defaultTrack value, copied from the subtitle-on
                    // argument in readArguments, so the titles are enabled or disabled together.
                    subBinding.titleText.apply { isEnabled = subtitle.defaultTrack }
                    subBinding.root.setOnClickListener {
                        subtitles[selectedSubtitleIndex].selected = false
                        adapter?.notifyItemChanged(selectedSubtitleIndex)
                        selectedSubtitleIndex = position
                        subtitles[selectedSubtitleIndex].selected = true
                        adapter?.notifyItemChanged(selectedSubtitleIndex)
                        // The subtitle counts as active only when its label is non-empty, and the
                        // label must not be null here. The player gets the position in its own list.
                        onSubtitleChanged?.invoke(subtitle.label!!.isNotEmpty(), subtitlePositions[selectedSubtitleIndex])
                    }
                    subBinding.container.apply {
                        // Right goes to the language list, or straight to quality when the
                        // language group is hidden.
                        setNextFocusRightId(if (binding.groupLanguageRv.visibility == View.VISIBLE) binding.languageRv.id else binding.qualityRv.id)
                        setNextFocusLeftId(binding.subtitleSizeRv.id)
                    }
                    subBinding.container.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) subtitleFocusPosition = position
                    }
                }
            }
        } else {
            binding.groupSubtitleRv.visibility = View.GONE
            binding.subtitleTitle.visibility = View.GONE
            binding.subtitleHint.visibility = View.GONE
        }
    }

    private fun readArguments() {
        arguments?.apply {
            // Entries keep their input order; if several are marked selected, the last one sets
            // the index.
            getParcelableArrayList<Language>("_EXTRA.LANGUAGE_LIST")?.forEachIndexed { position, language ->
                if (language.selected) selectedLanguageIndex = position
                languages.add(language)
            }
            // A lone language gets a fixed label, whatever it carried.
            if (languages.size == 1) languages[0].label = "اصلی"
            getParcelableArrayList<Quality>("_EXTRA.QUALITY_LIST")?.forEachIndexed { position, quality ->
                if (quality.selected) selectedQualityIndex = position
                qualities.add(quality)
            }
            isDubbed = getBoolean("_EXTRA_IS_DUBBED")
            // For names [fa, en, fa], subtitles keeps entries 0 and 1 with subtitlePositions [0,
            // 1]; if entry 2 is selected, selectedSubtitleIndex becomes 0 and row 0 is marked
            // selected. Each entry's defaultTrack is overwritten first.
            getParcelableArrayList<Subtitle>("_EXTRA.SUBTITLE_LIST")?.forEachIndexed { position, sub ->
                sub.defaultTrack = getBoolean("_EXTRA.IS_SUBTITLE_ON")
                // جلوگیری شدن از اضافه شدن زبان های تکراری fa
                if (!subtitles.map { it.name }.contains(sub.name)) subtitles.add(sub).also { subtitlePositions.add(position) }
                // The kept row of that name stands for a selected duplicate.
                if (sub.selected) selectedSubtitleIndex = subtitles.indexOfFirst { it.name == sub.name }.also { subtitles[it].selected = true }
            }
            subtitleOn = getBoolean("_EXTRA.IS_SUBTITLE_ON")
            // Falls back to subtitleSize, still 0.08F here. A value with no exact match marks no
            // option, and coerceAtLeast turns the -1 from indexOfFirst into 0.
            val subSize = getFloat("_EXTRA.SUBTITLE_SIZE", subtitleSize)
            subtitleSizeOptions.find { it.size == subSize }?.selected = true
            subtitleSizeIndex = subtitleSizeOptions.indexOfFirst { it.selected }.coerceAtLeast(0)
            subtitleSize = subSize
            // Matched the same way as size; the fallback 1 selects the second color option.
            val subStyle = getInt("_EXTRA.SUBTITLE_STYLE", 1)
            subtitleColorOptions.find { it.color == subStyle }?.selected = true
            subtitleColorIndex = subtitleColorOptions.indexOfFirst { it.selected }.coerceAtLeast(0)
            subtitleStyle = subStyle
            // Read before the button and lists are built, which is why onViewCreated runs this
            // method first.
            halfPrice = getBoolean("_EXTRA.IS_HALF_PRICE")
        }
        // Check Subscription
        val subscribed =
            SubscribeSettings.isSubscribed(viewModel?.dataManager?.preferencesManager)
        // isSubscribed may give null; then no next-video option is marked and the index stays 0.
        // Otherwise subscribed users get the last option and others the first.
        subscribed?.let {
            if (it) nextVideoOptions.last().selected = true
            else nextVideoOptions.first().selected = true
            nextVideoIndex = if (it) nextVideoOptions.lastIndex else 0
        }
    }

    companion object Factory {
        /**
         * Argument keys must match those read in readArguments exactly, including the dubbed key,
         * which uses an underscore where the others use a dot.
         */
        fun newInstance(
            listLanguage: ArrayList<Language>,
            listQuality: ArrayList<Quality>,
            subtitleOn: Boolean,
            subtitleSize: Float,
            subtitleStyle: Int,
            listSubtitle: ArrayList<Subtitle>,
            dubbed: Boolean,
            halfPrice: Boolean
        ): PlayerSettingsFragment {
            // Arguments are attached before the fragment is shown, so readArguments can find them
            // in onViewCreated.
            return PlayerSettingsFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("_EXTRA.LANGUAGE_LIST", listLanguage)
                    putParcelableArrayList("_EXTRA.QUALITY_LIST", listQuality)
                    putBoolean("_EXTRA.IS_SUBTITLE_ON", subtitleOn)
                    putFloat("_EXTRA.SUBTITLE_SIZE", subtitleSize)
                    putInt("_EXTRA.SUBTITLE_STYLE", subtitleStyle)
                    putParcelableArrayList("_EXTRA.SUBTITLE_LIST", listSubtitle)
                    putBoolean("_EXTRA_IS_DUBBED", dubbed)
                    putBoolean("_EXTRA.IS_HALF_PRICE", halfPrice)
                }
            }
        }

    }

}
