/*
 * Fetches the details of one team for a news item and fills a card of labelled text fields with
 * them. getInstance stores the item and a team type as arguments. onViewCreated reads them back
 * and calls execute, which posts a "team_details" form request to the shared Volley queue. A
 * status of "1" fills the card, shows it and sets the toolbar title. Any other status, or a
 * network error, shows a "Tab to Refresh" text whose click runs execute again. goBack restores the
 * default toolbar title and pops this fragment off the back stack.
 */
package com.android.crecket.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.card.MaterialCardView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.crecket.R;
import com.android.crecket.activity.MainActivity;
import com.android.crecket.pojo.NewsTeam2DataItem;
import com.android.crecket.pojo.TeamDetailResponse;
import com.android.crecket.pojo.TeamNewsDataItem;
import com.android.crecket.utility.App;
import com.android.crecket.utility.LogUtil;
import com.android.crecket.utility.VolleySingleton;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class TeamDetailFragment extends BaseFragment {

    private MainActivity activity;
    private NewsTeam2DataItem item;
    private ProgressBar progressBar;
    private AppCompatTextView txt_captain;
    private AppCompatTextView txt_player_name;
    private AppCompatTextView txt_playing_player;
    private AppCompatTextView txt_team_name;
    private AppCompatTextView txt_team_detail;
    private AppCompatTextView txt_importance_player;
    private AppCompatTextView txt_refresh;
    private MaterialCardView mCardView;
    private RelativeLayout add_view_image;
    private String type;
    private AppCompatTextView txt_l_player_name;
    private AppCompatTextView txt_l_playing_player;
    private AppCompatTextView txt_l_captain;
    private AppCompatTextView txt_l_detail;
    private AppCompatTextView txt_l_importance_player;

    /**
     * The item must be Serializable to be stored with putSerializable. Arguments survive fragment
     * recreation, so onViewCreated can always read both values again.
     */
    public static TeamDetailFragment getInstance(NewsTeam2DataItem item,String type){
        TeamDetailFragment f = new TeamDetailFragment();
        Bundle b = new Bundle();
        b.putSerializable("data",item);
        b.putSerializable("type", type);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
        // Passes this fragment to the activity's setOnBack; goBack below is what resets the
        // toolbar title.
        activity.setOnBack(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_team_detail, container, false);

        add_view_image = view.findViewById(R.id.add_view_image);
        txt_playing_player = view.findViewById(R.id.txt_playing_player);
        txt_team_name = view.findViewById(R.id.txt_team_name);
        txt_team_detail = view.findViewById(R.id.txt_team_detail);
        txt_captain = view.findViewById(R.id.txt_captain);
        txt_importance_player = view.findViewById(R.id.txt_importance_player);
        mCardView = view.findViewById(R.id.mCardView);
        progressBar = view.findViewById(R.id.progressBar);
        txt_refresh = view.findViewById(R.id.txt_refresh);
        txt_player_name = view.findViewById(R.id.txt_player_name);
        // Each txt_l_ view is the label for the matching value view; the response handler hides
        // the label together with its value when that field is null.
        txt_l_detail = view.findViewById(R.id.txt_l_detail);
        txt_l_importance_player = view.findViewById(R.id.txt_l_importance_player);
        txt_l_captain = view.findViewById(R.id.txt_l_captain);
        txt_l_playing_player = view.findViewById(R.id.txt_l_playing_player);
        txt_l_player_name = view.findViewById(R.id.txt_l_player_name);

        // Swallows clicks so they don't reach views underneath
        view.findViewById(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Until a response arrives, only the spinner is visible; the card and the retry text stay
        // hidden.
        progressBar.setVisibility(View.VISIBLE);
        mCardView.setVisibility(View.GONE);
        txt_refresh.setVisibility(View.GONE);
        // Html.fromHtml renders the h1 tag as large bold text inside the TextView.
        txt_refresh.setText(Html.fromHtml("<h1> Tab to Refresh</h1>"));
        txt_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // execute shows the spinner again but does not hide this text; only a status of
                // "1" hides it.
                execute();
            }
        });

        return view;
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments are required, which means the fragment must be created through
        // getInstance. They are read before execute because getParams needs both item and type.
        item = (NewsTeam2DataItem) getArguments().getSerializable("data");
        type = getArguments().getString("type");
        execute();
    }

    private void execute() {
        progressBar.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.POST, "https://sports-portal.example/api/api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtil.loge("Response :-> " + s);

                // Gson maps the JSON reply onto TeamDetailResponse, and only the string status "1"
                // counts as success.
                TeamDetailResponse res = new Gson().fromJson(s, TeamDetailResponse.class);
                if (res.getStatus().equals("1")) {

                    // This local item shadows the field of the same name. It holds the first entry
                    // of data, so a successful reply must carry at least one element or get(0)
                    // throws. getParams below still reads the field, not this local.
                    TeamNewsDataItem item = res.getData().get(0);

                    // For each field, a non-null value is written into its TextView. A null value
                    // hides both the value and its label, and nothing in this fragment makes them
                    // visible again on a later load.
                    if (item.getTeamCaptainVicecaptain() != null){
                        txt_captain.setText(item.getTeamCaptainVicecaptain());
                    }else {
                        txt_captain.setVisibility(View.GONE);
                        txt_l_captain.setVisibility(View.GONE);
                    }

                    if (item.getTeamImportantPlayers() != null){
                        txt_importance_player.setText(item.getTeamImportantPlayers());
                    }else {
                        txt_importance_player.setVisibility(View.GONE);
                        txt_l_importance_player.setVisibility(View.GONE);
                    }

                    if (item.getTeamDescription() != null){
                        txt_team_detail.setText(item.getTeamDescription());
                    }else{
                        txt_team_detail.setVisibility(View.GONE);
                        txt_l_detail.setVisibility(View.GONE);
                    }

                    // The team name has no label view, so only the value is hidden when it is
                    // null.
                    if (item.getTeamName() != null){
                        txt_team_name.setText(item.getTeamName());
                    }else{
                        txt_team_name.setVisibility(View.GONE);
                    }

                    if (item.getTeamPlayingPlayers() != null){
                        txt_playing_player.setText(item.getTeamPlayingPlayers());
                    }else {
                        txt_playing_player.setVisibility(View.GONE);
                        txt_l_playing_player.setVisibility(View.GONE);
                    }

                    String name = item.getTeamName();
                    // The toolbar shows the team name when the reply has one and falls back to the
                    // str_fantasy_cricInfo string otherwise, the same title goBack restores.
                    if (name != null){
                        activity.setToolbarTitle(name);
                    }else{
                        activity.setToolbarTitle(activity.getResources().getString(R.string.str_fantasy_cricInfo));
                    }

                    if (item.getTeamPlayers() != null){
                        txt_player_name.setText(item.getTeamPlayers());
                    }else {
                        txt_player_name.setVisibility(View.GONE);
                        txt_l_player_name.setVisibility(View.GONE);
                    }
                    // The card becomes visible only on this success path, so a failed first load
                    // never shows empty fields.
                    mCardView.setVisibility(View.VISIBLE);
                    txt_refresh.setVisibility(View.GONE);

                } else {
                    // On a non-"1" status the card keeps its previous visibility, and the retry
                    // text is shown next to it.
                    Toast.makeText(activity, "Not Found", Toast.LENGTH_SHORT).show();
                    txt_refresh.setVisibility(View.VISIBLE);
                }
                progressBar.setVisibility(View.GONE);
                LogUtil.loge("Response :-> " + res.getStatus());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Unlike the non-"1" status path, a network error shows no toast; only the retry
                // text tells the user that the load failed.
                LogUtil.loge("Error:-> " + volleyError.getMessage());
                progressBar.setVisibility(View.GONE);
                txt_refresh.setVisibility(View.VISIBLE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams when it builds the body, after the request has been
                // queued. The token, item and type are therefore read at that point, not when
                // execute runs.
                Map<String, String> params = new HashMap<>();
                String token = App.FirebaseId();
                // A null Firebase id is sent as an empty string.
                params.put("device_id", token == null ? "" : token);
                params.put("task", "team_details");
                params.put("news_id",item.getNewsId());
                params.put("team_id",item.getTeamId());
                // team_type is the type string that getInstance stored for this fragment.
                params.put("team_type",type);
                LogUtil.loge("news_id:-> "+item.getNewsId());
                LogUtil.loge("team_id:-> "+item.getTeamId());
                return params;
            }
        };
        VolleySingleton.getInstance(activity).addToRequestQueue(request);
        LogUtil.loge("Url:-> " + request.getUrl());
    }

    @Override
    public void goBack() {
        // popBackStackImmediate removes this fragment at once. The title is reset just before it
        // so the previous screen shows the default toolbar title.
        super.goBack();
        activity.setToolbarTitle(activity.getResources().getString(R.string.str_fantasy_cricInfo));
        getFragmentManager().popBackStackImmediate();
    }
}
