package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briribex.movieshows.R;

public class FragmentCommentRepliesBindingImpl extends FragmentCommentRepliesBinding {

    // Included layouts and view mapping
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 1 to 9 come from these ids. Slot 0 is the root LinearLayout.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

    static {
        // Mapping view IDs
        viewIds.put(R.id.comments_toolbar, 1);
        viewIds.put(R.id.close_reply_window, 2);
        viewIds.put(R.id.add_a_comment, 3);
        viewIds.put(R.id.fragment_comment_replies_swipe_refresh, 4);
        viewIds.put(R.id.layout_error_view_root, 5);
        viewIds.put(R.id.error_text, 6);
        viewIds.put(R.id.retry_btn, 7);
        viewIds.put(R.id.no_content_view, 8);
        viewIds.put(R.id.fragment_comment_replies_recycler_view, 9);
    }

    private final LinearLayout rootLayout;  // Root layout for this fragment
    private long dirtyFlags = -1L;  // Dirty flag for view updates

    // Constructor to initialize the binding with a DataBindingComponent and root view
    public FragmentCommentRepliesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 slots are the root plus nine ids. Adding an id with a higher slot needs this count
        // raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIds));
    }

    // Main constructor where views are mapped and binding is initialized
    private FragmentCommentRepliesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The card field is taken from slot 1, the comments_toolbar id. The two ImageButtons come
        // from slots 3 and 2, in that order.
        super(bindingComponent, root, 0,
                (ImageButton) bindings[3],       // Add comment button
                (ImageButton) bindings[2],       // Close reply button
                (androidx.cardview.widget.CardView) bindings[1],  // Comments toolbar
                (TextView) bindings[6],          // Error text
                (RecyclerView) bindings[9],      // RecyclerView for replies
                (SwipeRefreshLayout) bindings[4],// Swipe refresh layout
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],  // Error view root
                (TextView) bindings[8],          // No content view
                (Button) bindings[7]             // Retry button
        );

        // Set root layout and clear its tag
        this.rootLayout = (LinearLayout) bindings[0];
        // The root is located by its layout tag, which is cleared once the view is captured.
        this.rootLayout.setTag(null);

        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);  // Tag root view
        invalidateAll();   // Invalidate all bindings
    }

    // Clears any dirty flags, indicating no pending updates
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from variables, so clearing the flag is enough.
            dirtyFlags = 0;
        }
    }

    // Checks if any dirty flags are set, meaning the view needs to be updated
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is read under the same lock that invalidateAll and executeBindings write
            // under.
            return dirtyFlags != 0;
        }
    }

    // Marks the binding as dirty, ensuring it rebinds during the next update
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value means pending. Only zero counts as clean.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
