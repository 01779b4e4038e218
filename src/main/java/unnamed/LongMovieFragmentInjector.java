/*
 * Fills two fields of LongMovieItemFragment from the providers given at construction:
 * playerRepository from the PlayerRepository provider and settingsStore from the SettingsStore
 * provider. create is a static factory that returns the injector typed as a MembersInjector.
 */
package unnamed;

import com.alnoto.cotton.ui.fragment.LongMovieItemFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LongMovieFragmentInjector implements MembersInjector<LongMovieItemFragment> {
  public final Provider<PlayerRepository> playerRepositoryProvider;

  public final Provider<SettingsStore> settingsStoreProvider;

  public LongMovieFragmentInjector(Provider<PlayerRepository> playerRepositoryProvider,
      Provider<SettingsStore> settingsStoreProvider) {
    this.playerRepositoryProvider = playerRepositoryProvider;
    this.settingsStoreProvider = settingsStoreProvider;
  }

  public static MembersInjector<LongMovieItemFragment> create(
      Provider<PlayerRepository> playerRepositoryProvider,
      Provider<SettingsStore> settingsStoreProvider) {
    return new LongMovieFragmentInjector(playerRepositoryProvider, settingsStoreProvider);
  }

  @Override
  public void injectMembers(LongMovieItemFragment instance) {
    // A null fragment fails with NullPointerException before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each provider at every injection, so whether fragments share instances
    // depends on the providers.
    instance.playerRepository = playerRepositoryProvider.get();
    instance.settingsStore = settingsStoreProvider.get();
  }
}
