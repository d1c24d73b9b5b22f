package app.dortatro

/** One program of the app's home-screen channel, as MainViewModel builds it from a section's rows. */
data class TvContentItem(
    val id: Long,
    val title: String?,
    val description: String?,
    val landscapeImage: String,
    val portraitImage: String,
    val previewVideoUrl: String,
    val intentUri: String,
    val genre: String,
    val duration: Long,
    val lastPosition: Long
)
