/*
 * Shows a mixed list of NewsTeam2DataItem rows in four layouts picked by each item's type: team
 * rows (1), other-app rows (2), other-team rows (3), and pitch and fantasy-tips rows for any other
 * value. getItemViewType and onBindViewHolder branch on the same type value, so onCreateViewHolder
 * builds the holder that the matching bind branch casts to. Taps leave through three optional
 * callbacks, TeamDetail for the two side cards of a team row and AddOtherApp and AddOtherApp3 for
 * app cards, each set by its own setter and skipped while null. Visibility of labels, panels and
 * cards is recomputed on every bind from whether the item's strings are null or empty.
 */
package com.android.crecket.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.design.card.MaterialCardView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.crecket.R;
import com.android.crecket.pojo.NewsTeam2DataItem;

import java.util.List;

public class TeamAdapter extends BaseAdapter {
    /**
     * The item type values that select a row layout; getItemViewType returns one of these four,
     * with PITCH (4) used for every type other than 1, 2 and 3.
     */
    private static final int TEAM = 1;
    private static final int OTHER_APP = 2;
    private static final int PITCH = 4;
    private static final int OTHER_APP_3 = 3;
    private List<NewsTeam2DataItem> list;
    private Activity activity;
    /**
     * Receives left and right card taps on TEAM rows; taps are ignored while it is null.
     */
    private TeamDetail teamDetail;
    /**
     * title defaults to "App" and becomes the heading text of every TEAM row bound after it is
     * set.
     */
    private String pitch = "", fnt = "", title="App";

    public void setAddOtherApp3(AddOtherApp3 addOtherApp3) {
        this.addOtherApp3 = addOtherApp3;
    }

    public void setAddOtherApp(AddOtherApp addOtherApp) {
        this.addOtherApp = addOtherApp;
    }

    public void setTeamDetail(TeamDetail teamDetail) {
        this.teamDetail = teamDetail;
    }

    public TeamAdapter(Activity activity, List<NewsTeam2DataItem> list) {
        this.activity = activity;
        this.list = list;
    }


