package unnamed

import com.alnoto.cotton.ui.fragment.LivePlayFragment
import dagger.Component

/** The video screens' graph: VideoModule on top of the app component. */
@Component(dependencies = [AppComponent::class], modules = [VideoModule::class])
interface VideoComponent {
    fun inject(fragment: LivePlayFragment)

    @Component.Builder
    interface Builder {
        fun activityComponent(component: AppComponent): Builder
        fun videoModule(module: VideoModule): Builder
        fun build(): VideoComponent
    }
}
