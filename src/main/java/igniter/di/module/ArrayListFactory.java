/*
 * Supplies a new, empty ArrayList<String> on each get(), so callers never share a list. The stored
 * AppModule plays no part in building it.
 */
package igniter.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class ArrayListFactory implements Factory {
  private final AppModule module;

  private ArrayListFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ArrayList<String> get() {
    return Preconditions.checkNotNull(
        new ArrayList<String>(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ArrayList<String>> create(AppModule module) {
    return new ArrayListFactory(module);
  }
}
