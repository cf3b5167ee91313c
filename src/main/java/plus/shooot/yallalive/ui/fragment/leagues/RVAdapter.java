/*
 * Lays out the matches table as one date row, league title rows and match rows, all built by
 * RvAdapterHelper from the leagues, the date and the user settings handed to setData. Match rows
 * get a MatchViewHolder that caches its three text views. Date and league titles share item_title
 * and differ only in the data behind them. A tap on a match calls openMatchDetails.
 */
package plus.shooot.yallalive.ui.fragment.leagues;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import plus.shooot.yallalive.R;
import plus.shooot.yallalive.helper.UserSettingsHelper;
import plus.shooot.yallalive.model.GroupItem;
import plus.shooot.yallalive.model.RvRow;
import plus.shooot.yallalive.model.Text;
import plus.shooot.yallalive.model.leagues.League;
import plus.shooot.yallalive.model.leagues.Match;

/**
 * The date, each league's title and its matches; a tap on a match opens it.
 */
public class RVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced by setData; clear empties it in place.
     */
    private List<RvRow> data;
    private final MatchesTableContract.ActionsListener actionsListener;

    public RVAdapter(List<RvRow> data, MatchesTableContract.ActionsListener actionsListener) {
        this.data = data;
        this.actionsListener = actionsListener;
    }

    public void setData(List<League> leagues, String date, UserSettingsHelper userSettingsHelper) {
        // The date feeds the date row, and the settings helper is passed through to the
        // conversion.
        data = new RvAdapterHelper().convertToRvLeagues(leagues, date, userSettingsHelper);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the held list, not a copy.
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only the match type gets its own holder; every other type falls through to a title
        // holder.
        if (viewType == RvAdapterHelper.TYPE_MATCH) {
            return new MatchViewHolder(inflater.inflate(R.layout.item_match, parent, false));
        }
        return new TitleViewHolder(inflater.inflate(R.layout.item_title, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RvRow row = data.get(position);
        // The holder class picks match rows. Among title holders the row type tells a date, which
        // holds a Text, from a league title, which holds a GroupItem.
        if (holder instanceof MatchViewHolder) {
            final Match match = (Match) row.getData();
            MatchViewHolder matchViewHolder = (MatchViewHolder) holder;
            matchViewHolder.tvTeam1.setText(match.getTeam1());
            matchViewHolder.tvTime.setText(match.getLocaleTime());
            matchViewHolder.tvTeam2.setText(match.getTeam2());
            // The listener is set on every bind, so a reused holder opens the match now bound to
            // it.
            holder.itemView.setOnClickListener(v -> actionsListener.openMatchDetails(match));
        } else if (row.getType() == RvAdapterHelper.TYPE_DATE) {
            ((TextView) holder.itemView).setText(((Text) row.getData()).getDate());
        } else {
            ((TextView) holder.itemView).setText(((GroupItem) row.getData()).getName());
        }
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        TitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class MatchViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder, so binding a row does no view search.
         */
        final TextView tvTeam1;
        final TextView tvTime;
        final TextView tvTeam2;

        MatchViewHolder(View itemView) {
            super(itemView);
            tvTeam1 = (TextView) itemView.findViewById(R.id.tvTeam1);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvTeam2 = (TextView) itemView.findViewById(R.id.tvTeam2);
        }
    }
}
