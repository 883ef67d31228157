/*
 * Splits a run of sized items into rows that fit within maxWidth and, when maxPerLine is positive,
 * hold at most maxPerLine items. sizes keys each item's Point by position, and lines keys each
 * Line by row index. Changing a size or removing a range first trims the rows from the affected
 * one onward. rebuildLines then appends fresh rows, starting at the first item not counted by the
 * rows that remain. A maxWidth of zero or less disables everything, and frozen blocks both
 * trimming and rebuilding.
 */
package layout.wrap;

import android.graphics.Point;
import android.util.SparseArray;

public final class LineWrapper {
  public final int maxPerLine;
  public int maxWidth;
  public boolean frozen = false;
  public SparseArray<Point> sizes;
  public SparseArray<Line> lines;

  public LineWrapper(int maxPerLine, int maxWidth) {
    this.maxPerLine = maxPerLine;
    this.maxWidth = maxWidth;
    sizes = new SparseArray<>();
    lines = new SparseArray<>();
  }

  /**
   * Ties move maxHeightIndex to the later item. Example: heights 40, 60 and 60 at positions 0 to 2
   * end with maxHeight 60 and maxHeightIndex 2.
   */
  public static void addToLine(Line line, Point size, int position) {
    line.itemCount++;
    line.totalWidth += size.x;
    int maxHeight = line.maxHeight;
    if (size.y > maxHeight) {
      maxHeight = size.y;
    }
    line.maxHeight = maxHeight;
    if (size.y == line.maxHeight) {
      line.maxHeightIndex = position;
    }
  }

  public final void setSize(int position, Point size) {
    if (!isEnabled()) {
      return;
    }
    // Only a new or changed size triggers a trim and rebuild. Point.equals compares both x and y.
    if (sizes.get(position, null) == null || !sizes.get(position).equals(size)) {
      trimBefore(position);
      sizes.put(position, size);
      rebuildLines();
    }
  }

  public final void trimBefore(int position) {
    if (frozen) {
      return;
    }
    int lineNumber = findLineIndex(position);

    Line inProgress = lines.get(lineNumber, null);
    // When no row covers the position, only the last row is dropped, so the next rebuild lays out
    // its items again.
    if (inProgress == null && lines.size() > 0) {
      lines.remove(lines.size() - 1);
    }

    while (inProgress != null) {
      // Removes consecutive row keys from the found row until it reaches a key with no row.
      lines.remove(lineNumber++);
      inProgress = lines.get(lineNumber, null);
    }
  }

  public final void removeRange(int position, int itemCount) {
    if (!isEnabled()) {
      return;
    }

    trimBefore(position);

    // Clamps the count to the stored sizes. Example: with 10 sizes, position 8 and count 5, only 2
    // are removed.
    if (position + itemCount > sizes.size()) {
      itemCount = sizes.size() - position;
    }
    for (int i = 0; i < itemCount; i++) {
      sizes.remove(position + i);
    }
    rebuildLines();
  }

  public final boolean isEnabled() {
    return maxWidth > 0;
  }

  /**
   * Rows are fetched by key 0 to size-1. Example: rows holding 3 and 2 items give running totals 3
   * and 5, so position 3 first reaches 4 at row 1.
   */
  public final int findLineIndex(int position) {
    if (!isEnabled()) {
      return -1;
    }
    int itemTracker = 0;
    for (int i = 0; i < lines.size(); i++) {
      Line t = lines.get(i);
      itemTracker = itemTracker + t.itemCount;
      if (itemTracker >= position + 1) {
        return i;
      }
    }
    return -1;
  }

  public final void rebuildLines() {
    if (!isEnabled() || frozen) {
      return;
    }
    int itemTracker = 0;
    for (int i = 0; i < lines.size(); i++) {
      Line t = lines.get(i);
      itemTracker = itemTracker + t.itemCount;
    }
    // Items already counted in rows are skipped. When every size is counted, the index is -1, size
    // stays null, and the loop lays out nothing.
    int processingItemIndex = itemTracker >= sizes.size() ? -1 : itemTracker;
    Point size = sizes.get(processingItemIndex, null);

    Line t;
    int lineIndex;
    if (isEnabled()) {
      int existingLineIndex = findLineIndex(processingItemIndex);
      if (isEnabled()) {
        t = lines.get(existingLineIndex, null);
      } else {
        t = null;
      }
    } else {
      t = null;
    }
    if (t == null) {
      t = new Line();
      lineIndex = lines.size();
    } else {
      lineIndex = findLineIndex(processingItemIndex);
    }

    int widthTracker = t.totalWidth;
    int countTracker = 0;
    while (size != null) {
      countTracker++;
      widthTracker = widthTracker + size.x;
      // An empty row always accepts its first item, so an item wider than maxWidth sits alone.
      // Example: with maxWidth 100 and widths 60 then 50, the total reaches 110, so 50 starts the
      // next row.
      if (widthTracker > maxWidth && t.itemCount > 0) {
        lines.put(lineIndex, t);
        t = new Line();
        addToLine(t, size, processingItemIndex);
        lineIndex++;
        widthTracker = size.x;
        countTracker = 1;
      } else {
        // A maxPerLine of zero or less means rows have no item limit.
        if (maxPerLine <= 0) {
          addToLine(t, size, processingItemIndex);
        } else if (countTracker <= maxPerLine) {
          addToLine(t, size, processingItemIndex);
        } else {
          // The count limit is reached, so this row is stored and the current item opens the next
          // one.
          lines.put(lineIndex, t);
          t = new Line();
          addToLine(t, size, processingItemIndex);
          lineIndex++;
          widthTracker = size.x;
          countTracker = 1;
        }
      }
      processingItemIndex++;
      size = sizes.get(processingItemIndex, null);
    }
    // The trailing row is stored only if it holds items.
    if (t.itemCount > 0) {
      lines.append(lineIndex, t);
    }
  }
}
