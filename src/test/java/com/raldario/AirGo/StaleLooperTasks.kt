package com.raldario.AirGo

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadows.ShadowPausedLooper

/**
 * The app's network and database work runs on real threads, which can post to the main looper
 * after a test has ended and Robolectric has emptied it. Before the next test sets its application
 * up, those late tasks (an old screen's frame, say) are dropped, as a new process would never see
 * them. Robolectric finds this class through META-INF/services.
 */
class StaleLooperTasks : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() = ShadowPausedLooper.resetLoopers()
}
