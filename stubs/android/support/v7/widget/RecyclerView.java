package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Stand-in for the support library's RecyclerView: a vertical list that makes and binds one holder
 * per position of its adapter and shows each holder's itemView. Nothing is recycled.
 */
public class RecyclerView extends LinearLayout {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(a_2 adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.a(); i++) {
            z holder = adapter.b(this, 0);
            holder.position = i;
            adapter.b(holder, i);
            addView(holder.itemView);
        }
    }

    /** The adapter: a() the count, b(ViewGroup, int) makes a holder, b(VH, int) binds it. */
    public abstract static class a_2<VH extends z> {
        public abstract int a();

        public abstract void b(VH holder, int position);

        public abstract VH b(ViewGroup parent, int viewType);
    }

    /** The holder: f() is its position. */
    public abstract static class z {
        public final View itemView;
        int position;

        public z(View itemView) {
            this.itemView = itemView;
        }

        public final int f() {
            return position;
        }
    }
}
