/*
 * Holds optional text style properties, each with its own mark for unset: UNSET for the int states
 * and the unit, null for strings and alignment, and a boolean flag for each color. Setters store a
 * value and return this so calls can be chained, and several of them first pass whether
 * parentStyle is null to StyleChecks.requireNoParent. inheritFrom and inheritFromWithBackground
 * copy only the properties that are still unset from an ancestor. A style's own settings therefore
 * win, and calling them again with further ancestors fills whatever gaps remain.
 */
package unnamed;

import android.text.Layout;

/** A set of text style properties that can inherit unset values from another style. */
public final class TextStyle {
  public @interface FontWeightFlags {}

  public @interface TextDecorationFlags {}

  public @interface FontSizeUnit {}

  /** Absence of a style property. */
  public static final int UNSET = -1;
  /** No text decoration. */
  public static final int NORMAL = 0;
  /** Underline bit of {@link #getTextDecoration}. */
  public static final int UNDERLINE = 1;
  /** Line-through bit of {@link #getTextDecoration}. */
  public static final int LINE_THROUGH = 2;
  /**
   * Value 3, which getTextDecoration returns when both decoration states are ON.
   */
  public static final int UNDERLINE_AND_LINE_THROUGH = UNDERLINE | LINE_THROUGH;
  /**
   * Values for fontSizeUnit; mergeStyle only checks whether the unit is UNSET.
   */
  public static final int FONT_SIZE_UNIT_PIXEL = 1;
  public static final int FONT_SIZE_UNIT_EM = 2;
  public static final int FONT_SIZE_UNIT_PERCENT = 3;
  // Values of the boolean state fields.
  public static final int OFF = 0;
  public static final int ON = 1;

  public String fontFamily;

  // Font color.
  public int fontColor;
  /**
   * Needed because every int is a valid color, so fontColor alone cannot show absence;
   * getFontColor throws while this is false.
   */
  public boolean fontColorSet;

  // Background color.
  public int backgroundColor;
  public boolean backgroundColorSet;

  /**
   * Has no unset marker of its own; it is inherited only together with fontSizeUnit, when that
   * unit is UNSET.
   */
  public float fontSize;

  /**
   * Neither inherit method copies this value.
   */
  public String fontId;

  /** Must be null for the checked setters to succeed. */
  public TextStyle parentStyle;

  // Alignment of the target text.
  public Layout.Alignment alignment;

  /**
   * Holds UNSET, OFF or ON; only UNSET lets mergeStyle fill it from an ancestor.
   */
  public int boldState = UNSET;

  public int italicState = UNSET;

  public int underlineState = UNSET;

  public int lineThroughState = UNSET;

  public int fontSizeUnit = UNSET;

  public Layout.Alignment getAlignment() {
    return alignment;
  }

  public String getFontFamily() {
    return fontFamily;
  }

  public float getFontSize() {
    return fontSize;
  }

  public int getFontSizeUnit() {
    return fontSizeUnit;
  }
  public String getFontId() {
    return fontId;
  }

  /** Returns the background color of the target. */
  public int getBackgroundColor() {
    if (!backgroundColorSet) {
      throw new IllegalStateException("Background color has not been defined.");
    }
    return backgroundColor;
  }

  /**
   * Returns a bitmask of {@link #UNDERLINE} and {@link #LINE_THROUGH}, or {@link #UNSET} if
   * neither property has been defined.
   */
  public int getTextDecoration() {
    // Both states UNSET gives UNSET (-1); otherwise each ON state adds its bit, so underline ON
    // with line-through UNSET gives 1, and both OFF gives 0, the same as NORMAL.
    return underlineState == UNSET && lineThroughState == UNSET ? UNSET
        : (underlineState == ON ? UNDERLINE : 0)
            | (lineThroughState == ON ? LINE_THROUGH : 0);
  }

  /** Returns whether the background color of the target is set. */
  public boolean hasBackgroundColor() {
    return backgroundColorSet;
  }

  /** Returns the foreground color of the target. */
  public int getFontColor() {
    if (!fontColorSet) {
      throw new IllegalStateException("Font color has not been defined.");
    }
    return fontColor;
  }

  /** Returns whether the foreground color of the target is set. */
  public boolean hasFontColor() {
    return fontColorSet;
  }

  /**
   * UNSET and OFF both read as false, so this cannot tell an unset weight from one that was turned
   * off.
   */
  public boolean isBold() {
    return boldState == ON;
  }

  public boolean isItalic() {
    return italicState == ON;
  }

