/*
 * Base fragment for the chat messages screen that sets up dependency injection when attached.
 * Either onAttach overload first wraps the base context through f_2.c, at most once. It then
 * injects the fragment once, through the ChatMessagesInjector obtained from the lazily created f_2
 * component manager. getContext, the layout inflater and the default ViewModel factory all go
 * through these wrappers, so views and view models see the wrapped context rather than the raw
 * one.
 */
package app.chat;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import com.jalrivio.chatbot.ui.home.chat.messages.ChatMessagesFragment;

import ef.f_2;

import gf.c_2;
import gf.d_2;

import o0.j_2;

public abstract class ChatMessagesBaseFragment<DB extends j_2> extends BaseFragment<DB> implements gf.b_2 {
    /**
     * Created lazily under lock in getComponentManager. It is volatile so that the unsynchronized
     * first null check sees a fully built instance.
     */
    public volatile f_2 componentManager;
    public boolean injected;
    public final Object lock = new Object();
    public boolean injectedFlag = false;
    public ContextWrapper contextWrapper;

    /**
     * Runs only while contextWrapper is null, so the first attach fixes both the wrapper and the
     * injected flag for later calls.
     */
    private void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = f_2.c(super.getContext(), this);
            this.injected = af.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object b() {
        return getComponentManager().b();
    }

    public f_2 componentManager() {
        return new f_2(this);
    }

    @Override
    public Context getContext() {
        // Returns null only while the base context is null and injected is false. Once injected is
        // true, the wrapper is returned even when there is no base context.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return df.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public void injectIfNeeded() {
        if (this.injectedFlag) {
            return;
        }
        // The flag is set before injecting, so any later onAttach skips injection.
        this.injectedFlag = true;
        ((ChatMessagesInjector) b()).injectFragment((ChatMessagesFragment) d_2.a(this));
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(f_2.d(inflater, this));
    }

    public final f_2 getComponentManager() {
        // Double-checked locking: the lock is taken only on first use, and the second check stops
        // two threads from each creating a manager.
        if (this.componentManager == null) {
            Object lockObject = this.lock;
            synchronized (lockObject) {
                if (this.componentManager == null) {
                    this.componentManager = componentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Passes on the first attach, when no wrapper exists yet. On later attaches, f_2.e of the
        // wrapper must be this same activity, otherwise the check fails with the given message.
        c_2.c(contextWrapper == null || f_2.e(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }
}
