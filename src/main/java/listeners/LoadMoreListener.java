/*
 * Single no-argument callback that asks for more items to be loaded.
 */
package listeners;

public interface LoadMoreListener {
    void onLoadMore();
}
