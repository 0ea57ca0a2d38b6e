/*
 * Runs one of many unrelated deferred actions as a Runnable, choosing the branch by the integer
 * opcode and casting the untyped target and payload to the types that branch expects. Callers must
 * pair each opcode with matching argument types; a mismatch fails at run time with a
 * ClassCastException, and a null where a branch uses !! fails with a NullPointerException. Many
 * branches are short forwarding calls. The larger ones cancel unfinished work rows read from a
 * Room database, merge a playback update into a player, parse an incoming RTSP message and either
 * resolve a pending request or answer the server, and start a shared background Flutter engine for
 * a download worker. Nothing is kept between runs except what the branches write into the objects
 * passed in.
 */
package app.dispatch

import adapters.ValueConsumer
import analytics.SimpleEvent
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import androidx.work.impl.WorkDatabase
import backpress.BackDispatcher
import backpress.BackInvokerHost
import callbacks.Relay
import collect.ArrayBackedList
import collect.CompactMap
import collect.FixedList
import collect.ListAssembler
import com.adobe.marketing.mobile.internal.configuration.ConfigurationExtension
import com.dynatrace.android.agent.PigeonEventSink
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.`RemoteConfigKt$configUpdates$1$registration$1`
import engine.CompositeTimeline
import engine.DecoderStats
import engine.PlaybackSnapshot
import engine.PlaybackUpdate
import engine.PlayerCore
import engine.SizeChangedEvent
import engine.SourceHolder
import events.DispatchTask
import events.EventDispatcher
import events.EventInfo
import events.RendererHost
import flows.UpdateScope
import fonts.FontCallback
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.camera.media.ImageStreamReader
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.view.FlutterCallbackInformation
import java.io.InputStream
import java.io.OutputStream
import java.util.Arrays
import java.util.Locale
import java.util.UUID
import listeners.OutcomeListener
import media.MediaTimeline
import media.ParseFailure
import media.TrackFormat
import media.VideoDimensions
import messaging.CompletionSource
import org.apache.tika.embedder.ExternalEmbedder
import output.OutputItem
import playlist.PlaylistEntry
import playlist.PlaylistSession
import playlist.RefreshTask
import replies.PendingReply
import requests.MessageSender
import results.TaskOutcome
import rtsp.KeepAlive
import rtsp.PendingRequest
import rtsp.PlayRange
import rtsp.RtpInfoParser
import rtsp.RtspClient
import rtsp.RtspHeaders
import rtsp.RtspText
import rtsp.SdpParser
import rtsp.StreamWriter
import rtsp.TransportRejectedException
import sessions.SessionException
import shared.Envelope
import shared.SessionCallbacks
import shared.StoredValue
import source.OutputSink
import source.PeriodKey
import tasks.EventTask
import text.LineJoiner
import tracker.PlaylistBundle
import util.Checks
import util.MediaUtil
import util.Receiver
import util.ValueSource
import vn.hunghd.flutterdownloader.DownloadWorker
import work.CancelWork
import work.SerialRunner
import workmanager.WorkController

