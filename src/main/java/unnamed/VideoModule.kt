/*
 * Provides an unscoped PlayerRepository, so each injection gets a new one.
 */
package unnamed

import dagger.Module
import dagger.Provides

@Module
class VideoModule {
    @Provides
    fun providePlayerRepository(): PlayerRepository = PlayerRepository()
}
