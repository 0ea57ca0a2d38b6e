package app.dispatch

import analytics.SimpleEvent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import callbacks.Relay
import engine.CompositeTimeline
import engine.DecoderStats
import engine.EventTime
import engine.PlaybackSnapshot
import engine.PlaybackUpdate
import engine.PlayerCore
import engine.SizeChangedEvent
import engine.SourceHolder
import events.EventDispatcher
import events.EventInfo
import events.PlayerListener
import events.RendererHost
import media.MediaTimeline
import media.TrackFormat
import media.VideoDimensions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playlist.PlaylistEntry
import playlist.PlaylistSession
import playlist.RefreshTask
import source.PeriodKey
import tasks.EventTask
import tracker.PlaylistBundle

@RunWith(RobolectricTestRunner::class)
class MediaOpcodesTest {
    private val unset = -9223372036854775807L
    private val first = MediaTimeline(mapOf("p0" to 500_000L))
    private val second = MediaTimeline(mapOf("p1" to 0L))
    private val timeline = CompositeTimeline(first, second)
    private val holders = listOf(SourceHolder(), SourceHolder())
    private val player = PlayerCore(PlaybackSnapshot(timeline, PeriodKey("p0"), 0L, 1_000_000L), holders)

    private fun post(target: Any?, payload: Any?, opcode: Int) {
        Handler(Looper.getMainLooper()).post(TaskDispatcher(target, payload, opcode))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun update(snapshot: PlaybackSnapshot, discontinuity: Boolean, reason: Int = 0): List<Any?> {
        post(player, PlaybackUpdate(snapshot, 0, discontinuity, reason), 5)
        return player.playbackUpdates.last()
    }

    @Test
    fun playbackUpdateAppliesOnceAcknowledged() {
        player.pendingAcks = 1
        val seek = PlaybackSnapshot(timeline, PeriodKey("p0"), 2_000_000L, 2_000_000L)
        post(player, PlaybackUpdate(seek, 0, true, 3), 5)
        assertTrue(player.hasPendingDiscontinuity && player.playbackUpdates.isEmpty())
        post(player, PlaybackUpdate(seek, 1, false, 0), 5)
        assertEquals(listOf(seek, 1, true, 3, 2_500_000L, -1, false), player.playbackUpdates.last())
        assertFalse(player.hasPendingDiscontinuity)
        assertSame(first, holders[0].timeline)
        assertSame(second, holders[1].timeline)

        assertEquals(listOf(false, 3, unset), update(seek, false).subList(2, 5))
        val unmoved = PlaybackSnapshot(timeline, PeriodKey("p0"), seek.positionUs, 0L)
        assertEquals(listOf(false, 0, unset), update(unmoved, true).subList(2, 5))
        assertEquals(2_000_000L, update(PlaybackSnapshot(timeline, PeriodKey("p0", 0), 2_000_000L, 0L), true)[4])
        player.maskingIndex = 4
        assertEquals(700L, update(PlaybackSnapshot(MediaTimeline(emptyMap()), PeriodKey("p0"), 700L, 0L), true, 1)[4])
        assertEquals(listOf<Any>(-1, 0L), listOf(player.maskingIndex, player.maskingPositionMs))
    }

    @Test
    fun videoOpcodesStoreAndReport() {
        val dispatcher = EventDispatcher(null, PlayerListener(player))
        val reading = EventTime(PeriodKey("reading"))
        player.analytics.queue.readingPeriod = reading.period
        player.analytics.queue.playingPeriod = PeriodKey("playing")
        post(dispatcher, DecoderStats(), 6)
        val size = VideoDimensions(640, 360)
        post(dispatcher, size, 25)
        val format = TrackFormat("video/avc")
        post(dispatcher, format, 26)
        assertSame(format, player.videoFormat)
        val stats = DecoderStats()
        post(dispatcher, stats, 27)
        assertSame(size, player.videoSize)
        assertNull(player.videoFormat)
        assertEquals(listOf(25 to SizeChangedEvent(size)), player.listeners.queued)
        assertEquals(
            listOf(
                Triple(reading, 1013, SimpleEvent(16)),
                Triple(EventTime(PeriodKey("playing")), 1017, SimpleEvent(18)),
                Triple(reading, 1020, EventTask(reading, stats, 14))
            ),
            player.analytics.sent
        )
    }

    @Test
    fun relayedEventsAndPlaylistLoads() {
        val listener = PlayerListener(player)
        val relay = Relay(24)
        val info = EventInfo()
        relay.host = RendererHost(EventDispatcher(Handler(Looper.getMainLooper()), listener))
        post(relay, info, 7)
        relay.host = RendererHost(EventDispatcher(null, listener))
        post(relay, EventInfo(), 7)
        assertEquals(listOf(2 to info), listener.received)

        val uri = Uri.parse("https://media.example/main.m3u8")
        val bundle = PlaylistBundle(uri)
        relay.host = PlaylistSession().apply { tracker.bundles[uri] = bundle }
        post(RefreshTask(relay), PlaylistEntry(uri), 8)
        bundle.loadPending = true
        val next = Uri.parse("https://media.example/next.m3u8")
        post(bundle, next, 9)
        assertFalse(bundle.loadPending)
        assertEquals(listOf(uri, next), bundle.loads)
    }
}
