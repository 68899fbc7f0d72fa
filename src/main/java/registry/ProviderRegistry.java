package registry;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import q9.b_2;

public class ProviderRegistry {
   public final Map providers = new HashMap<>();

   /**
    * Keys providers by entry type; when two entries share a type, the one iterated later wins, and
    * set iteration order is unspecified.
    */
   public ProviderRegistry(Set providerSet) {
      for (ProviderRegistry.Entry entry : (Set<ProviderRegistry.Entry>) providerSet) {
         this.providers.put(entry.getType(), entry.getProvider());
      }

   }

   public static class Entry {
      public final Class type;
      public final b_2 provider;

      public Entry(Class type, b_2 provider) {
         this.type = type;
         this.provider = provider;
      }

      public final b_2 getProvider() {
         return this.provider;
      }

      public final Class getType() {
         return this.type;
      }
   }
}