  /** Sets the background color. */
  public TextStyle setBackgroundColor(int backgroundColor) {
    this.backgroundColor = backgroundColor;
    this.backgroundColorSet = true;
    return this;
  }

  /** Sets bold to be on or off. */
  public TextStyle setBold(boolean isBold) {
    // Unlike setBackgroundColor, setAlignment, setFontSize, setFontSizeUnit and setFontId, this
    // setter first hands parentStyle == null to StyleChecks.requireNoParent.
    StyleChecks.requireNoParent(parentStyle == null);
    boldState = isBold ? ON : OFF;
    return this;
  }

  /** Sets italic to be on or off. */
  public TextStyle setItalic(boolean isItalic) {
    StyleChecks.requireNoParent(parentStyle == null);
    italicState = isItalic ? ON : OFF;
    return this;
  }


  /** Sets the alignment. */
  public TextStyle setAlignment(Layout.Alignment alignment) {
    this.alignment = alignment;
    return this;
  }

  /** Sets the font color. */
  public TextStyle setFontColor(int fontColor) {
    StyleChecks.requireNoParent(parentStyle == null);
    this.fontColor = fontColor;
    this.fontColorSet = true;
    return this;
  }

  /** Set font family */
  public TextStyle setFontFamily(String fontFamily) {
    StyleChecks.requireNoParent(parentStyle == null);
    this.fontFamily = fontFamily;
    return this;
  }

  /** Sets the font size. */
  public TextStyle setFontSize(float fontSize) {
    // Leaves fontSizeUnit unchanged; while the unit is UNSET, a later inherit call replaces this
    // size with the ancestor's.
    this.fontSize = fontSize;
    return this;
  }

  /** Sets the font size unit. Inherited together with the font size. */
  public TextStyle setFontSizeUnit(int fontSizeUnit) {
    this.fontSizeUnit = fontSizeUnit;
    return this;
  }

  /** Inherits unset properties from the given ancestor. */
  public TextStyle inheritFrom(TextStyle ancestor) {
    return mergeStyle(ancestor, false);
  }

  /**
   * Same as inheritFrom, but also copies the ancestor's background color when this style has none.
   */
  public TextStyle inheritFromWithBackground(TextStyle ancestor) {
    return mergeStyle(ancestor, true);
  }

  /** Sets the underline property. */
  public TextStyle setUnderline(boolean underline) {
    StyleChecks.requireNoParent(parentStyle == null);
    underlineState = underline ? ON : OFF;
    return this;
  }

  /** Sets the line-through property. */
  public TextStyle setLineThrough(boolean lineThrough) {
    StyleChecks.requireNoParent(parentStyle == null);
    lineThroughState = lineThrough ? ON : OFF;
    return this;
  }

  /** Id of the font. */
  public TextStyle setFontId(String fontId) {
    this.fontId = fontId;
    return this;
  }

  /** Merges the style with ancestral style. */
  private TextStyle mergeStyle(TextStyle ancestor,
      boolean inheritBackgroundColor) {
    // A null ancestor leaves the style unchanged.
    if (ancestor == null) {
      return this;
    }

    // Goes through setFontColor, so the requireNoParent check runs here too; the properties below
    // are assigned directly instead.
    if (!fontColorSet && ancestor.fontColorSet) {
      setFontColor(ancestor.fontColor);
    }

    // Copies the ancestor's state as it is, which may itself be UNSET, leaving the property open
    // for a later ancestor.
    if (underlineState == UNSET) {
      underlineState = ancestor.underlineState;
    }

    if (lineThroughState == UNSET) {
      lineThroughState = ancestor.lineThroughState;
    }

    if (fontFamily == null) {
      fontFamily = ancestor.fontFamily;
    }

    if (boldState == UNSET) {
      boldState = ancestor.boldState;
    }

    if (italicState == UNSET) {
      italicState = ancestor.italicState;
    }

    if (alignment == null) {
      alignment = ancestor.alignment;
    }
    // Size and unit move as a pair: a child with size 12 and unit UNSET, merged with an ancestor
    // that has EM and 1.5, ends as EM 1.5 and loses the 12.
    if (fontSizeUnit == UNSET) {
      fontSizeUnit = ancestor.fontSizeUnit;
      fontSize = ancestor.fontSize;
    }

    // Background is inherited only through inheritFromWithBackground, and only when the ancestor
    // has one set.
    if (inheritBackgroundColor && !backgroundColorSet && ancestor.backgroundColorSet) {
      setBackgroundColor(ancestor.backgroundColor);
    }

    return this;
  }
}
