// Stand-in for AndroidX Work's cancel runnable and serial executor: CancelWork marks a work spec cancelled
// (state 5); SerialRunner hands its queued tasks to the executor one at a time.
package work

import java.util.ArrayDeque
import java.util.concurrent.Executor
import workmanager.WorkController

object CancelWork {
    @JvmStatic
    fun cancelById(id: String?, manager: WorkController?) {
        val statement = manager!!.database.compileStatement("UPDATE workspec SET state = 5 WHERE id = ?")
        statement.bindString(1, id!!)
        statement.executeUpdateDelete()
    }
}

class SerialRunner(private val executor: Executor, vararg tasks: Runnable) {
    private val tasks = ArrayDeque(tasks.asList())

    @Synchronized
    fun scheduleNext() {
        tasks.poll()?.let(executor::execute)
    }
}
