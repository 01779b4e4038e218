package unnamed;

import android.content.Context;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ServiceInjector implements MembersInjector<InjectionTarget> {
    public final Provider<RequestClient<?>> clientProvider;
    public final Provider<Context> contextProvider;
    public final Provider<SettingsStore> settingsProvider;

    public ServiceInjector(Provider<RequestClient<?>> clientProvider, Provider<Context> contextProvider, Provider<SettingsStore> settingsProvider) {
        this.clientProvider = clientProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    public static MembersInjector<InjectionTarget> create(Provider<RequestClient<?>> clientProvider, Provider<Context> contextProvider, Provider<SettingsStore> settingsProvider) {
        return new ServiceInjector(clientProvider, contextProvider, settingsProvider);
    }

    @Override
    public void injectMembers(InjectionTarget instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.client = clientProvider.get();
        instance.context = contextProvider.get();
        instance.settings = settingsProvider.get();
    }
}
