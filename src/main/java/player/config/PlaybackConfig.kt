package player.config

import android.graphics.Typeface
import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.util.MimeTypes
import org.sollador.android.model.local.QualityLabel
import org.sollador.android.util.exo.model.Language
import org.sollador.android.util.exo.model.Quality
import org.sollador.android.util.exo.model.Subtitle
import org.sollador.android.util.exo.model.SubtitleStyle
import org.sollador.android.util.exo.ui.ExoPlayerView

/**
 * What ExoPlayerView plays and how: the queued items, their track lists and the choices made on
 * them, the request headers and the caption look. An index of -1 means nothing is selected yet.
 */
class PlaybackConfig {
    enum class MediaTagType(val label: String) { PRE_ROLL("PRE_ROLL"), CONTENT("CONTENT") }

    var resizeMode = 3
    val languages = ArrayList<Language>()
    val qualities = ArrayList<Quality>()
    val subtitles = ArrayList<Subtitle>()
    var subtitleStyle: SubtitleStyle = ExoPlayerView.whiteSubtitleStyle
    var selectedLanguage = -1
    var selectedQuality = -1
    var selectedSubtitle = -1
    var selectedLanguageTemp = 0
    var selectedQualityTemp = 0
    var qualityLabels: ArrayList<QualityLabel>? = ArrayList()
    var subtitleTextSize = 0.05f
    val headers = LinkedHashMap<String, String>()
    var isHls = false
    /** An HLS content is queued: its quality and language lists come from the stream's tracks. */
    var isCached = false
    /** The items are local files, read without the request headers. */
    var isOffline = false
    var isLoading = false
    /** Subtitles are on. */
    var subtitlesOn = false
    var isFullScreen = false
    var mediaItemChanged = false
    var title: String? = null
    var typeface: Typeface? = null
    /** A position (ms) to seek to once the content is ready. */
    var timestamp: Long? = null
    var preRollItem: MediaItem.Builder? = null
    /** One item per progressive quality, in the order of qualities, or the one HLS item. */
    var mediaItems: ArrayList<MediaItem.Builder>? = null

    fun putHeader(key: String, value: String) {
        headers[key] = value
    }

    /** The roll's id is its media id, so the roll can be told from the item when it starts. */
    fun setPreRoll(path: String, id: Int?) {
        preRollItem = MediaItem.Builder().setUri(path).setTag(MediaTagType.PRE_ROLL.label)
            .apply { if (id != null) setMediaId(id.toString()) }
    }

    fun addQuality(path: String, size: Int, title: String?) {
        qualities.add(Quality(label = title ?: "$size", mimeType = MimeTypes.VIDEO_MP4, url = Uri.parse(path), height = size))
        addItem(MediaItem.Builder().setUri(path).setTag(MediaTagType.CONTENT.label))
    }

    fun addHlsSource(path: String) {
        isHls = true
        isCached = true
        addItem(MediaItem.Builder().setUri(path).setMimeType(MimeTypes.APPLICATION_M3U8).setTag(MediaTagType.CONTENT.label))
    }

    private fun addItem(item: MediaItem.Builder) {
        mediaItems = (mediaItems ?: ArrayList()).apply { add(item) }
    }

    fun addSubtitle(subtitle: Subtitle) {
        subtitles.add(subtitle)
    }

    fun addLanguage(language: Language) {
        languages.add(language)
    }

    /** Forgets the queued items and their tracks; headers and caption settings stay. */
    fun reset() {
        preRollItem = null
        mediaItems = null
        languages.clear()
        qualities.clear()
        subtitles.clear()
        selectedLanguage = -1
        selectedQuality = -1
        selectedSubtitle = -1
        isHls = false
        isCached = false
        isLoading = false
        mediaItemChanged = false
        title = null
        timestamp = null
    }
}
