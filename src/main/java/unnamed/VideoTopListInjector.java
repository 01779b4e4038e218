/*
 * Injects VideoTopListActivity's appComponent field from a Provider, rejecting a null activity.
 */
package unnamed;

import com.alnoto.cotton.ui.activity.VideoTopListActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VideoTopListInjector implements MembersInjector<VideoTopListActivity> {

    public final Provider<AppComponent> appComponentProvider;

    public VideoTopListInjector(Provider<AppComponent> appComponentProvider) {

        this.appComponentProvider = appComponentProvider;
    }


    public static MembersInjector<VideoTopListActivity> create(Provider<AppComponent> appComponentProvider) {
        return new VideoTopListInjector(appComponentProvider);
    }

    @Override
    public void injectMembers(VideoTopListActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is queried on every injection, so whether activities share one AppComponent
        // depends on the provider.
        instance.appComponent = appComponentProvider.get();
    }
}
