package unnamed

import javax.inject.Inject

class PlayerRepository @Inject constructor()
