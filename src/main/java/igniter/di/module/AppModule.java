package igniter.di.module;

// Module instance handed to the app-level factories, which create their values themselves.
public final class AppModule {
}
