/*
 * Holds media-picker selection settings in one shared mutable instance reached through the nested
 * holder. getDefaultInstance returns that instance as it stands, while getCleanInstance first
 * restores defaults on it, so every caller of either method sees and changes the same object. The
 * query methods derive behaviour from combinations of the fields.
 */
package unnamed;

import android.content.pm.ActivityInfo;

import androidx.annotation.StyleRes;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.R;

import java.util.List;
import java.util.Set;

public final class SelectionSpec {

    public SelectionSpec() {
    }

    public Set<MimeType> mimeTypeSet;
    public boolean mediaTypeExclusive;
    public boolean showSingleMediaType;
    @StyleRes
    public int themeId;
    public int orientation;
    public boolean countable;
    public int maxSelectable;
    public int maxImageSelectable;
    public int maxVideoSelectable;
    public List<Filter> filters;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public int spanCount;
    public int gridExpectedSize;
    public float thumbnailScale;
    public ImageEngine imageEngine;
    public boolean hasInited;
    public OnSelectedListener onSelectedListener;
    public boolean originalable;
    public boolean autoHideToolbar;
    public int originalMaxSize;
    public OnCheckedListener onCheckedListener;

    /**
     * Resets the shared instance in place, so any reference obtained earlier sees the defaults
     * too.
     */
    public static SelectionSpec getCleanInstance() {
        SelectionSpec selectionSpec = getDefaultInstance();
        selectionSpec.reset();
        return selectionSpec;
    }

    public static SelectionSpec getDefaultInstance() {
        return SpecHolder.getInstance();
    }

    /**
     * The two listener fields are not touched here and keep whatever an earlier configuration set.
     */
    private void reset() {
        mimeTypeSet = null;
        mediaTypeExclusive = true;
        showSingleMediaType = false;
        themeId = R.style.Matisse_Zhihu;
        orientation = 0;
        countable = false;
        maxSelectable = 1;
        maxImageSelectable = 0;
        maxVideoSelectable = 0;
        filters = null;
        capture = false;
        captureStrategy = null;
        spanCount = 3;
        gridExpectedSize = 0;
        thumbnailScale = 0.5f;
        imageEngine = new DefaultImageEngine();
        hasInited = true;
        originalable = false;
        autoHideToolbar = false;
        originalMaxSize = Integer.MAX_VALUE;
    }

    /**
     * Compares against -1 only; the reset value 0 counts as a restriction.
     */
    public boolean needOrientationRestriction() {
        return orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    /**
     * Short-circuits on showSingleMediaType, so mimeTypeSet is read only when it is on; true then
     * needs every configured type to be an image type.
     */
    public boolean isImageOnly() {
        return showSingleMediaType && MimeType.ofImage().containsAll(mimeTypeSet);
    }

    public boolean isVideoOnly() {
        return showSingleMediaType && MimeType.ofVideo().containsAll(mimeTypeSet);
    }

    /**
     * Example: countable false, maxSelectable 2, maxImageSelectable 1, maxVideoSelectable 1 gives
     * true; the reset defaults, with maxSelectable 1, also give true.
     */
    public boolean singleSelectionModeEnabled() {
        return !countable && (maxSelectable == 1 ||
                (maxImageSelectable == 1 && maxVideoSelectable == 1));
    }

    public static final class SpecHolder {
        public static final SelectionSpec INSTANCE = new SelectionSpec();

        public static SelectionSpec getInstance() {
            return INSTANCE;
        }
    }
}
