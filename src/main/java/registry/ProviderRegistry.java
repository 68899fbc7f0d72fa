/*
 * Builds a lookup from class to Provider out of a set of Entry objects, filling a HashMap once in
 * the constructor.
 */
package registry;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.google.firebase.inject.Provider;

public class ProviderRegistry {
   public final Map providers = new HashMap<>();

   public ProviderRegistry(Set providerSet) {
      // Each entry's type becomes the key. If two entries share a type, the one iterated later
      // replaces the earlier one, so the set's iteration order decides which Provider remains.
      for (ProviderRegistry.Entry entry : (Set<ProviderRegistry.Entry>) providerSet) {
         this.providers.put(entry.getType(), entry.getProvider());
      }

   }

   /**
    * Pairs a class with the Provider registered for it. Both fields are final and set only in the
    * constructor.
    */
   public static class Entry {
      public final Class type;
      public final Provider provider;

      public Entry(Class type, Provider provider) {
         this.type = type;
         this.provider = provider;
      }

      public final Provider getProvider() {
         return this.provider;
      }

      public final Class getType() {
         return this.type;
      }
   }
}
