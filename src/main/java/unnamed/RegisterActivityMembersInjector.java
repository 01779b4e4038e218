/*
 * Injects a RegisterActivity's presenter field from a Provider, calling get() on each
 * injectMembers call. create is a static factory that wraps the constructor.
 */
package unnamed;

import com.alnoto.cotton.ui.activity.RegisterActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RegisterActivityMembersInjector
    implements MembersInjector<RegisterActivity> {
  public final Provider<RegisterPresenter> presenterProvider;

  public RegisterActivityMembersInjector(
      Provider<RegisterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<RegisterPresenter> presenterProvider) {
    return new RegisterActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // A null activity fails fast with a clear message before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
