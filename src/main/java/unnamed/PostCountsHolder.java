package unnamed;

import com.milerix.app.ui.feed.PostDetailActivity;

/**
 * The post detail screen whose like and comment counts a CounterTextSetter writes.
 */
public final class PostCountsHolder {
    public final PostDetailActivity this$0;

    public PostCountsHolder(PostDetailActivity activity) {
        this.this$0 = activity;
    }
}
