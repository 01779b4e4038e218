/*
 * Injects the fragment's appComponent field from a provider; create is a static factory equivalent
 * to the constructor.
 */
package unnamed;

import com.alnoto.cotton.ui.fragment.VideotopiclistFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VideoTopicListFragmentMembersInjector implements MembersInjector<VideotopiclistFragment> {
  public final Provider<AppComponent> appComponentProvider;

  public VideoTopicListFragmentMembersInjector(Provider<AppComponent> appComponentProvider) {
    this.appComponentProvider = appComponentProvider;
  }

  public static MembersInjector<VideotopiclistFragment> create(Provider<AppComponent> appComponentProvider) {
    return new VideoTopicListFragmentMembersInjector(appComponentProvider);
  }

  @Override
  public void injectMembers(VideotopiclistFragment instance) {
    // Null instances are rejected explicitly before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // provider.get() runs on each injection, so whether fragments share one component depends on
    // the provider.
    instance.appComponent = appComponentProvider.get();
  }
}
