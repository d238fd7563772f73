/*
 * Wires Hilt dependency injection into a family of fragments that share one base class, and picks
 * the target fragment by an integer passed to the constructor. On attach, the fragment first
 * builds a FragmentContextWrapper around its host context, then fetches a lazily created
 * FragmentComponentManager and uses its component to inject the concrete subclass once. That
 * wrapper is what getContext returns, and onGetLayoutInflater wraps the inflater's context the
 * same way, so code and views asking this fragment for a context get a wrapped one. The default
 * ViewModel factory is routed through CoroutineUtils.withHiltFactory. Every switch on the variant
 * runs the same code in each branch except injectOnce, where the branch decides which component
 * type and fragment class the casts expect.
 */
package app.nav;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.components.GeneratedComponentProvider;
import app.drawings.DrawingListFragmentComponent;
import app.favorites.FavoritesFragmentComponent;
import app.hilt.CoroutineUtils;
import app.offline.OfflineDrawingFragmentComponent;
import app.search.SearchFragmentComponent;
import app.settings.HelpEntryPoint;
import app.settings.MainEntryPoint;
import app.settings.SettingsEntryPoint;
import app.util.Preconditions;
import com.dordarel.wedraw.ui.explore.CategoryExploreFragment;
import com.dordarel.wedraw.ui.explore.ExploreFragment;
import com.dordarel.wedraw.ui.explore.list.DrawingListFragment;
import com.dordarel.wedraw.ui.explore.offline.OfflineDrawingFragment;
import com.dordarel.wedraw.ui.favorites.FavoritesFragment;
import com.dordarel.wedraw.ui.search.SearchFragment;
import com.dordarel.wedraw.ui.settings.HelpDescriptionFragment;
import com.dordarel.wedraw.ui.settings.HelpFragment;
import com.dordarel.wedraw.ui.settings.SettingsFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

/**
 * Subclasses pass their layout and variant number. Every lifecycle override here is final, so
 * subclasses cannot override them and skip the attach-time injection or the context wrapping.
 */
