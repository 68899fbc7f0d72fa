package com.jalrivio.chatbot

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Runs the app as Android would under Robolectric: starts the manifest's launcher, starts each activity the app asks
 * for, drops the finished ones, and lets the main looper and the clock run while the stub servers answer.
 */
class AppRunner {
    private val app = RuntimeEnvironment.getApplication()
    private val stack = mutableListOf<ActivityController<out Activity>>()
    private val stopped = mutableSetOf<ActivityController<out Activity>>()
    /** The intent of another app's screen that is over the app, until [back]. */
    var outside: Intent? = null
        private set
    val activity: Activity get() = stack.last().get()

    /** Grants the manifest's install-time permissions, creates its content providers (the androidx.startup initializers among them), then starts the launcher. */
    fun launch(): AppRunner = apply {
        newProcess()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
        }
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!); idle()
    }

    /**
     * A new application is a new process: the JVM-wide state that a process starts without goes (androidx.startup's
     * done initializers; ProcessLifecycleOwner's activity counts and the earlier applications observing it; the
     * event bus with its subscribers and sticky events), and the device has its Android id.
     */
    private fun newProcess() {
        if (app === process) return
        process = app
        field(AppInitializer::class.java, "sInstance").set(null, null)
        field(EventBus::class.java, "defaultInstance").set(null, null)
        val owner = ProcessLifecycleOwner.get()
        mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true)
            .forEach { (name, value) -> field(owner.javaClass, name).set(owner, value) }
        val registry = owner.lifecycle as LifecycleRegistry
        (field(LifecycleRegistry::class.java, "observerMap").get(registry) as Iterable<Map.Entry<LifecycleObserver, *>>)
            .map { it.key }.filter { it !== app }.forEach(registry::removeObserver)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
    }

    private fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }

    private fun start(intent: Intent) {
        if (intent.component == null) { stopped += stack.last().pause().stop(); outside = intent; return }
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.toList().forEach { it.get().finish() }
        stack.lastOrNull()?.takeUnless { it.get().isFinishing }?.let { stopped += it.pause().stop() }
        stack += Robolectric.buildActivity(type, intent).setup()
    }

    /** Runs [ms] of app time in steps, following started and finished activities. */
    fun idle(ms: Long = 300) {
        repeat((ms / STEP).toInt().coerceAtLeast(1)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP))
            Thread.sleep(10)
            shadowOf(app).nextStartedActivity?.let(::start)
            stack.filter { it.get().isFinishing }.forEach { finished(it) }
            stack.lastOrNull()?.takeIf { outside == null && stopped.remove(it) }?.restart()?.resume()
        }
    }

    /** Drops a finished activity; one started for a result hands its result to the activity below it. */
    private fun finished(controller: ActivityController<out Activity>) {
        end(controller)
        val index = stack.indexOf(controller).also { stack.removeAt(it) }
        val done = shadowOf(controller.get())
        stack.getOrNull(index - 1)?.let { below ->
            runCatching { shadowOf(below.get()).receiveResult(controller.get().intent, done.resultCode, done.resultIntent) }
        }
    }

    private fun end(controller: ActivityController<out Activity>) {
        if (stopped.remove(controller)) controller.destroy() else controller.pause().stop().destroy()
    }

    /** Ends the app's activities, as when a run ends (their onDestroy clears what the app keeps in statics). */
    private fun close() {
        stack.reversed().forEach { runCatching { end(it) } }
        stack.clear()
    }

    /** Comes back to the app from another app's screen (a messenger's deeplink, the SMS app). */
    fun back() = apply { outside = null; idle() }

    /** Recreates the top activity with its saved state, as a rotation does. */
    fun rotate() = apply { stack.last().recreate(); idle() }

    /** Starts an activity of the app, as a host does. */
    fun startActivity(intent: Intent) = apply { start(intent); idle() }

    /** Idles until [done] holds, or fails after [ms] of real time with the screen in the message. */
    fun waitFor(what: String, ms: Long = 15_000, done: AppRunner.() -> Boolean): AppRunner {
        val deadline = System.currentTimeMillis() + ms
        while (!runCatching { done() }.getOrDefault(false)) {
            check(System.currentTimeMillis() < deadline) { "no $what; screen:\n${screen()}" }
            idle(STEP)
        }
        return this
    }

    fun fragments(): List<Fragment> = (activity as? FragmentActivity)?.supportFragmentManager?.let(::added).orEmpty()

    private fun added(manager: androidx.fragment.app.FragmentManager): List<Fragment> =
        manager.fragments.filter { it.isAdded && !it.isHidden }.flatMap { listOf(it) + added(it.childFragmentManager) }

    inline fun <reified T : Fragment> fragment(): T? = fragments().filterIsInstance<T>().lastOrNull()

    private fun roots(): List<View> = listOf(activity.window.decorView) +
        fragments().filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView } +
        listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing)?.window?.decorView)

    fun views(): List<View> = roots().distinct().flatMap(::tree).filter(View::isShown)

    private fun tree(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { tree(group.getChildAt(it)) } }.orEmpty())

    fun texts(): List<String> = views().filterIsInstance<TextView>()
        .map { if (it is EditText && it.text.isEmpty()) "[${it.hint ?: ""}]" else it.text.toString() }.filter(String::isNotBlank)

    fun view(text: String): View = views().filterIsInstance<TextView>().last { it.text.toString() == text }

    fun <T : View> view(id: Int): T = views().last { it.id == id } as T

    /** Clicks the view showing [text], or the nearest one around it that listens for clicks (a custom button's title). */
    fun click(text: String) = apply {
        generateSequence(view(text)) { it.parent as? View }.firstOrNull(View::hasOnClickListeners)?.performClick(); idle()
    }

    fun click(id: Int) = apply { view<View>(id).performClick(); idle() }

    fun type(id: Int, text: String) = apply { view<EditText>(id).setText(text); idle() }

    fun shows(text: String) = texts().any { text in it }

    fun screen(): String = "${activity.javaClass.simpleName} " +
        fragments().map { it.javaClass.simpleName }.filterNot { it.startsWith("NavHost") }.toString() +
        "\n  " + texts().joinToString(" | ")

    init { runners += this }

    companion object {
        const val STEP = 50L
        private val runners = mutableListOf<AppRunner>()

        fun closeAll() = runners.onEach(AppRunner::close).clear()
        private var process: Any? = null
    }
}
