/*
 * Pairs a day label with that day's tasks.
 */
package com.raldario.AirGo.dto

/**
 * The task list is mutable, so tasks can be added in place.
 */
data class TasksGroupedByDay(
    val day: String,
    val tasks: MutableList<Task>
)
