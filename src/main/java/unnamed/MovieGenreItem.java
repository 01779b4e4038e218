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

    public MovieGenreItem(String id, Container parent,
                          String title, String creator, Integer childCount) {
        // Takes the enclosing container ID from parent, so a null parent throws
        // NullPointerException.
        this(id, parent.getId(), title, creator, childCount);
    }

    public MovieGenreItem(String id, String parentID,
                             String title, String creator, Integer childCount) {
        super(id, parentID, title, creator, childCount);
        setClazz(movieGenreClass);
    }
}
