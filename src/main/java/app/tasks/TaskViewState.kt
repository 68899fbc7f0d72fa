/*
 * Pairs a task's title and subtitle strings as immutable view state.
 */
package app.tasks

data class TaskViewState(val title: String, val subtitle: String)
