/*
 * Base fragment that swaps in a wrapped context, builds its component manager lazily and injects
 * the concrete ChatHistoryDetailFragment once. Either onAttach overload first makes sure the
 * context wrapper exists and then calls injectFragment. injectFragment gets the component through
 * b(), which goes through the lazily built manager. The injected flag keeps injection to a single
 * run even when both attach callbacks fire. The Activity overload also checks that a later attach
 * uses the same activity as the wrapper built earlier.
 */
package chat.history.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import com.jalrivio.chatbot.ui.home.chat.history.detail.ChatHistoryDetailFragment;

import ef.f_2;

import gf.b_2;
import gf.c_2;
import gf.d_2;

import o0.j_2;

public abstract class ChatHistoryDetailBaseFragment<DB extends j_2> extends BaseFragment<DB> implements b_2 {
    public ContextWrapper contextWrapper;
    /**
     * Only set inside initializeContext, in the same step that assigns contextWrapper, so a true
     * value means the wrapper is already non-null.
     */
    public boolean contextInjected = false;
    /**
     * volatile is what lets the unlocked first null check in getComponentManager safely see a
     * manager published by another thread.
     */
    public volatile f_2 componentManager = null;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Only the first call does any work, so the wrapper and flag stay tied to the first host
     * context seen.
     */
    private void initializeContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = f_2.c(super.getContext(), this);
            this.contextInjected = af.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object b() {
        // Whatever the manager's b() returns is cast by injectFragment to
        // ChatHistoryDetailComponent.
        return getComponentManager().b();
    }

    @Override
    public Context getContext() {
        // Returns null only before any attach, when the host has no context and no wrapper was
        // built; after detach a true flag still yields the earlier wrapper.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initializeContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework's default factory is passed to df.a_2.b, and its result is used in place
        // of that default.
        return df.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before injection, so anything injected that asks for the context
        // gets the wrapper.
        initializeContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get the context made by f_2.d rather than the inflater's
        // original one.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(f_2.d(layoutInflaterOnGetLayoutInflater, this));
    }

    // Lazily creates the component manager with double-checked locking.
    public final f_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // The second check under the lock stops two threads that both passed the first
                // check from each building a manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable hook that getComponentManager calls once, under the lock.
     */
    public f_2 createComponentManager() {
        return new f_2(this);
    }

    public void injectFragment() {
        if (this.injected) {
            return;
        }
        // The flag is set before inject runs, so if inject throws, later attach calls will not try
        // again.
        this.injected = true;
        ((ChatHistoryDetailComponent) b()).inject((ChatHistoryDetailFragment) d_2.a(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The condition holds when no wrapper exists yet, or when f_2.e of the existing wrapper is
        // this same activity.
        c_2.c(contextWrapper == null || f_2.e(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectFragment();
    }
}