    /**
     * viewType comes from getItemViewType, so the final branch inflates the pitch layout for PITCH
     * and for any unexpected value alike.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TEAM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_team, parent, false);
            return new TeamHolder(v);
        } else if (viewType == OTHER_APP) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_other_app, parent, false);
            return new OtherAppHolder(v);
        } else if (viewType == OTHER_APP_3) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_other_app_type_3, parent, false);
            return new OtherApp3Holder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pitch_fant, parent, false);
            return new PitchHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // The branches read the model's type directly; they match getItemViewType's mapping, so
        // the cast in each branch fits the holder built for that row.
        NewsTeam2DataItem model = list.get(position);
        if (model.getType() == TEAM) {
            TeamHolder teamHolder = (TeamHolder) holder;

            // Both side cards report the same row position; which callback is called tells the
            // listener which side was tapped.
            teamHolder.ll_left_side.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (teamDetail != null) {
                        teamDetail.leftDetail(position);
                    }
                }
            });
            teamHolder.ll_right_side.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (teamDetail != null) {
                        teamDetail.rightDetail(position);
                    }
                }
            });
            teamHolder.txt_title.setText(title);
            // The team name view is hidden when the name is null or empty, so an empty string
            // never leaves a blank line.
            if (model.getTeamName() != null && model.getTeamName().length() > 0) {
                teamHolder.txt_team_name_a.setText(model.getTeamName());
                teamHolder.txt_team_name_a.setVisibility(View.VISIBLE);
            } else {
                teamHolder.txt_team_name_a.setVisibility(View.GONE);
            }
            teamHolder.txt_left_player.setText(model.getTeamPlayers());
            // The playing-players text and its label show or hide together, based on the same
            // null-or-empty test.
            if (model.getTeamPlayingPlayers() != null && model.getTeamPlayingPlayers().length() > 0) {
                teamHolder.txt_left_playing_player.setText(model.getTeamPlayingPlayers());
                teamHolder.txt_lable_team_name_left.setVisibility(View.VISIBLE);
                teamHolder.txt_left_playing_player.setVisibility(View.VISIBLE);
            } else {
                teamHolder.txt_lable_team_name_left.setVisibility(View.GONE);
                teamHolder.txt_left_playing_player.setVisibility(View.GONE);
            }
            // The panel collapses only when both the team name and playing-players views are GONE;
            // for example, a null name with players "X, Y" keeps it visible.
            if (teamHolder.txt_team_name_a.getVisibility() == View.GONE && teamHolder.txt_left_playing_player.getVisibility() == View.GONE) {
                teamHolder.ll_panel.setVisibility(View.GONE);
            } else {
                teamHolder.ll_panel.setVisibility(View.VISIBLE);
            }



        } else if (model.getType() == OTHER_APP) {
            // Text and a click listener are bound, but the card is then set GONE here, as in the
            // holder constructor, so it is never shown.
            OtherAppHolder otherAppHolder = (OtherAppHolder) holder;
            otherAppHolder.txt_title.setText(model.getAppName());
            otherAppHolder.txt_fantasy_tips.setText(model.getFantasyTips());
            otherAppHolder.txt_pitch.setText(model.getPitchCondition());
            otherAppHolder.mCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addOtherApp != null) {
                        addOtherApp.onClick(position);
                    }
                }
            });
            otherAppHolder.mCardView.setVisibility(View.GONE);
        } else if (model.getType() == OTHER_APP_3) {
            OtherApp3Holder otherApp3Holder = (OtherApp3Holder) holder;
            StringBuffer stringBuffer = new StringBuffer();
            int size = list.get(position).getOtherTeams().size();
            // Collects at most two non-empty team names, one per line
            for (int i = 0; i < size; i++) {
                if (!list.get(position).getOtherTeams().get(i).getTeamName().equals("")) {
                    // A one-entry list takes its name directly; otherwise the first non-empty name
                    // is appended and the second is added after a newline before the loop stops,
                    // so names "", "A", "B", "C" give A and B on two lines.
                    if (size == 1) {
                        stringBuffer.append(list.get(position).getOtherTeams().get(i).getTeamName());
                    } else {
                        if (stringBuffer.length() != 0) {
                            stringBuffer.append("\n");
                            stringBuffer.append(list.get(position).getOtherTeams().get(i).getTeamName());
                            break;
                        } else {
                            stringBuffer.append(list.get(position).getOtherTeams().get(i).getTeamName());
                        }
                    }
                }
            }
            // With no non-empty names, for instance an empty list or all blank names, the text
            // falls back to "No team found".
            if (stringBuffer.length() > 0) {

                otherApp3Holder.txt_team_name.setText(stringBuffer.toString());
            } else {

                otherApp3Holder.txt_team_name.setText("No team found");
            }
            // The app name and view_offset show or hide together, shown only for a non-null,
            // non-empty name.
            if (list.get(position).getAppName() != null && list.get(position).getAppName().length() > 0) {
                otherApp3Holder.txt_app_name.setText(list.get(position).getAppName());
                otherApp3Holder.txt_app_name.setVisibility(View.VISIBLE);
                otherApp3Holder.view_offset.setVisibility(View.VISIBLE);
            } else {
                otherApp3Holder.txt_app_name.setVisibility(View.GONE);
                otherApp3Holder.view_offset.setVisibility(View.GONE);
            }
            // Reports the position to addOtherApp3, doing nothing while that callback is null.
            otherApp3Holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addOtherApp3 != null) {
                        addOtherApp3.onClick(position);
                    }
                }
            });
            // The holder constructor starts the card GONE; this check makes it visible unless both
            // the app name and team name views are GONE. txt_team_name's visibility is not changed
            // in this method.
            if (otherApp3Holder.txt_app_name.getVisibility() == View.GONE && otherApp3Holder.txt_team_name.getVisibility() == View.GONE) {
                otherApp3Holder.cardView.setVisibility(View.GONE);
            } else {
                otherApp3Holder.cardView.setVisibility(View.VISIBLE);
            }
        } else {
            PitchHolder pitchHolder = (PitchHolder) holder;
            // The whole card hides when both fantasy tips and pitch condition are null or empty;
            // one non-empty value is enough to show it.
            if ((list.get(position).getFantasyTips() == null || list.get(position).getFantasyTips().equals(""))
                    && (list.get(position).getPitchCondition() == null || list.get(position).getPitchCondition().equals(""))) {
                pitchHolder.mCardView.setVisibility(View.GONE);
            } else {
                pitchHolder.mCardView.setVisibility(View.VISIBLE);
            }

            // Each section hides its label along with its text, so tips "Pick X" with an empty
            // pitch condition show only the player label and the tips.
            if (list.get(position).getFantasyTips() != null && list.get(position).getFantasyTips().length() > 0) {
                pitchHolder.txt_fantasy_tips.setText(list.get(position).getFantasyTips());
                pitchHolder.txt_fantasy_tips.setVisibility(View.VISIBLE);
                pitchHolder.txt_player_label.setVisibility(View.VISIBLE);
            } else {
                pitchHolder.txt_player_label.setVisibility(View.GONE);
                pitchHolder.txt_fantasy_tips.setVisibility(View.GONE);
            }


            // Same rule for the pitch condition and its label, independent of the tips section
            // above.
            if (list.get(position).getPitchCondition() != null && list.get(position).getPitchCondition().length() > 0) {
                pitchHolder.txt_pitch.setText(list.get(position).getPitchCondition());
                pitchHolder.txt_pitch.setVisibility(View.VISIBLE);
                pitchHolder.txt_pitch_label.setVisibility(View.VISIBLE);
            } else {
                pitchHolder.txt_pitch_label.setVisibility(View.GONE);
                pitchHolder.txt_pitch.setVisibility(View.GONE);
            }


        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Maps the item's type to the layout constant and sends unknown values to PITCH; for example
     * type 7 yields 4, so the row uses row_pitch_fant and PitchHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (list.get(position).getType() == TEAM) {
            return TEAM;
        } else if (list.get(position).getType() == OTHER_APP) {
            return OTHER_APP;
        } else if (list.get(position).getType() == OTHER_APP_3) {
            return OTHER_APP_3;
        } else return PITCH;
    }

    /**
     * Holds the views of one row_team layout: the two side cards, the panel, and the title and
     * player text views.
     */
    private class TeamHolder extends RecyclerView.ViewHolder {
        private MaterialCardView ll_left_side, ll_right_side;
        private AppCompatTextView txt_title, txt_team_name_a, txt_lable_team_name_left, txt_left_playing_player,
                txt_left_player;
        private LinearLayout ll_panel;