/** Runs one of several deferred tasks, selected by [opcode], on [target] and [payload]. */
class TaskDispatcher(
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
    @JvmField val opcode: Int
) : Runnable {

    constructor(target: Any?, payload: Any?, extra: Any?, opcode: Int) : this(target, payload, opcode)

    /**
     * Nothing is returned, so every result travels through the called objects and callbacks. Casts
     * written as Type? let a null through to the callee, while !! turns a null into an immediate
     * NullPointerException.
     */
    override fun run() {
        when (opcode) {
            // Completes the reply's result with the list. A null list is passed through, but a
            // null reply throws.
            0 -> {
                val reply = target as ListReply?
                val items = payload as ArrayList<*>?
                reply!!.result.success(items)
            }
            1 -> {
                // Notifies the listeners in list order. An element that is not an OutcomeListener
                // throws and stops the loop, so the listeners after it are skipped. A null outcome
                // throws only when the first listener is reached, so an empty list tolerates it.
                val outcomeListeners = target as List<*>?
                val outcome = payload as TaskOutcome?
                for (listener in outcomeListeners!!) {
                    (listener as OutcomeListener).onOutcome(outcome!!.exception)
                }
            }
            // Cancels every work spec whose state is outside the listed set, then records when
            // this was done.
            2 -> {
                val database = target as WorkDatabase?
                val manager = payload as WorkController?
                val specQueries = database!!.workSpecDao()
                // The query has no bind arguments. The acquired query object is pooled by Room and
                // is given back through release in the finally block.
                val query = RoomSQLiteQuery.acquire(0, "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5)")
                val roomDatabase = specQueries.database
                // Room requires that a blocking query is not run inside a suspending transaction;
                // calling this branch from one throws here.
                roomDatabase.assertNotSuspendingTransaction()
                val cursor = DBUtil.query(roomDatabase, query, false)
                // All ids are read into memory first, so the cursor and the query are released
                // before any cancellation runs. The list is sized from the cursor count; for
                // example, three matching rows give a list of capacity three.
                val ids = try {
                    val list = ArrayList<String?>(cursor.count)
                    while (cursor.moveToNext()) {
                        // Column 0 is the only column the query selects.
                        list.add(cursor.getString(0))
                    }
                    list
                } finally {
                    cursor.close()
                    query.release()
                }
                // Each id is cancelled separately through the same controller. An empty result
                // cancels nothing, but the time below is still recorded.
                for (id in ids) {
                    CancelWork.cancelById(id, manager)
                }
                // Stores the current wall-clock time in milliseconds under this preference key,
                // whether or not any id was found.
                database.preferenceDao().insertValue(StoredValue("last_cancel_all_time_ms", System.currentTimeMillis()))
            }
            3 -> {
                val manager = target as WorkController?
                val id = (payload as UUID?)!!.toString()
                CancelWork.cancelById(id, manager)
            }
            4 -> {
                // Pulls the current value from the source and hands it to the consumer; both must
                // be non-null.
                val valueSource = target as ValueSource?
                (payload as ValueConsumer?)!!.deliver(valueSource!!.current())
            }
            // Merges one engine update into the player. Acknowledged operations are subtracted, a
            // reported discontinuity is remembered, and the snapshot is applied only once no
            // acknowledgements remain outstanding.
            5 -> {
                // The start position begins as the same sentinel that is passed when no
                // discontinuity applies.
                var startPosition = -9223372036854775807L
                val player = target as PlayerCore?
                val update = payload as PlaybackUpdate?
                player!!.pendingAcks -= update!!.acks
                // A discontinuity stays pending across updates, so one flagged by an earlier
                // unapplied update is still honoured when the count reaches zero. The reason is
                // overwritten by the latest flagged update.
                if (update.hasDiscontinuity) {
                    player.discontinuityReason = update.discontinuityReason
                    player.hasPendingDiscontinuity = true
                }
                if (player.pendingAcks == 0) {
                    val timeline = (update.snapshot as PlaybackSnapshot?)!!.timeline
                    // Only a change from a non-empty timeline to an empty one resets the masking
                    // index to -1 and the masking position to 0.
                    if (!player.snapshot.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingIndex = -1
                        player.maskingPositionMs = 0L
                    }
                    if (!timeline.isEmpty()) {
                        // A non-empty timeline must be a CompositeTimeline. checkState throws if
                        // its child count differs from the holder count, for example three
                        // children for two holders.
                        val timelines = Arrays.asList(*(timeline as CompositeTimeline).timelines)
                        Checks.checkState(timelines.size == player.holders.size)
                        // Holder i receives child timeline i, so holder order must match the
                        // composite's child order.
                        for (i in 0 until timelines.size) {
                            (player.holders[i] as SourceHolder).timeline = timelines[i] as MediaTimeline
                        }
                    }
                    val discontinuity: Boolean
                    if (player.hasPendingDiscontinuity) {
                        val snapshot = update.snapshot as PlaybackSnapshot
                        // A discontinuity is reported unless the new snapshot has the same period
                        // key and its requested position equals the player's current position. For
                        // example, the same period with a requested 5_000_000 µs against a current
                        // 4_000_000 µs gives true.
                        discontinuity = !(snapshot.periodKey.equals(player.snapshot.periodKey) &&
                            snapshot.requestedPositionUs == player.snapshot.positionUs)
                        if (discontinuity) {
                            // For a non-ad period in a non-empty timeline, the period's offset in
                            // its window is read into the player's reusable period object and
                            // added to the requested position; for example, 2_000_000 plus 500_000
                            // gives 2_500_000. Otherwise the requested position is used unchanged.
                            if (!timeline.isEmpty() && !snapshot.periodKey.isAd()) {
                                val period = player.period
                                timeline.getPeriod(snapshot.periodKey.uid, period)
                                startPosition = snapshot.requestedPositionUs + period.positionInWindowUs
                            } else {
                                startPosition = snapshot.requestedPositionUs
                            }
                        }
                    } else {
                        startPosition = -9223372036854775807L
                        discontinuity = false
                    }
                    // Cleared before applying, so the next batch of updates starts with no pending
                    // discontinuity.
                    player.hasPendingDiscontinuity = false
                    // The stored discontinuity reason is passed even when discontinuity is false,
                    // together with the computed start position.
                    player.updatePlayback(
                        update.snapshot as PlaybackSnapshot?,
                        1,
                        discontinuity,
                        player.discontinuityReason,
                        startPosition,
                        -1,
                        false
                    )
                }
            }
            6 -> {
                val dispatcher = target as EventDispatcher?
                // lock briefly on the stats object before reporting
                synchronized((payload as DecoderStats?)!!) {
                }
                // The collector is reached through the dispatcher's listener and its player, so
                // each of those links must be set.
                val collector = dispatcher!!.listener.player.analytics
                // The event time is computed for the period that the collector's queue is
                // currently reading.
                collector.send(
                    collector.eventTimeFor(collector.queue.readingPeriod as PeriodKey?),
                    1013,
                    SimpleEvent(16)
                )
            }
            // Forwards the event info by posting a new DispatchTask on the renderer host's
            // dispatcher handler. When there is no handler, the event is dropped.
            7 -> {
                val relay = target as Relay?
                val info = payload as EventInfo?
                val dispatcher = (relay!!.host as RendererHost?)!!.eventDispatcher
                val handler = dispatcher.handler
                if (handler != null) {
                    handler.post(DispatchTask(dispatcher, info, 2))
                }
            }
            8 -> {
                // Looks up the bundle for the entry's uri in the session tracker and reloads it. A
                // uri that is missing from the map makes the !! throw a NullPointerException.
                val task = target as RefreshTask?
                val entry = payload as PlaylistEntry?
                ((task!!.relay.host as PlaylistSession?)!!.tracker.bundles.get(entry!!.uri) as PlaylistBundle?)!!.reload(true)
            }
            9 -> {
                val bundle = target as PlaylistBundle?
                val uri = payload as Uri?
                bundle!!.loadPending = false
                bundle.load(uri)
            }
            10 -> {
                ExternalEmbedder.a(target as InputStream?, payload as OutputStream?)
            }
            // Delivers the loaded typeface to the callback. The typeface may be null; the callback
            // may not.
            11 -> {
                (target as FontCallback?)!!.onFontLoaded(payload as Typeface?)
            }
            12 -> {
                // Handles one complete RTSP message split into lines. A first line that matches
                // the status-line pattern is a response, matched to a pending request by CSeq.
                // Anything else is taken as a request from the server and answered with 405.
                val sessionCallbacks = target as SessionCallbacks?
                val lines = payload as FixedList<Any?>?
                val client = sessionCallbacks!!.owner as RtspClient?
                val sender = client!!.sender
                val pending = client.pendingRequests
                val statusLine = RtspText.STATUS_LINE
                // The first line alone decides the direction; an empty line list makes get(0)
                // throw.
                if (statusLine.matcher(lines!!.get(0) as CharSequence).matches()) {
                    // response to one of our requests
                    val matcher = statusLine.matcher(lines.get(0) as CharSequence)
                    Checks.checkArgument(matcher.matches())
                    // Group 1 is parsed as the status code. This runs before the try below, so a
                    // NumberFormatException here is not caught by it.
                    val status = Integer.parseInt(matcher.group(1)!!)
                    val blankIndex = lines.indexOf("")
                    Checks.checkArgument(blankIndex > 0)
                    val headerLines = lines.subList(1, blankIndex)
                    val headerRelay = Relay(24)
                    headerRelay.addLines(headerLines)
                    val headers = RtspHeaders(headerRelay)
                    // The body lines are rejoined with the protocol's line separator.
                    val body = LineJoiner(RtspText.SEPARATOR, 4).join(lines.subList(blankIndex + 1, lines.size))
                    // A missing CSeq header makes the !! throw; this is also outside the try
                    // below.
                    val sequence = Integer.parseInt(headers.get("CSeq")!!)
                    val errorCallback = client.errorCallback
                    // A response whose CSeq matches no pending request is ignored. A matched
                    // request is removed first, so a duplicate response with the same CSeq is
                    // ignored as well.
                    val request = pending.get(sequence) as PendingRequest?
                    if (request != null) {
                        pending.remove(sequence)
                        val method = request.method
                        // Only ParseFailure and IllegalArgumentException raised while handling the
                        // status are turned into a session failure. Other exceptions propagate,
                        // including the IllegalStateException thrown for an unknown method code.
                        try {
                            // A non-200 status is handled in this order: 401 may be retried with
                            // authentication, 461 chooses its exception from the request's
                            // transport, 301 and 302 redirect, and any other status fails the
                            // session with the method name and code.
                            if (status != 200) {
                                if (status != 401) {
                                    if (status != 461) {
                                        if (status != 301 && status != 302) {
                                            val message = RtspText.methodName(method) + " " + status
                                            RtspClient.fail(client, SessionException(message))
                                        } else {
                                            // A redirect resets the state to 0 unless it is -1. It
                                            // then sends a fresh request with code 2 and an Accept
                                            // of application/sdp to the new uri, using credentials
                                            // taken from that uri.
                                            if (client.state != -1) {
                                                client.state = 0
                                            }
                                            val location = headers.get("Location")
                                            if (location == null) {
                                                // A redirect without a Location header is reported
                                                // through the error callback rather than by
                                                // throwing.
                                                errorCallback.fail("Redirection without new location.", null)
                                            } else {
                                                val uri = Uri.parse(location)
                                                client.uri = RtspText.cleanUri(uri)
                                                client.credentials = RtspText.credentialsOf(uri)
                                                sender.send(
                                                    sender.buildRequest(
                                                        2,
                                                        client.sessionId,
                                                        CompactMap.create(1, arrayOf<Any?>("Accept", "application/sdp"), null),
                                                        client.uri
                                                    )
                                                )
                                            }
                                        }
                                    } else {
                                        val message = RtspText.methodName(method) + " " + status
                                        // The rejected request's own Transport header chooses the
                                        // exception: for method 10 without TCP in the header, a
                                        // TransportRejectedException is raised; otherwise a
                                        // SessionException. A request that lacks Transport throws
                                        // a NullPointerException, which is not caught here.
                                        val transport = request.headers.get("Transport")!!
                                        RtspClient.fail(
                                            client,
                                            if (method == 10 && !transport.contains("TCP")) {
                                                TransportRejectedException(message)
                                            } else {
                                                SessionException(message)
                                            }
                                        )
                                    }
                                } else if (client.credentials != null && !client.authRetried) {
                                    // Challenges are read under the canonical header name. Having
                                    // none at all is a ParseFailure, which the catch below turns
                                    // into a session failure.
                                    val challenges = headers.multimap.valuesFor(RtspHeaders.canonical("WWW-Authenticate"))
                                    if (challenges.isEmpty()) {
                                        throw ParseFailure.malformed("Missing WWW-Authenticate header in a 401 response.", null)
                                    }
                                    // Each challenge is parsed and stored in client.auth in turn,
                                    // stopping at the first one with scheme 2. If no challenge has
                                    // that scheme, the last one parsed remains.
                                    var i = 0
                                    while (i < challenges.size) {
                                        val auth = RtspText.parseAuth(challenges.get(i) as String)
                                        client.auth = auth
                                        if (auth.scheme == 2) {
                                            break
                                        }
                                        i++
                                    }
                                    sender.retry()
                                    // Once set, this flag makes a second 401 fall through to
                                    // failure instead of retrying again.
                                    client.authRetried = true
                                } else {
                                    val message = RtspText.methodName(method) + " " + status
                                    RtspClient.fail(client, SessionException(message))
                                }
                            } else {
                                // On 200 the action depends on the request's method code, and the
                                // listed codes need nothing further.
                                when (method) {
                                    1, 3, 7, 8, 9, 11, 12 -> {
                                    }
                                    2 -> {
                                        // The body is parsed as a session description and passed
                                        // on in an Envelope together with the headers.
                                        val description = SdpParser.parse(body)
                                        sessionCallbacks.onDescription(Envelope(15, headers, description, false))
                                    }
                                    4 -> {
                                        // The Public header lists the method codes the server
                                        // supports. The follow-up request with code 2 is sent only
                                        // while no keep-alive exists. It is refused only when the
                                        // list is non-empty and lacks code 2, so an empty list
                                        // still proceeds.
                                        val supported = FixedList.copyOf(RtspText.parseMethods(headers.get("Public")))
                                        if (client.keepAlive == null) {
                                            if (!supported.isEmpty() && !supported.contains(2)) {
                                                errorCallback.fail("DESCRIBE not supported.", null)
                                            } else {
                                                sender.send(
                                                    sender.buildRequest(
                                                        2,
                                                        client.sessionId,
                                                        CompactMap.create(1, arrayOf<Any?>("Accept", "application/sdp"), null),
                                                        client.uri
                                                    )
                                                )
                                            }
                                        }
                                    }
                                    5 -> {
                                        sessionCallbacks.onAcknowledged()
                                    }
                                    6 -> {
                                        // A missing Range header falls back to PlayRange.DEFAULT.
                                        // A malformed RTP-Info is tolerated as an empty track
                                        // list, but errors from parsing Range are caught only by
                                        // the outer catch, which fails the session.
                                        val rangeHeader = headers.get("Range")
                                        val range = if (rangeHeader == null) PlayRange.DEFAULT else PlayRange.parse(rangeHeader)
                                        val trackInfo = try {
                                            val rtpInfo = headers.get("RTP-Info")
                                            if (rtpInfo == null) {
                                                ArrayBackedList.EMPTY
                                            } else {
                                                RtpInfoParser.parse(client.uri, rtpInfo)
                                            }
                                        } catch (e: ParseFailure) {
                                            ArrayBackedList.EMPTY
                                        }
                                        val tracks = FixedList.copyOf(trackInfo)
                                        val state = client.state
                                        // Playback may be entered only from state 1 or 2. Any
                                        // other state throws an IllegalStateException out of this
                                        // handler.
                                        Checks.checkState(state == 1 || state == 2)
                                        client.state = 2
                                        // The keep-alive is created only once, on the first
                                        // playback, and first fires after half the session
                                        // timeout; for example, a 60_000 ms timeout schedules it
                                        // at 30_000 ms. The started flag prevents posting it
                                        // twice.
                                        if (client.keepAlive == null) {
                                            val delayMs = client.timeoutMs / 2L
                                            val keepAlive = KeepAlive(client, delayMs)
                                            client.keepAlive = keepAlive
                                            if (!keepAlive.started) {
                                                keepAlive.started = true
                                                keepAlive.handler.postDelayed(keepAlive, delayMs)
                                            }
                                        }
                                        // The pending seek is reset to the sentinel before the
                                        // listener hears that playback started at the range start,
                                        // converted from ms to µs.
                                        client.pendingSeekUs = -9223372036854775807L
                                        client.listener.onPlaybackStarted(MediaUtil.msToUs(range.startMs), tracks)
                                    }
                                    10 -> {
                                        // Both Session and Transport are required. The parsed
                                        // session header supplies the id and the timeout, the
                                        // state moves to 1 (throwing first if it was -1), and then
                                        // advance runs.
                                        val session = headers.get("Session")
                                        val transport = headers.get("Transport")
                                        if (session == null || transport == null) {
                                            throw ParseFailure.malformed("Missing mandatory session or transport header", null)
                                        }
                                        val sessionHeader = RtspText.parseSession(session)
                                        Checks.checkState(client.state != -1)
                                        client.state = 1
                                        client.sessionId = sessionHeader.id as String?
                                        client.timeoutMs = sessionHeader.timeoutMs
                                        client.advance()
                                    }
                                    else -> throw IllegalStateException()
                                }
                            }
                        } catch (e: ParseFailure) {
                            RtspClient.fail(client, SessionException(e))
                        } catch (e: IllegalArgumentException) {
                            RtspClient.fail(client, SessionException(e))
                        }
                    }
                } else {
                    // request from the server, answered with 405
                    val matcher = RtspText.REQUEST_LINE.matcher(lines.get(0) as CharSequence)
                    Checks.checkArgument(matcher.matches())
                    RtspText.parseMethod(matcher.group(1)!!)
                    Uri.parse(matcher.group(2)!!)
                    val blankIndex = lines.indexOf("")
                    Checks.checkArgument(blankIndex > 0)
                    val headerLines = lines.subList(1, blankIndex)
                    val headerRelay = Relay(24)
                    headerRelay.addLines(headerLines)
                    val headers = RtspHeaders(headerRelay)
                    LineJoiner(RtspText.SEPARATOR, 4).join(lines.subList(blankIndex + 1, lines.size))
                    val sequence = Integer.parseInt(headers.get("CSeq")!!)
                    val owner = sender.attachment as RtspClient?
                    val response = MessageSender(405, RtspHeaders(Relay(sequence, owner!!.userAgent, owner.sessionId)), "")
                    val sentHeaders = response.content as RtspHeaders?
                    val code = response.number
                    Checks.checkArgument(sentHeaders!!.get("CSeq") != null)
                    val responseLines = ListAssembler(4)
                    // The reason phrase is looked up from the code. An unlisted code throws
                    // IllegalArgumentException.
                    val reason = when (code) {
                        200 -> "OK"
                        461 -> "Unsupported Transport"
                        500 -> "Internal Server Error"
                        505 -> "RTSP Version Not Supported"
                        301 -> "Move Permanently"
                        302 -> "Move Temporarily"
                        400 -> "Bad Request"
                        401 -> "Unauthorized"
                        404 -> "Not Found"
                        405 -> "Method Not Allowed"
                        454 -> "Session Not Found"
                        455 -> "Method Not Valid In This State"
                        456 -> "Header Field Not Valid"
                        457 -> "Invalid Range"
                        else -> throw IllegalArgumentException()
                    }
                    // The reply is the status line, then one name: value line per header value in
                    // the order the multimap's keys are iterated, then an empty line and the body.
                    // Locale.US keeps the formatting independent of the device locale.
                    responseLines.add("RTSP/1.0 " + code + " " + reason)
                    val multimap = sentHeaders.multimap
                    val names = multimap.byKey.keys.keyIterator()
                    while (names.hasNext()) {
                        val name = names.next() as String
                        val values = multimap.valuesFor(name)
                        for (i in 0 until values.size) {
                            responseLines.add(String.format(Locale.US, "%s: %s", name, values.get(i)))
                        }
                    }
                    responseLines.add("")
                    responseLines.add(response.attachment as String?)
                    owner.writer.writeLines(responseLines.build())
                    // The sender's number is kept at least one above the server's CSeq; for
                    // example, a server CSeq of 7 with the sender at 5 gives 8.
                    sender.number = Math.max(sender.number, sequence + 1)
                }
            }
            13 -> {
                val writer = target as StreamWriter
                val bytes = payload as ByteArray?
                try {
                    writer.output.write(bytes)
                } catch (e: Exception) {
                    // write failures are ignored
                }
            }
            // Starts one background Flutter engine shared by all download workers through a static
            // field, then binds this worker's method channel to it. The lock ensures that only one
            // caller creates the engine.
            14 -> {
                val worker = target as DownloadWorker
                val context = payload as Context?
                // the background engine is started only once
                synchronized(DownloadWorker.backgroundEngineLock) {
                    if (DownloadWorker.backgroundFlutterEngine == null) {
                        val prefs = context!!.getSharedPreferences("vn.hunghd.downloader.pref", Context.MODE_PRIVATE)
                        // The callback handle is read from shared preferences and defaults to 0
                        // when it was never stored. lookupCallbackInformation resolves the handle
                        // to the Dart callback to run.
                        val callbackHandle = prefs.getLong("callback_dispatcher_handle_key", 0L)
                        DownloadWorker.backgroundFlutterEngine = FlutterEngine(worker.applicationContext, null, false)
                        val information = FlutterCallbackInformation.lookupCallbackInformation(callbackHandle)
                        if (information == null) {
                            worker.log("Fatal: failed to find callback")
                            return
                        }
                        // The Dart callback is executed from the app bundle path, using the
                        // worker's assets.
                        val bundlePath: String = FlutterInjector.instance().flutterLoader().findAppBundlePath()
                        val assets = worker.applicationContext.assets
                        val startedEngine = DownloadWorker.backgroundFlutterEngine
                        if (startedEngine != null) {
                            val dartExecutor = startedEngine.dartExecutor
                            if (dartExecutor != null) {
                                dartExecutor.executeDartCallback(DartExecutor.DartCallback(assets, bundlePath, information))
                            }
                        }
                    }
                }
                // The channel is created outside the lock on whichever engine is stored, so each
                // worker gets its own channel on the one shared engine and handles the calls that
                // come back on it.
                val channel = MethodChannel(DownloadWorker.backgroundFlutterEngine!!.dartExecutor, "vn.hunghd/downloader_background")
                worker.backgroundChannel = channel
                channel.setMethodCallHandler(worker)
            }
            15 -> {
                // Sends the arguments over the background channel only when one has been set;
                // otherwise the call is dropped.
                val worker = target as DownloadWorker?
                val args = payload as ArrayList<*>?
                val channel = worker!!.backgroundChannel
                if (channel != null) {
                    channel.invokeMethod("", args)
                }
            }
            16 -> {
                // The command runs first, and the runner's next task is scheduled even if the
                // command throws, so one failing task does not stall the queue. The exception
                // still propagates to the caller.
                val command = target as Runnable
                val runner = payload as SerialRunner
                try {
                    command.run()
                } finally {
                    runner.scheduleNext()
                }
            }
            // Passes the payload to the receiver unchanged, including null.
            17 -> {
                (target as Receiver?)!!.accept(payload)
            }
            18 -> {
                (target as OutputSink?)!!.consume(payload as OutputItem?)
            }
            19 -> {
                ConfigurationExtension.a(target as ConfigurationExtension?, payload as String?)
            }
            // The unchecked casts are not verified against the generic types; a null payload
            // throws at the non-null Map cast.
            20 -> {
                (target as PigeonEventSink<Map<String, Any>>?)!!.success(payload as Map<String, Any>)
            }
            21 -> {
                UserMetadata.b(target as UserMetadata?, payload as List<*>?)
            }
            22 -> {
                `RemoteConfigKt$configUpdates$1$registration$1`.a(target as UpdateScope?, payload as ConfigUpdate?)
            }
            23 -> {
                // Completes the reply with the payload exactly as given.
                val reply = target as PendingReply?
                reply!!.result.success(payload)
            }
            24 -> {
                BackInvokerHost.`_access$addObserverForBackInvoker`(target as FragmentActivity?, payload as BackDispatcher?)
            }
            25 -> {
                // Stores the new video size on the player and queues a size-changed event for its
                // listeners.
                val dispatcher = target as EventDispatcher?
                val dimensions = payload as VideoDimensions?
                val player = dispatcher!!.listener.player
                player.videoSize = dimensions
                player.listeners.queueEvent(25, SizeChangedEvent(dimensions))
            }
            26 -> {
                // Records the format as the player's current video format and sends an analytics
                // event stamped with the collector's current event time.
                val dispatcher = target as EventDispatcher?
                val format = payload as TrackFormat?
                val player = dispatcher!!.listener.player
                player.videoFormat = format
                val collector = player.analytics
                collector.send(collector.currentEventTime(), 1017, SimpleEvent(18))
            }
            27 -> {
                // Reports the stats in an analytics event timed for the queue's reading period,
                // then clears the player's video format.
                val dispatcher = target as EventDispatcher?
                val stats = payload as DecoderStats?
                // lock briefly on the stats object before reporting
                synchronized(stats!!) {
                }
                val player = dispatcher!!.listener.player
                val collector = player.analytics
                val eventTime = collector.eventTimeFor(collector.queue.readingPeriod as PeriodKey?)
                // The same event time is used both to send the event and inside the EventTask it
                // carries.
                collector.send(eventTime, 1020, EventTask(eventTime, stats, 14))
                player.videoFormat = null
            }
            28 -> {
                ImageStreamReader.a(target as EventChannel.EventSink?, payload as IllegalStateException?)
            }
            else -> {
                // Every opcode not listed above reaches this branch, including negative ones and
                // any above 28.
                FlutterFirebaseCorePlugin.m(target as String?, payload as CompletionSource?)
            }
        }
    }
}
