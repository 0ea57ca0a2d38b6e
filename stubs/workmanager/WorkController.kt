// Stand-in for AndroidX Work's WorkManager implementation: it holds the work database.
package workmanager

import androidx.work.impl.WorkDatabase

class WorkController(val database: WorkDatabase)
