/*
 * Mutable record of one wrapped row: how many items it holds, their summed width, the tallest
 * height, and the position of the item that set that height (-1 while empty). LineWrapper fills it
 * through addToLine. clone, equals, hashCode and toString all cover the same four fields, so two
 * rows with equal counts, widths and heights compare equal.
 */
package layout.wrap;

public final class Line {
  public int itemCount = 0;
  public int totalWidth = 0;
  public int maxHeight = 0;
  public int maxHeightIndex = -1;

  // Created at class load and discarded.
  static {
    new Line();
  }

  @Override
  public final Object clone() throws CloneNotSupportedException {
    // Copies field by field instead of calling super.clone, so the declared
    // CloneNotSupportedException is never thrown.
    Line l = new Line();
    l.itemCount = itemCount;
    l.totalWidth = totalWidth;
    l.maxHeight = maxHeight;
    l.maxHeightIndex = maxHeightIndex;
    return l;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    Line line = (Line) o;

    if (itemCount != line.itemCount) {
      return false;
    }
    if (totalWidth != line.totalWidth) {
      return false;
    }
    if (maxHeight != line.maxHeight) {
      return false;
    }
    return maxHeightIndex == line.maxHeightIndex;
  }

  @Override
  public final int hashCode() {
    int result = itemCount;
    // Standard 31-multiplier hash over the same fields that equals compares, which keeps the two
    // consistent.
    result = 31 * result + totalWidth;
    result = 31 * result + maxHeight;
    result = 31 * result + maxHeightIndex;
    return result;
  }

  @Override
  public final String toString() {
    return "Line{" + "itemCount=" + itemCount + ", totalWidth=" + totalWidth + ", maxHeight="
        + maxHeight + ", maxHeightIndex=" + maxHeightIndex + '}';
  }
}
