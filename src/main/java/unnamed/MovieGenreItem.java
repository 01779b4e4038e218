/*
 * Container item tagged with the UPnP object.container.genre.movieGenre class. Each constructor
 * that takes a parent ID sets this class, and so does the no-argument one; the source-only
 * constructor leaves the class to ContainerItem.
 */
package unnamed;

public class MovieGenreItem extends ContainerItem {
    public static final UpnpClassNames.UpnpClassType movieGenreClass = new UpnpClassNames.UpnpClassType("object.container.genre.movieGenre");

    public MovieGenreItem() {
        setUpnpClass(movieGenreClass);
    }

    public MovieGenreItem(ContainerSource source) {
        super(source);
    }

    public MovieGenreItem(String parentId, ContainerSource parentSource,
                          String id, String name, Integer genreCount) {
        // Takes the enclosing container ID from parentSource, so a null parentSource throws
        // NullPointerException.
        this(parentId, parentSource.getId(), id, name, genreCount);
    }

    public MovieGenreItem(String parentId, String enclosingContainerId,
                             String id, String name, Integer containedMediaCount) {
        super(parentId, enclosingContainerId, id, name, containedMediaCount);
        setUpnpClass(movieGenreClass);
    }
}