        TeamHolder(@NonNull View itemView) {
            super(itemView);
            txt_title = itemView.findViewById(R.id.txt_title);
            ll_panel = itemView.findViewById(R.id.ll_panel);
            txt_team_name_a = itemView.findViewById(R.id.txt_team_name_a);
            ll_left_side = itemView.findViewById(R.id.ll_left_side);
            ll_right_side = itemView.findViewById(R.id.ll_right_side);
            txt_left_player = itemView.findViewById(R.id.txt_left_player);
            txt_left_playing_player = itemView.findViewById(R.id.txt_left_playing_player);
            txt_lable_team_name_left = itemView.findViewById(R.id.txt_lable_team_name_left);

        }
    }


    /**
     * Caches the row_other_app views and hides the card as soon as the holder is built.
     */
    private class OtherAppHolder extends RecyclerView.ViewHolder {
        private MaterialCardView mCardView;
        private AppCompatTextView txt_title, txt_desc, txt_pitch, txt_fantasy_tips;
        private LinearLayout ll;

        public OtherAppHolder(@NonNull View itemView) {
            super(itemView);
            mCardView = itemView.findViewById(R.id.mCardView);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_desc = itemView.findViewById(R.id.txt_desc);
            txt_pitch = itemView.findViewById(R.id.txt_pitch);
            txt_fantasy_tips = itemView.findViewById(R.id.txt_fantasy_tips);
            ll = itemView.findViewById(R.id.ll);
            mCardView.setVisibility(View.GONE);
        }
    }


    /**
     * Starts its card GONE; onBindViewHolder decides whether it becomes visible.
     */
    public class OtherApp3Holder extends RecyclerView.ViewHolder {
        private AppCompatTextView txt_team_name, txt_team_label, txt_app_name;
        private MaterialCardView cardView;
        private View view_offset;

        public OtherApp3Holder(@NonNull View itemView) {
            super(itemView);
            txt_team_name = itemView.findViewById(R.id.txt_team_name);
            txt_team_label = itemView.findViewById(R.id.txt_team_label);
            txt_app_name = itemView.findViewById(R.id.txt_app_name);
            cardView = itemView.findViewById(R.id.cardView);
            view_offset = itemView.findViewById(R.id.view_offset);
            cardView.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the row_pitch_fant card and the tips and pitch texts with their labels; the card
     * keeps its inflated visibility until bound.
     */
    public class PitchHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView txt_pitch, txt_fantasy_tips, txt_pitch_label, txt_player_label;
        private MaterialCardView mCardView;

        public PitchHolder(@NonNull View itemView) {
            super(itemView);
            txt_pitch = itemView.findViewById(R.id.txt_pitch);
            txt_fantasy_tips = itemView.findViewById(R.id.txt_fantasy_tips);
            mCardView = itemView.findViewById(R.id.mCardView);
            txt_player_label = itemView.findViewById(R.id.txt_player_label);
            txt_pitch_label = itemView.findViewById(R.id.txt_pitch_label);
        }
    }

    /**
     * Called with the position of a tapped OTHER_APP_3 card.
     */
    public interface AddOtherApp3 {
        void onClick(int position);
    }

    /**
     * Called with the position of a tapped OTHER_APP card.
     */
    public interface AddOtherApp {
        void onClick(int position);
    }

    /**
     * Both stay null until their setters run; clicks on the matching cards are ignored until then.
     */
    private AddOtherApp addOtherApp;
    private AddOtherApp3 addOtherApp3;

    /**
     * leftDetail fires for the left side card of a TEAM row and rightDetail for the right one,
     * each with that row's position.
     */
    public interface TeamDetail {
        void rightDetail(int position);

        void leftDetail(int position);
    }

    public void setPitchFan(String pitch, String fnt) {
        this.pitch = pitch;
        this.fnt = fnt;
    }

    /**
     * Only rows bound after this call show the new title; rows already on screen keep the old one
     * until they are rebound.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
