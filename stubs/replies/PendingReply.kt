// Stand-in for a plugin's pending reply: the channel result it answers.
package replies

import io.flutter.plugin.common.MethodChannel

class PendingReply(val result: MethodChannel.Result)
