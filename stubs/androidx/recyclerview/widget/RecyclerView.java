// Stand-in for AndroidX RecyclerView: creates and binds a row view per item (spanCount to a line) and rebinds on notify.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

public class RecyclerView extends ScrollView {
    public static class ViewHolder {
        public final View itemView;
        int position = -1;
        int viewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView view;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            // Rebinds every item at once, while RecyclerView only requests a layout and binds
            // later.
            if (view != null) view.bindAll();
        }
    }

    private final LinearLayout rows;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;
    private GridLayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Empty here; in RecyclerView it lets layout skip re-measuring when the content changes.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        bindAll();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.view = null;
        this.adapter = adapter;
        holders.clear();
        if (adapter != null) adapter.view = this;
        bindAll();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    void bindAll() {
        rows.removeAllViews();
        if (adapter == null) return;
        int count = adapter.getItemCount();
        // Without a layout manager, this stub puts one item per line, while RecyclerView lays out
        // nothing.
        int span = layoutManager == null ? 1 : layoutManager.spanCount;
        while (holders.size() > count) holders.remove(holders.size() - 1);
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder holder = i < holders.size() ? holders.get(i) : null;
            if (holder == null || holder.viewType != type) {
                holder = adapter.onCreateViewHolder(this, type);
                holder.viewType = type;
                if (i < holders.size()) holders.set(i, holder); else holders.add(holder);
            }
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
            if (i % span == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(span);
                rows.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            if (holder.itemView.getParent() != null) ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
            ViewGroup.LayoutParams old = holder.itemView.getLayoutParams();
            LinearLayout.LayoutParams params = old instanceof MarginLayoutParams
                    ? new LinearLayout.LayoutParams((MarginLayoutParams) old) : new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
            params.width = 0;
            params.weight = 1;
            row.addView(holder.itemView, params);
        }
    }
}
