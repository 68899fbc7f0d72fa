/*
 * Provides per-activity speech input and output objects.
 */
package app.di

import android.app.Activity
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
object SpeechModule {
    @Provides
    fun provideSpeechRecognizer(activity: Activity) =
        SpeechRecognizer.createSpeechRecognizer(activity)

    /**
     * The cast throws ClassCastException unless the host activity implements
     * TextToSpeech.OnInitListener, which then receives the engine's init callback. The binding is
     * unscoped, so each injection makes a new engine.
     */
    @Provides
    fun provideTextToSpeech(activity: Activity): TextToSpeech =
        TextToSpeech(activity, activity as TextToSpeech.OnInitListener)
}
