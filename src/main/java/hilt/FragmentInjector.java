/*
 * Contract the component implements so that HiltFragment can inject dependencies into an
 * InjectableFragment.
 */
package hilt;

public interface FragmentInjector {
   void inject(InjectableFragment fragment);
}
