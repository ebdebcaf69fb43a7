/*
 * Answers rectangular range queries over point items through a recursive walk. Nodes whose bounds
 * miss the query are skipped, nodes with children pass the query down, and leaf nodes add either
 * all their items or only those whose point lies inside the query.
 */
package spatial;

import com.google.maps.android.geometry.Bounds;
import com.google.maps.android.geometry.Point;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public class QuadTree<T extends QuadTree.Bounded> {
  public interface Bounded {
    Point getBounds();
  }
  private Set<T> items;
  private List<QuadTree<T>> children = null;
  private final Bounds bounds;
  /**
   * The public constructors start at 0, and the private constructor takes the depth of a node
   * below the root.
   */
  private final int depth;

  public QuadTree(double minx, double miny, double maxx, double maxy) {
    this(new Bounds(minx, miny, maxx, maxy));
  }

  public QuadTree(Bounds area) {
    this(area, 0);
  }

  private QuadTree(Bounds area, int depth) {
    this.bounds = area;
    this.depth = depth;
  }

  private void queryInto(Bounds query, Collection<T> result) {
    if (!bounds.intersects(query)) return;

    if (children != null) {
      for (QuadTree<T> child : children) {
        child.queryInto(query, result);
      }
    }
    else if (items != null) {
      // When the query covers this whole node, every item is added without testing each point.
      if (query.contains(bounds)) {
        result.addAll(items);
      }
      else {
        // Keep only the items whose point lies inside the query
        for (T potentialHit : items) {
          if (query.contains(potentialHit.getBounds())) {
            result.add(potentialHit);
          }
        }
      }
    }
  }
  public Collection<T> query(Bounds query) {
    List<T> result = new ArrayList<T>();

    queryInto(query, result);

    return result;
  }
}
