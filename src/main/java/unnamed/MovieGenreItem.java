/*
 * Container item tagged with the UPnP object.container.genre.movieGenre class. Each constructor
 * that takes a parent ID sets this class, and so does the no-argument one; the source-only
 * constructor leaves the class to GenreContainer.
 */
package unnamed;

import org.jupnp.support.model.DIDLObject;
import org.jupnp.support.model.container.Container;
import org.jupnp.support.model.container.GenreContainer;

public class MovieGenreItem extends GenreContainer {
    public static final DIDLObject.Class movieGenreClass = new DIDLObject.Class("object.container.genre.movieGenre");

    public MovieGenreItem() {
        setClazz(movieGenreClass);
    }

    public MovieGenreItem(Container source) {
        super(source);
    }

    public MovieGenreItem(String parentId, Container parentSource,
                          String id, String name, Integer genreCount) {
        // Takes the enclosing container ID from parentSource, so a null parentSource throws
        // NullPointerException.
        this(parentId, parentSource.getId(), id, name, genreCount);
    }

    public MovieGenreItem(String parentId, String enclosingContainerId,
                             String id, String name, Integer containedMediaCount) {
        super(parentId, enclosingContainerId, id, name, containedMediaCount);
        setClazz(movieGenreClass);
    }
}
