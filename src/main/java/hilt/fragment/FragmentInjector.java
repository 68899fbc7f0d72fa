/*
 * Interface through which HiltInjectedBaseFragment hands itself off to be injected.
 */
package hilt.fragment;

public interface FragmentInjector {
    void injectFragment(InjectableFragment injectableFragment);
}
