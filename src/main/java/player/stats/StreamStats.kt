package player.stats

import java.net.URL

/** A snapshot of the stream taken by StatsOverlay: what it shows, and what error reports send. */
data class StreamStats(
    val state: String,
    val totalMb: Int,
    val throughputKbps: Long,
    val droppedFrames: Int,
    val operator: String?,
    val sourceChannel: String?,
    val availMemMb: Long,
    val totalMemMb: Long,
    val bitrateKbps: Int?,
    val width: Int?,
    val height: Int?,
    val streamUrl: URL?,
    val note: String?,
)
