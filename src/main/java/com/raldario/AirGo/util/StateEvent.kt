package com.raldario.AirGo.util

/**
 * An action a screen asks its view model to run. The view model keys its running jobs on the
 * event, so two events of the same kind are never run at the same time.
 */
interface StateEvent {

    /**
     * The text put in front of the error when the job for this event fails.
     */
    fun errorInfo(): String
}
