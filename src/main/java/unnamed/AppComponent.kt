package unnamed

import dagger.Component

/** The app-level Dagger component that the screens' components depend on. */
@Component
interface AppComponent
