/*
 * Robolectric tests for two pieces of app wiring. The first test builds each members injector from
 * lambda providers, injects into a fresh activity or fragment, and checks by identity that every
 * field holds its provider's object. It also checks that every injector throws
 * NullPointerException for a null target. The second test registers a keyboard listener on a real
 * activity, then changes the display height and forces a global layout after each change.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.view.ViewTreeObserver;

import com.alnoto.cotton.ui.activity.RegisterActivity;
import com.alnoto.cotton.ui.activity.VideoTopListActivity;
import com.alnoto.cotton.ui.fragment.LongMovieItemFragment;
import com.alnoto.cotton.ui.fragment.VideotopiclistFragment;

import dagger.MembersInjector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDisplay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InjectorsKeyboardTest {
    @Test
    public void injectorsSetFieldsFromProvidersAndRefuseNull() {
        RegisterPresenter presenter = new RegisterPresenter();
        AppComponent component = new AppComponent() {};
        PlayerRepository repository = new PlayerRepository();
        // A second, separate store is used so that assertSame shows which injector filled which
        // field.
        SettingsStore store2 = new SettingsStore();
        RequestClient<String> client = new RequestClient<>();
        Context context = RuntimeEnvironment.getApplication();
        SettingsStore store = new SettingsStore();
        List<MembersInjector<?>> all = new ArrayList<>();

        RegisterActivity register = new RegisterActivity();
        // Each provider lambda returns one captured instance, so identity checks prove the field
        // came from the provider.
        MembersInjector<RegisterActivity> ri = RegisterActivityMembersInjector.create(() -> presenter);
        ri.injectMembers(register);
        assertSame(presenter, register.presenter);
        VideoTopListActivity topList = new VideoTopListActivity();
        MembersInjector<VideoTopListActivity> ti = VideoTopListInjector.create(() -> component);
        ti.injectMembers(topList);
        assertSame(component, topList.appComponent);
        VideotopiclistFragment topic = new VideotopiclistFragment();
        MembersInjector<VideotopiclistFragment> fi = VideoTopicListFragmentMembersInjector.create(() -> component);
        fi.injectMembers(topic);
        assertSame(component, topic.appComponent);
        LongMovieItemFragment movie = new LongMovieItemFragment();
        // Providers are passed positionally: the first fills the repository field and the second
        // fills the settings field.
        MembersInjector<LongMovieItemFragment> mi = LongMovieFragmentInjector.create(() -> repository, () -> store2);
        mi.injectMembers(movie);
        assertSame(repository, movie.playerRepository);
        assertSame(store2, movie.settingsStore);
        InjectionTarget target = new InjectionTarget();
        // Three providers in order: client, context and settings.
        MembersInjector<InjectionTarget> si = ServiceInjector.create(() -> client, () -> context, () -> store);
        si.injectMembers(target);
        assertSame(client, target.client);
        assertSame(context, target.context);
        assertSame(store, target.settings);

        // No injector may skip a null target silently; each must throw NullPointerException.
        for (MembersInjector<?> injector : Arrays.asList(ri, ti, fi, mi, si)) {
            assertThrows(NullPointerException.class, () -> injector.injectMembers(null));
        }
    }

    @Test
    public void keyboardHelperReportsHeightChangesOver300() {
        // setup() runs the activity through its lifecycle so the decor view and its
        // ViewTreeObserver exist.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        new KeyboardHelper().addKeyboardListener(activity, new KeyboardHelper.KeyboardListener() {
            public void onKeyboardShown(int height) { events.add("shown " + height); }
            public void onKeyboardHidden(int height) { events.add("hidden " + height); }
        });
        ShadowDisplay display = Shadows.shadowOf(ShadowDisplay.getDefaultDisplay());
        ViewTreeObserver observer = activity.getWindow().getDecorView().getViewTreeObserver();
        // Trace against the previous height: 1800 is the baseline; 1000 drops by 800, which is
        // shown; 1200 moves by 200 and is silent but still becomes the new baseline; 1800 rises by
        // 600, which is hidden; 1500 drops by exactly 300 and is silent, so only changes above 300
        // count.
        for (int height : new int[] {1800, 1000, 1200, 1800, 1500}) {
            display.setHeight(height);
            // The layout callback runs synchronously, so each height is seen before the next one
            // is set.
            observer.dispatchOnGlobalLayout();
        }
        assertEquals(Arrays.asList("shown 800", "hidden 600"), events);
    }
}
