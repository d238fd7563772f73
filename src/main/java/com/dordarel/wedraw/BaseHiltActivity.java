/*
 * Shared base for three activities, told apart by componentType, that connects each one to the
 * dependency graph. The constructor registers a context listener; for type 0 that listener calls
 * injectOnce. injectOnce fetches the generated component through the component manager and casts
 * it to the matching injector. The manager is created on first use under a lock and then reused,
 * so each activity holds one manager.
 */
package com.dordarel.wedraw;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import draw.DrawActivityInjector;
import draw.InjectionListener;
import generated.ComponentManagerHolder;
import premium.PremiumInjector;
import support.CoroutineUtils;

import com.dordarel.wedraw.ui.explore.draw.DrawActivity;
import com.dordarel.wedraw.ui.premium.PremiumActivity;

public abstract class BaseHiltActivity extends AppCompatActivity implements ComponentManagerHolder {

    /**
     * Declared volatile so that a manager published by one thread is seen fully built by threads
     * that read it outside the lock.
     */
    public volatile ActivityComponentManager componentManager;

    // 0: MainActivity, 1: DrawActivity, other: PremiumActivity.
    public final int componentType;

    /**
     * Monitor that guards creation of componentManager.
     */
    public final Object lock = new Object();

    /**
     * Guards injectOnce; this class sets it once and never resets it.
     */
    public boolean injected = false;

    public BaseHiltActivity(int componentType) {
        this.componentType = componentType;
        // Called from the constructor so the listener is in place before the activity's context
        // becomes available.
        registerInjectorListener();
    }

    /**
     * Double-checked locking: the unlocked null test skips the lock once the manager exists, and
     * the second test inside the lock stops two threads from each creating a manager.
     */
    private final ActivityComponentManager getComponentManagerSynced() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Same double-checked creation as getComponentManagerSynced; it serves componentType values
     * other than 0 and 1.
     */
    private final ActivityComponentManager getComponentManagerLazy() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Every branch builds an ActivityComponentManager over this activity, so the result does not
     * depend on componentType.
     */
    public final ActivityComponentManager createComponentManager() {
        switch (componentType) {
            case 0:
                return new ActivityComponentManager(this);

            case 1:
                return new ActivityComponentManager(this);

            default:
                return new ActivityComponentManager(this);
        }
    }

    /**
     * Injects this activity at most once. The casts throw ClassCastException if componentType does
     * not match the subclass, for example a DrawActivity constructed with type 0.
     */
    public final void injectOnce() {
        switch (componentType) {
            case 0:
                if (!injected) {
                    // The flag is set before the injector runs, so an injection that throws is not
                    // retried.
                    injected = true;
                    MainActivityInjector mainInjector = (MainActivityInjector) generatedComponent();
                    MainActivity mainActivity = (MainActivity) this;
                    mainInjector.injectMainActivity();
                }
                return;
            case 1:
                if (!injected) {
                    injected = true;
                    ((DrawActivityInjector) generatedComponent()).injectDrawActivity((DrawActivity) this);
                }
                return;
            default:
                if (!injected) {
                    injected = true;
                    PremiumInjector premiumInjector = (PremiumInjector) generatedComponent();
                    PremiumActivity premiumActivity = (PremiumActivity) this;
                    premiumInjector.injectPremiumActivity();
                }
                return;
        }
    }

    /**
     * Every branch delegates to the same component manager, creating it on first use.
     */
    @Override
    public final Object generatedComponent() {
        switch (componentType) {
            case 0:
                return getComponentManager().generatedComponent();

            case 1:
                return getComponentManager().generatedComponent();

            default:
                return getComponentManager().generatedComponent();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (componentType) {
            case 0:
                // Wraps the default factory from the superclass through CoroutineUtils; the
                // superclass factory is fetched again on each call.
                return CoroutineUtils.getViewModelFactory(this, super.getDefaultViewModelProviderFactory());

            case 1:
                return CoroutineUtils.getViewModelFactory(this, super.getDefaultViewModelProviderFactory());

            default:
                return CoroutineUtils.getViewModelFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    /**
     * Type 0 uses ActivityRetainedCallback, which calls injectOnce. Type 1 uses InjectionListener
     * with 0, and every other type uses InjectionListener with 1.
     */
    public final void registerInjectorListener() {
        switch (componentType) {
            case 0:
                addOnContextAvailableListener(new ActivityRetainedCallback(this));
                return;
            case 1:
                addOnContextAvailableListener(new InjectionListener(this, 0));
                return;
            default:
                addOnContextAvailableListener(new InjectionListener(this, 1));
                return;
        }
    }

    /**
     * Type 0 inlines the double-checked creation; the other types use helpers with the same logic.
     * In each case every call returns the one manager of this activity.
     */
    public final ActivityComponentManager getComponentManager() {
        switch (componentType) {
            case 0:
                if (componentManager == null) {
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = createComponentManager();
                        }
                    }
                }
                return componentManager;
            case 1:
                return getComponentManagerSynced();
            default:
                return getComponentManagerLazy();
        }
    }
}
