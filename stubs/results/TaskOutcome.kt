// Stand-in for a task library's outcome: the exception the task ended with, if any.
package results

class TaskOutcome(val exception: Exception?)
