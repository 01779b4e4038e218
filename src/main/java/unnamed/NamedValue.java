/*
 * Mutable pair of name and value strings. The Builder collects both and copies them into a new
 * instance on build, and either one left unset stays null.
 */
package unnamed;

public class NamedValue {

  public String name;
  public String value;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public static class Builder {
    public String name;
    public String value;

    public Builder withName(String name) {
      this.name = name;
      return this;
    }

    /**
     * Each call returns a new instance, so one Builder can produce several.
     */
    public NamedValue build() {
      NamedValue namedValue = new NamedValue();
      namedValue.setName(name);
      namedValue.setValue(value);
      return namedValue;
    }

    public Builder withValue(String value) {
      this.value = value;
      return this;
    }

  }

}
