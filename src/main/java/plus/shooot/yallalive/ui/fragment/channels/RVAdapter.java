/*
 * Shows live channel groups as a flat list of title rows and channel rows, built by
 * RvAdapterHelper from the groups handed to setData. Channel rows use item_row; every other type
 * uses item_title. Both layouts are bound as a bare TextView, and only channel rows answer taps,
 * through the presenter's openLiveChannel.
 */
package plus.shooot.yallalive.ui.fragment.channels;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import plus.shooot.yallalive.R;
import plus.shooot.yallalive.model.GroupItem;
import plus.shooot.yallalive.model.RvRow;
import plus.shooot.yallalive.model.liveChannels.GroupChannels;
import plus.shooot.yallalive.model.liveChannels.LiveChannel;

/**
 * Each group's title and its channels; a tap on a channel opens it.
 */
public class RVAdapter extends RecyclerView.Adapter<RVAdapter.ViewHolder> {

    /**
     * Replaced by setData. clear empties it in place, so it must be a mutable list.
     */
    private List<RvRow> data;
    private final LiveChannelsContract.ActionsListener actionsListener;

    public RVAdapter(List<RvRow> data, LiveChannelsContract.ActionsListener actionsListener) {
        this.data = data;
        this.actionsListener = actionsListener;
    }

    public void setData(List<GroupChannels> groups) {
        data = new RvAdapterHelper().convertToRvLiveChannels(groups);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * The held list itself, not a copy.
     */
    public List<RvRow> getData() {
        return data;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Example: a channel row gets item_row, and a group title gets item_title.
        int layout = viewType == RvAdapterHelper.TYPE_CHANNEL ? R.layout.item_row : R.layout.item_title;
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RvRow row = data.get(position);
        // Both layouts must have a TextView as their root for this cast.
        TextView textView = (TextView) holder.itemView;
        if (row.getType() == RvAdapterHelper.TYPE_CHANNEL) {
            final LiveChannel liveChannel = (LiveChannel) row.getData();
            textView.setText(liveChannel.getName());
            textView.setOnClickListener(v -> actionsListener.openLiveChannel(liveChannel));
        } else {
            // Title rows set no listener. Holders are reused only within their view type, so a
            // title view never carries a channel's listener.
            textView.setText(((GroupItem) row.getData()).getName());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
