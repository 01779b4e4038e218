package unnamed

/** The presenter of the video screens: holds the view that its results go to. */
class PlayerRepository {
    var view: VideoView? = null
        private set

    fun attachView(view: VideoView) {
        this.view = view
    }
}
