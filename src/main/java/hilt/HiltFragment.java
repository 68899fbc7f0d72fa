package hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ef.f_2;

import gf.d_2;

import o0.j_2;

import app.base.BaseFragment;

/**
 * Generic base fragment that injects dependencies into itself on first attach. It wraps the base
 * context once through f_2.c and lazily builds an f_2 component manager under a lock. It then
 * casts the object from that manager to FragmentInjector and injects the fragment, after casting
 * it to InjectableFragment. getContext, onGetLayoutInflater and the default ViewModel factory
 * return wrapped versions, so the fragment's views and view models use the wrapped context.
 */
public abstract class HiltFragment<DB extends j_2> extends BaseFragment<DB> implements gf.b_2 {

   /**
    * Lazily assigned in getComponentManager; volatile so the unlocked null check reads a fully
    * constructed manager.
    */
   public volatile f_2 componentManager;

   public final Object lock = new Object();

   /**
    * Guards injectIfNeeded; once true it stays true, so injection happens at most once per
    * instance.
    */
   public boolean injectedFlag = false;

   public ContextWrapper contextWrapper;
   public boolean injected;

   private void ensureContext() {
      // Only the first call does any work; after that, both the wrapper and the injected flag keep
      // their first values.
      if (this.contextWrapper == null) {
         this.contextWrapper = f_2.c(super.getContext(), this);
         this.injected = af.a_2.a(super.getContext());
      }
   }

   @Override
   public final Object b() {
      return this.getComponentManager().b();
   }

   public final f_2 getComponentManager() {
      // Double-checked locking: after creation the lock is skipped, and the inner check keeps two
      // racing threads from each building a manager.
      if (this.componentManager == null) {
         Object localLock = this.lock;
         synchronized(localLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   public f_2 createComponentManager() {
      return new f_2(this);
   }

   @Override
   public Context getContext() {
      // Returns null only while the base context is null and injected is false. If injected was
      // set true, the wrapper is returned even after the fragment loses its base context.
      if (super.getContext() == null && !this.injected) {
         return null;
      } else {
         this.ensureContext();
         return this.contextWrapper;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return df.a_2.b(this, super.getDefaultViewModelProviderFactory());
   }

   public void injectIfNeeded() {
      if (!this.injectedFlag) {
         // Set before calling inject, so a second onAttach overload firing for the same attach
         // does not inject twice.
         this.injectedFlag = true;
         FragmentInjector injector = (FragmentInjector) this.b();
         injector.inject((InjectableFragment) d_2.a(this));
      }

   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper hiltContext = this.contextWrapper;
      // The check succeeds on first attach, when no wrapper exists. On any later attach, f_2.e of
      // the wrapper must be the same activity, otherwise it fails with the given message.
      gf.c_2.c(hiltContext == null || f_2.e(hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContext();
      this.injectIfNeeded();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContext();
      this.injectIfNeeded();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater defaultInflater = super.onGetLayoutInflater(savedInstanceState);
      // The inflater is cloned with the context from f_2.d, so views inflated by this fragment use
      // that context.
      return defaultInflater.cloneInContext(f_2.d(defaultInflater, this));
   }
}
