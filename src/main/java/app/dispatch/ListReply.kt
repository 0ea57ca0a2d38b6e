package app.dispatch

import io.flutter.plugin.common.MethodChannel

/** Holds the channel result that opcode 0 answers with a list. */
class ListReply(@JvmField val result: MethodChannel.Result)
