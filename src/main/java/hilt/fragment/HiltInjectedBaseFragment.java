/*
 * Base fragment that runs an injectable fragment through a FragmentInjector once it is attached.
 * It keeps a lazily built context wrapper, a component manager built under a lock, and a flag that
 * stops a second injection. Both onAttach overloads make sure the wrapper exists before
 * injectFragment asks the component, through b(), to inject the fragment. The Activity overload
 * also checks that a repeated attach uses the same activity as before. Inflated views and the
 * default view model factory are both routed through helpers that receive this fragment.
 */
package hilt.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import ef.f_2;

import gf.b_2;
import gf.c_2;
import gf.d_2;

import o0.j_2;

public abstract class HiltInjectedBaseFragment<DB extends j_2> extends BaseFragment<DB> implements b_2 {
    public ContextWrapper contextWrapper;
    public boolean contextInjected = false;
    /**
     * volatile so the unlocked read in getComponentManager sees a fully published manager.
     */
    public volatile f_2 componentManager = null;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Works only while the wrapper is null, so later host contexts do not replace the first
     * wrapper.
     */
    private void initializeContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = f_2.c(super.getContext(), this);
            this.contextInjected = af.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object b() {
        return getComponentManager().b();
    }

    @Override
    public Context getContext() {
        // The flag can only be true once the wrapper exists, so past this check initializeContext
        // always leaves a non-null wrapper.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initializeContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return df.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built first, so whatever injection sets up sees it.
        initializeContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflation uses the context from f_2.d in place of the inflater's own.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(f_2.d(layoutInflaterOnGetLayoutInflater, this));
    }

    // Lazily creates the component manager with double-checked locking.
    public final f_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Checked again under the lock so two threads racing past the first check still
                // get a single manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Subclasses may override this; getComponentManager calls it at most once, while holding the
     * lock.
     */
    public f_2 createComponentManager() {
        return new f_2(this);
    }

    public void injectFragment() {
        if (this.injected) {
            return;
        }
        // Setting the flag first means a failing injectFragment call is not retried by a later
        // attach.
        this.injected = true;
        ((FragmentInjector) b()).injectFragment((InjectableFragment) d_2.a(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Passes only if no wrapper was built yet, or if f_2.e of the wrapper is this activity;
        // otherwise the message about a different Context goes with the false result.
        c_2.c(contextWrapper == null || f_2.e(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectFragment();
    }
}
