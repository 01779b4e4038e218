/*
 * Holds media-picker selection settings in one shared mutable instance reached through the nested
 * holder. getDefaultInstance returns that instance as it stands, while getCleanInstance first
 * restores defaults on it, so every caller of either method sees and changes the same object. The
 * query methods derive behaviour from combinations of the fields.
 */
package unnamed;

import androidx.annotation.StyleRes;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.R;

import java.util.List;
import java.util.Set;

public final class SelectionSpec {

    public SelectionSpec() {
    }

    public Set<MimeType> mimeTypes;
    public boolean countable;
    public boolean capturable;
    @StyleRes
    public int themeResId;
    public int maxSelectable;
    public boolean singleChoiceMode;
    public int spanCount;
    public int thumbnailScale;
    public int requestedOrientation;
    public List<Filter> filters;
    public boolean showPreview;
    public CaptureStrategy captureStrategy;
    public int gridExpectedSize;
    public int imageEngineType;
    public float mediaGridSpacing;
    public ImageEngine imageEngine;
    public boolean autoHideToolbar;
    public OnSelectedListener onSelectedListener;
    public boolean originalEnable;
    public boolean hasOriginalOption;
    public int maxOriginalSize;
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
        mimeTypes = null;
        countable = true;
        capturable = false;
        themeResId = R.style.Matisse_Zhihu;
        maxSelectable = 0;
        singleChoiceMode = false;
        spanCount = 1;
        thumbnailScale = 0;
        requestedOrientation = 0;
        filters = null;
        showPreview = false;
        captureStrategy = null;
        gridExpectedSize = 3;
        imageEngineType = 0;
        mediaGridSpacing = 0.5f;
        imageEngine = new DefaultImageEngine();
        autoHideToolbar = true;
        originalEnable = false;
        hasOriginalOption = false;
        maxOriginalSize = Integer.MAX_VALUE;
    }

    /**
     * Compares against -1 only; the reset value 0 counts as limited.
     */
    public boolean isSelectionLimited() {
        return maxSelectable != -1;
    }

    /**
     * Short-circuits on capturable, so mimeTypes is read only when capture is on; true then needs
     * every configured type to be an image type.
     */
    public boolean isImageOnly() {
        return capturable && MimeType.ofImage().containsAll(mimeTypes);
    }

    public boolean isVideoOnly() {
        return capturable && MimeType.ofVideo().containsAll(mimeTypes);
    }

    /**
     * Example: singleChoiceMode false, spanCount 2, thumbnailScale 1, requestedOrientation 1 gives
     * true; the reset defaults, with spanCount 1, also give true.
     */
    public boolean isSpanningEnabled() {
        return !singleChoiceMode && (spanCount == 1 ||
                (thumbnailScale == 1 && requestedOrientation == 1));
    }

    public static final class SpecHolder {
        public static final SelectionSpec INSTANCE = new SelectionSpec();

        public static SelectionSpec getInstance() {
            return INSTANCE;
        }
    }
}