public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentProvider {
    /**
     * Holds the single FragmentComponentManager once created. It is volatile so that the unlocked
     * null check in the getters sees a fully published instance rather than a partly built one.
     */
    public volatile FragmentComponentManager generatedComponent;
    
    /**
     * Monitor for the double-checked creation in getComponentManager and its helpers. All of them
     * lock this same object, so at most one manager is ever stored per fragment.
     */
    public final Object componentLock;
    
    /**
     * Set to true just before the component's inject call, so a second onAttach, or both attach
     * overloads in one attach, inject only once. Because it is set first, an exception from the
     * casts or the injection leaves it true and injection is not tried again.
     */
    public boolean injected;
    /**
     * The FragmentContextWrapper built around the host context on first attach. getContext returns
     * it, and onAttach(Activity) compares its activity with a newly passed one. Once set, nothing
     * here replaces or clears it.
     */
    public FragmentContextWrapper componentManager;
    /**
     * Result of CoroutineUtils.isHiltContext on the base context at the moment the wrapper was
     * made. getContext treats true as leave to return the wrapper even when the base context is
     * null.
     */
    public boolean contextAvailable;
    // selects which concrete fragment this base class serves
    public final int variant;
    
    /**
     * The variant picks the injection path in injectOnce: 0 CategoryExploreFragment, 1
     * ExploreFragment, 2 DrawingListFragment, 3 OfflineDrawingFragment, 4 FavoritesFragment, 5
     * SearchFragment, 6 HelpDescriptionFragment, 7 HelpFragment, and any other value
     * SettingsFragment. A subclass that passes the number for a different class fails with a
     * ClassCastException at first attach.
     */
    public BaseHiltFragment(int contentLayoutId, int variant) {
        // Passing the layout id to Fragment lets the default onCreateView inflate it, so
        // subclasses need not override that method.
        super(contentLayoutId);
        this.variant = variant;
        // Created in the constructor, before the fragment can be attached, so the lock exists
        // before any getter can synchronize on it.
        componentLock = new Object();
        injected = false;
    }
    
    /**
     * Handles the older attach callback. After the base call it checks that a wrapper left from an
     * earlier attach belongs to this same activity, then runs the same two injection steps as the
     * Context overload.
     */
    @Override
    public final void onAttach(Activity activity) {
        // Every branch runs the same calls, so the variant does not change the outcome of this
        // method.
        switch (variant) {
            case 0: 
                super.onAttach(activity);
                // The condition holds on a first attach because componentManager is still null. On
                // a later attach it holds only if the activity found from the earlier wrapper is
                // the same object passed here; otherwise checkState receives false along with the
                // retained-fragment message.
                Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                break;
            case 1: 
                super.onAttach(activity);
                Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                break;
            case 2: 
                super.onAttach(activity);
                Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                break;
            case 3: 
                super.onAttach(activity);
                Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                break;
            case 4: 
                super.onAttach(activity);
                Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                break;
            case 5: 
                super.onAttach(activity);
                Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                break;
            case 6: 
                super.onAttach(activity);
                Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                break;
            case 7: 
                super.onAttach(activity);
                Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                break;
            // Any value below 0 or above 7 lands here and behaves like the numbered cases.
            default: 
                super.onAttach(activity);
                Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                break;
        }
        // Builds the wrapper first, then injects. Both steps are guarded, so repeating them from
        // the other onAttach overload or a re-attach does no work.
        this.injectIfNeeded();
        // Injection reads the component through generatedComponent, which creates the
        // FragmentComponentManager on first use.
        this.injectOnce();
    }
    
    /**
     * After the base call, the context argument is not used. injectIfNeeded reads
     * super.getContext() instead, so the wrapper wraps the host context as Fragment reports it.
     */
    @Override
    public final void onAttach(Context context) {
        switch (variant) {
            case 0: 
                super.onAttach(context);
                break;
            case 1: 
                super.onAttach(context);
                break;
            case 2: 
                super.onAttach(context);
                break;
            case 3: 
                super.onAttach(context);
                break;
            case 4: 
                super.onAttach(context);
                break;
            case 5: 
                super.onAttach(context);
                break;
            case 6: 
                super.onAttach(context);
                break;
            case 7: 
                super.onAttach(context);
                break;
            default: 
                super.onAttach(context);
                break;
        }
        // Same guarded pair as in the Activity overload. When both overloads run for one attach,
        // the second finds the wrapper set and injected true, and does nothing.
        this.injectIfNeeded();
        this.injectOnce();
    }
    
    /**
     * Clones the inflater from Fragment with a new FragmentContextWrapper around it, so layouts
     * inflated for this fragment get a context tied to the fragment. A fresh wrapper is built on
     * each call and is separate from the componentManager field that getContext returns.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        switch (variant) {
            case 0: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                // cloneInContext leaves the inflater from the base call untouched; only the
                // returned copy uses the wrapper.
                return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
            }
            case 1: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
            }
            case 2: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
            }
            case 3: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
            }
            case 4: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
            }
            case 5: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
            }
            case 6: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
            }
            case 7: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
            }
            default: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
            }
        }
    }
    
    /**
     * Double-checked creation. The unlocked read skips the lock once the manager exists, and the
     * second read inside the lock stops two threads that both saw null from each storing one.
     * getComponentManager uses this helper for variant 1.
     */
    private final FragmentComponentManager lazyComponentManager() {
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = createComponent();
                }
            }
        }
        // Returning the field is safe here because once it is non-null nothing in this class
        // reassigns it.
        return generatedComponent;
    }
    
    /**
     * Same double-checked creation; getComponentManager uses it for variant 2.
     */
    private final FragmentComponentManager lazyComponentManager1() {
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = createComponent();
                }
            }
        }
        return generatedComponent;
    }
    
    /**
     * Same double-checked creation; used for variant 3.
     */
    private final FragmentComponentManager lazyComponentManager2() {
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = createComponent();
                }
            }
        }
        return generatedComponent;
    }
    
    /**
     * Same double-checked creation; used for variant 4.
     */
    private final FragmentComponentManager lazyComponentManager3() {
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = createComponent();
                }
            }
        }
        return generatedComponent;
    }
    
    /**
     * Same double-checked creation; used for variant 5.
     */
    private final FragmentComponentManager lazyComponentManager4() {
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = createComponent();
                }
            }
        }
        return generatedComponent;
    }
    
    /**
     * Same double-checked creation; used for variant 6.
     */
    private final FragmentComponentManager lazyComponentManager5() {
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = createComponent();
                }
            }
        }
        return generatedComponent;
    }
    
    /**
     * Same double-checked creation; used for variant 7.
     */
    private final FragmentComponentManager lazyComponentManager6() {
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = createComponent();
                }
            }
        }
        return generatedComponent;
    }
    
    /**
     * Same double-checked creation; used for every variant outside 0 to 7.
     */
    private final FragmentComponentManager lazyComponentManager7() {
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = createComponent();
                }
            }
        }
        return generatedComponent;
    }
    
    /**
     * Returns the one manager for this fragment and creates it on first call. Case 0 does the
     * double-checked creation inline, and every other variant calls a helper with identical code.
     * All paths share generatedComponent and componentLock, so the result does not depend on which
     * path ran.
     */
    public final FragmentComponentManager getComponentManager() {
        switch (variant) {
            case 0: {
                if (generatedComponent == null) {
                    synchronized (componentLock) {
                        if (generatedComponent == null) {
                            generatedComponent = createComponent();
                        }
                    }
                }
                return generatedComponent;
            }
            case 1: 
                // Helpers are offset by one from the variant: variant 1 uses lazyComponentManager,
                // variant 2 uses lazyComponentManager1, and so on.
                return lazyComponentManager();
            case 2: 
                return lazyComponentManager1();
            case 3: 
                return lazyComponentManager2();
            case 4: 
                return lazyComponentManager3();
            case 5: 
                return lazyComponentManager4();
            case 6: 
                return lazyComponentManager5();
            case 7: 
                return lazyComponentManager6();
            default: 
                return lazyComponentManager7();
        }
    }
    
    /**
     * Asks the manager for the Hilt component object, which injectOnce then casts to the component
     * or entry point interface for the variant. The first call here also creates the manager
     * through getComponentManager.
     */
    @Override
    public final Object generatedComponent() {
        switch (variant) {
            case 0: 
                return getComponentManager().generatedComponent();
            case 1: 
                return getComponentManager().generatedComponent();
            case 2: 
                return getComponentManager().generatedComponent();
            case 3: 
                return getComponentManager().generatedComponent();
            case 4: 
                return getComponentManager().generatedComponent();
            case 5: 
                return getComponentManager().generatedComponent();
            case 6: 
                return getComponentManager().generatedComponent();
            case 7: 
                return getComponentManager().generatedComponent();
            default: 
                return getComponentManager().generatedComponent();
        }
    }
    
    /**
     * Builds a new manager on every call and stores nothing. The getters are what keep one
     * instance in generatedComponent, so a manager from a direct call here is never returned by
     * them.
     */
    public final FragmentComponentManager createComponent() {
        switch (variant) {
            case 0: 
                return new FragmentComponentManager(this);
            case 1: 
                return new FragmentComponentManager(this);
            case 2: 
                return new FragmentComponentManager(this);
            case 3: 
                return new FragmentComponentManager(this);
            case 4: 
                return new FragmentComponentManager(this);
            case 5: 
                return new FragmentComponentManager(this);
            case 6: 
                return new FragmentComponentManager(this);
            case 7: 
                return new FragmentComponentManager(this);
            default: 
                return new FragmentComponentManager(this);
        }
    }
    
    /**
     * Passes the fragment and the factory Fragment would use by default to
     * CoroutineUtils.withHiltFactory, and returns its result. Any ViewModelProvider that uses this
     * fragment's default factory therefore gets that result.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (variant) {
            case 0: 
                return CoroutineUtils.withHiltFactory(this, super.getDefaultViewModelProviderFactory());
            case 1: 
                return CoroutineUtils.withHiltFactory(this, super.getDefaultViewModelProviderFactory());
            case 2: 
                return CoroutineUtils.withHiltFactory(this, super.getDefaultViewModelProviderFactory());
            case 3: 
                return CoroutineUtils.withHiltFactory(this, super.getDefaultViewModelProviderFactory());
            case 4: 
                return CoroutineUtils.withHiltFactory(this, super.getDefaultViewModelProviderFactory());
            case 5: 
                return CoroutineUtils.withHiltFactory(this, super.getDefaultViewModelProviderFactory());
            case 6: 
                return CoroutineUtils.withHiltFactory(this, super.getDefaultViewModelProviderFactory());
            case 7: 
                return CoroutineUtils.withHiltFactory(this, super.getDefaultViewModelProviderFactory());
            default: 
                return CoroutineUtils.withHiltFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }
    
    /**
     * Creates the wrapper only while componentManager is null, so the first call fixes both it and
     * contextAvailable for the life of the fragment. It reads super.getContext() rather than
     * getContext(), because this class's getContext calls back into this method and would recurse.
     */
    public final void injectIfNeeded() {
        switch (variant) {
            case 0: {
                if (componentManager == null) {
                    componentManager = new FragmentContextWrapper(super.getContext(), this);
                    // The wrapper and the flag are set together, so contextAvailable is true only
                    // when a wrapper already exists.
                    contextAvailable = CoroutineUtils.isHiltContext(super.getContext());
                }
                break;
            }
            case 1: {
                if (componentManager == null) {
                    componentManager = new FragmentContextWrapper(super.getContext(), this);
                    contextAvailable = CoroutineUtils.isHiltContext(super.getContext());
                }
                break;
            }
            case 2: {
                if (componentManager == null) {
                    componentManager = new FragmentContextWrapper(super.getContext(), this);
                    contextAvailable = CoroutineUtils.isHiltContext(super.getContext());
                }
                break;
            }
            case 3: {
                if (componentManager == null) {
                    componentManager = new FragmentContextWrapper(super.getContext(), this);
                    contextAvailable = CoroutineUtils.isHiltContext(super.getContext());
                }
                break;
            }
            case 4: {
                if (componentManager == null) {
                    componentManager = new FragmentContextWrapper(super.getContext(), this);
                    contextAvailable = CoroutineUtils.isHiltContext(super.getContext());
                }
                break;
            }
            case 5: {
                if (componentManager == null) {
                    componentManager = new FragmentContextWrapper(super.getContext(), this);
                    contextAvailable = CoroutineUtils.isHiltContext(super.getContext());
                }
                break;
            }
            case 6: {
                if (componentManager == null) {
                    componentManager = new FragmentContextWrapper(super.getContext(), this);
                    contextAvailable = CoroutineUtils.isHiltContext(super.getContext());
                }
                break;
            }
            case 7: {
                if (componentManager == null) {
                    componentManager = new FragmentContextWrapper(super.getContext(), this);
                    contextAvailable = CoroutineUtils.isHiltContext(super.getContext());
                }
                break;
            }
            default: {
                if (componentManager == null) {
                    componentManager = new FragmentContextWrapper(super.getContext(), this);
                    contextAvailable = CoroutineUtils.isHiltContext(super.getContext());
                }
                break;
            }
        }
    }
    
    /**
     * Injects the concrete subclass at most once. Variants 0 to 5 cast the component to a
     * per-screen component type and pass this fragment, cast to the matching class, to its inject
     * method. Variants 6, 7 and the default cast the component to an entry point and call a method
     * that takes no arguments.
     */
    public final void injectOnce() {
        switch (variant) {
            case 0: {
                if (!injected) {
                    // Set before the casts, so the flag is already true if a cast or the inject
                    // call throws.
                    injected = true;
                    ((CategoryExploreFragmentComponent) generatedComponent())
                        .inject((CategoryExploreFragment) this);
                }
                break;
            }
            case 1: {
                if (!injected) {
                    injected = true;
                    ((ExploreFragmentComponent) generatedComponent())
                        .inject((ExploreFragment) this);
                }
                break;
            }
            case 2: {
                if (!injected) {
                    injected = true;
                    ((DrawingListFragmentComponent) generatedComponent())
                        .inject((DrawingListFragment) this);
                }
                break;
            }
            case 3: {
                if (!injected) {
                    injected = true;
                    ((OfflineDrawingFragmentComponent) generatedComponent())
                        .inject((OfflineDrawingFragment) this);
                }
                break;
            }
            case 4: {
                if (!injected) {
                    injected = true;
                    ((FavoritesFragmentComponent) generatedComponent())
                        .inject((FavoritesFragment) this);
                }
                break;
            }
            case 5: {
                if (!injected) {
                    injected = true;
                    ((SearchFragmentComponent) generatedComponent())
                        .inject((SearchFragment) this);
                }
                break;
            }
            case 6: {
                if (!injected) {
                    injected = true;
                    // Variant 6 pairs SettingsEntryPoint with HelpDescriptionFragment. If the
                    // component does not implement that interface, this cast throws a
                    // ClassCastException.
                    SettingsEntryPoint entryPoint = (SettingsEntryPoint) generatedComponent();
                    // type check only; the injector takes no arguments
                    HelpDescriptionFragment fragment = (HelpDescriptionFragment) this;
                    entryPoint.injectSettings();
                }
                break;
            }
            case 7: {
                if (!injected) {
                    injected = true;
                    // Variant 7 pairs MainEntryPoint with HelpFragment.
                    MainEntryPoint entryPoint = (MainEntryPoint) generatedComponent();
                    // type check only; the injector takes no arguments
                    HelpFragment fragment = (HelpFragment) this;
                    entryPoint.injectMain();
                }
                break;
            }
            default: {
                if (!injected) {
                    injected = true;
                    // Every variant outside 0 to 7 pairs HelpEntryPoint with SettingsFragment, so
                    // a fragment of another class that passes such a value fails on the cast
                    // below.
                    HelpEntryPoint entryPoint = (HelpEntryPoint) generatedComponent();
                    // type check only; the injector takes no arguments
                    SettingsFragment fragment = (SettingsFragment) this;
                    entryPoint.injectHelp();
                }
                break;
            }
        }
    }
    
    /**
     * Returns the stored wrapper instead of the host context. While the base context is null and
     * contextAvailable is false, for example before the first attach, it returns null, as Fragment
     * does. Since contextAvailable is set only together with the wrapper, the flag alone never
     * leads to a null result.
     */
    @Override
    public final Context getContext() {
        FragmentContextWrapper contextWrapper = null;
        switch (variant) {
            case 0: {
                // Example: before attach, both tests are false and the result is null. Once
                // attached, super.getContext() is non-null, injectIfNeeded does nothing if
                // onAttach already made the wrapper, and that wrapper is returned.
                if (super.getContext() != null || contextAvailable) {
                    // This covers a context request that arrives after the host is set but before
                    // onAttach ran the injection steps, so that a wrapper exists to return.
                    this.injectIfNeeded();
                    contextWrapper = componentManager;
                }
                return contextWrapper;
            }
            case 1: {
                if (super.getContext() != null || contextAvailable) {
                    this.injectIfNeeded();
                    contextWrapper = componentManager;
                }
                return contextWrapper;
            }
            case 2: {
                if (super.getContext() != null || contextAvailable) {
                    this.injectIfNeeded();
                    contextWrapper = componentManager;
                }
                return contextWrapper;
            }
            case 3: {
                if (super.getContext() != null || contextAvailable) {
                    this.injectIfNeeded();
                    contextWrapper = componentManager;
                }
                return contextWrapper;
            }
            case 4: {
                if (super.getContext() != null || contextAvailable) {
                    this.injectIfNeeded();
                    contextWrapper = componentManager;
                }
                return contextWrapper;
            }
            case 5: {
                if (super.getContext() != null || contextAvailable) {
                    this.injectIfNeeded();
                    contextWrapper = componentManager;
                }
                return contextWrapper;
            }
            case 6: {
                if (super.getContext() != null || contextAvailable) {
                    this.injectIfNeeded();
                    contextWrapper = componentManager;
                }
                return contextWrapper;
            }
            case 7: {
                if (super.getContext() != null || contextAvailable) {
                    this.injectIfNeeded();
                    contextWrapper = componentManager;
                }
                return contextWrapper;
            }
            default: {
                if (super.getContext() != null || contextAvailable) {
                    this.injectIfNeeded();
                    contextWrapper = componentManager;
                }
                return contextWrapper;
            }
        }
    }
}
