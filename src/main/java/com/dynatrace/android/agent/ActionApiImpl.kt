/*
 * Tracks Android actions under integer keys that the Dart side picks, so later calls on the
 * ActionPigeon channel can find the action they name. enterAction creates an action through
 * Dynatrace, as a child of a stored parent or as a root; root keys are also kept in rootActions.
 * leaveAction and cancelAction remove the key from both collections. The report methods look up
 * the key and forward the value, and do nothing if the key is unknown. Calls that carry a platform
 * value act only when it is Android.
 */
package com.dynatrace.android.agent

internal class ActionApiImpl: ActionPigeon.ActionApi{
    /**
     * Keyed by the Long keys from Dart narrowed to Int; holds only actions that were entered and
     * not yet left or cancelled.
     */
    private val actions: MutableMap<Int, DTXAction> = mutableMapOf()
    private val rootActions: MutableSet<Int> = mutableSetOf()

    override fun cancelAction(key: Long) {
        // toIntExact throws ArithmeticException for a key outside the Int range; the other methods
        // use toInt, which keeps only the low 32 bits.
        val intKey = Math.toIntExact(key)

        actions.remove(intKey)?.let { action ->
            action.cancel()
        }

        // Runs even when the key was not in actions; removing a missing key from the set changes
        // nothing.
        rootActions.remove(intKey)
    }

    override fun enterAction(action: ActionPigeon.Action) {
        action.parent?.let {
            return enterActionWithParent(action)
        }
        return enterNoParentAction(action)
    }

    override fun flushEvents(platform: Long) {
        if (platform.isAndroid) {
            Dynatrace.flushEvents()
        }
    }

    override fun getRequestTag(
        url: String?,
        actionKey: Long
    ): String {
        val key = actionKey.toInt()
        // Key 0 or no url falls back to the global tag.
        if(key == 0 || url == null) {
            return Dynatrace.getRequestTag()
        }

        // A key with no stored action, such as one already left, also falls back to the global
        // tag.
        return actions[key]?.requestTag ?: Dynatrace.getRequestTag()
    }

    override fun getRequestTagForInterseptor(url: String?): String {
        if(rootActions.isNotEmpty()) {
            // mutableSetOf keeps insertion order, so first() is the oldest root still open; e.g.
            // roots 3 then 7 entered and 3 left gives 7's tag.
            var action = actions[rootActions.first()]
            return action?.requestTag ?: Dynatrace.getRequestTag()
        }
        return Dynatrace.getRequestTag()
    }

    override fun leaveAction(key: Long) {
        val intKey = key.toInt()


        actions.remove(intKey)?.let { action ->
            if (action is DTXAutoAction) {
                action.startTimer()
            } else {
               action.leaveAction()
            }
        }

        rootActions.remove(intKey)
    }

    override fun reportDoubleValue(action: ActionPigeon.DoubleValueAction) {
        if (action.platform.isAndroid) {
            actions[action.key.toInt()]?.reportValue(action.actionName, action.value.toDouble())
        }
    }

    override fun reportErrorInAction(key: Long, errorAction: ActionPigeon.ErrorInAction) {
        if (errorAction.platform.isAndroid) {
            actions[key.toInt()]?.let { action ->
                action.reportError(errorAction.errorName, errorAction.errorCode?.toInt() ?: 0)
            }
        }
    }

    override fun reportEventInAction(key: Long, name: String, platform: Long) {
        if (platform.isAndroid) {
            actions[key.toInt()]?.let { action ->
                action.reportEvent(name)
            }
        }
    }

    override fun reportIntValue(action: ActionPigeon.IntValueAction) {
        if (action.platform.isAndroid) {
            actions[action.key.toInt()]?.reportValue(action.actionName, action.value.toLong())
        }
    }

    override fun reportStringValue(action: ActionPigeon.StringValueAction) {
        if (action.platform.isAndroid) {
            actions[action.key.toInt()]?.reportValue(action.actionName, action.value)
        }
    }

    private fun enterActionWithParent(action: ActionPigeon.Action) {
        if (action.platform.isAndroid) {
            // If the parent key is unknown, nothing is created and newKey stays unmapped, so later
            // calls with that key do nothing.
            actions[(action.parent ?: 0).toInt()]?.let { parentAction ->
                val newAction = Dynatrace.enterAction(action.actionName, parentAction)
                // Child actions are never added to rootActions, so the interceptor tag never comes
                // from a child; a reused newKey overwrites the old entry.
                actions[action.newKey.toInt()] = newAction
            }
        }
    }

    private fun enterNoParentAction(action: ActionPigeon.Action) {
        if (action.platform.isAndroid) {
            val newAction = Dynatrace.enterAction(action.actionName)
            actions[action.newKey.toInt()] = newAction
            rootActions.add(action.newKey.toInt())
        }
    }
}
