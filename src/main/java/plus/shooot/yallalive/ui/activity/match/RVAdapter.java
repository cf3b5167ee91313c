/*
 * Turns the rows built by RvAdapterHelper into views, using each row's type as its view type. The
 * header type inflates the header layout, and every other type uses item_row. The header's alarm
 * switch reflects UserSettingsHelper's stored state for the match id, and its changes go to the
 * presenter. Channel taps go to the presenter, which decides on the interstitial.
 */
package plus.shooot.yallalive.ui.activity.match;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import plus.shooot.yallalive.R;
import plus.shooot.yallalive.helper.UserSettingsHelper;
import plus.shooot.yallalive.model.RvRow;
import plus.shooot.yallalive.model.Text;
import plus.shooot.yallalive.model.leagues.Match;
import plus.shooot.yallalive.model.liveChannels.LiveChannel;

/**
 * The match screen's rows: the header with the alarm switch, the channels, and the footer text.
 */
public class RVAdapter extends RecyclerView.Adapter<RVAdapter.ViewHolder> {

    /**
     * Not copied: the list passed in is held as is, and setData replaces it wholesale.
     */
    private List<RvRow> data;
    private final MatchContract.ActionsListener actionsListener;
    private final UserSettingsHelper userSettingsHelper;

    public RVAdapter(List<RvRow> data, MatchContract.ActionsListener actionsListener,
                     UserSettingsHelper userSettingsHelper) {
        this.data = data;
        this.actionsListener = actionsListener;
        this.userSettingsHelper = userSettingsHelper;
    }

    public void setData(List<RvRow> data) {
        this.data = data;
        // Every row is redrawn, since no finer change is reported.
        notifyDataSetChanged();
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
        // Example: a header row gets item_match_header; a channel or footer row gets item_row.
        int layout = viewType == RvAdapterHelper.TYPE_HEADER ? R.layout.item_match_header : R.layout.item_row;
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RvRow row = data.get(position);
        switch (row.getType()) {
            case RvAdapterHelper.TYPE_HEADER:
                Match match = (Match) row.getData();
                ((TextView) holder.itemView.findViewById(R.id.tvTeam1)).setText(match.getTeam1());
                ((TextView) holder.itemView.findViewById(R.id.tvTime)).setText(match.getLocaleTime());
                ((TextView) holder.itemView.findViewById(R.id.tvTeam2)).setText(match.getTeam2());
                SwitchCompat alarmSwitch = (SwitchCompat) holder.itemView.findViewById(R.id.alarmSwitch);
                // The old listener is removed before setChecked. Otherwise showing the stored
                // state on a rebound header would call setAlarm or cancelAlarm as if the user had
                // flipped it.
                alarmSwitch.setOnCheckedChangeListener(null);
                // Keyed by the match id.
                alarmSwitch.setChecked(userSettingsHelper.isMatchAlarmEnable(match.getId()));
                alarmSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // Neither call carries the match; the presenter acts on its own.
                    if (isChecked) {
                        actionsListener.setAlarm();
                    } else {
                        actionsListener.cancelAlarm();
                    }
                });
                break;
            case RvAdapterHelper.TYPE_CHANNEL:
                final LiveChannel liveChannel = (LiveChannel) row.getData();
                ((TextView) holder.itemView).setText(liveChannel.getName());
                // The channel is not opened directly; the presenter's interstitial path is taken.
                holder.itemView.setOnClickListener(v -> actionsListener.openLiveChannelAfterInterstitialAd(liveChannel));
                break;
            default:
                ((TextView) holder.itemView).setText(((Text) row.getData()).getStringResId());
                // Footer rows take no taps.
                holder.itemView.setOnClickListener(null);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
