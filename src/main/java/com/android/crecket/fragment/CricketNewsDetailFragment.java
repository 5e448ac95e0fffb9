/*
 * Lists the teams for one news item picked on the news list. getInstance packs the news id and
 * title into arguments; onCreate reads them, takes over the host's back handling and locks its
 * navigation. Once the view exists, the adapter is bound to the shared list and execute loads the
 * rows; pull-to-refresh then calls refexecute, which sends the same request. Row callbacks open
 * team or other-app detail fragments through fragmentCall, and goBack undoes the navigation lock
 * and pops this fragment.
 */
package com.android.crecket.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.crecket.R;
import com.android.crecket.activity.MainActivity;
import com.android.crecket.adapter.TeamAdapter;
import com.android.crecket.pojo.NewsTeam2DataItem;
import com.android.crecket.pojo.NewsTeam2Response;
import com.android.crecket.utility.App;
import com.android.crecket.utility.LogUtil;
import com.android.crecket.utility.VolleySingleton;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CricketNewsDetailFragment extends BaseFragment {
    private ProgressBar progressBar;
    /**
     * Empty until onCreate copies them from the arguments; id is sent as news_id and title is
     * handed to the adapter.
     */
    private String id = "", title = "";
    /**
     * Owned here and shared with the adapter, so responses clear and refill it in place rather
     * than assigning a new list.
     */
    private List<NewsTeam2DataItem> list = new ArrayList<>();
    private TeamAdapter adapter;
    private MainActivity activity;

    /**
     * The values go into the arguments bundle, so they are still there when the system recreates
     * the fragment.
     */
    public static CricketNewsDetailFragment getInstance(String id, String title) {
        CricketNewsDetailFragment f = new CricketNewsDetailFragment();
        Bundle b = new Bundle();
        b.putString("id", id);
        b.putString("title", title);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Requires a MainActivity host; the navigation lock taken here is released only in goBack.
        activity = (MainActivity) getActivity();
        activity.setOnBack(this);
        activity.navigationLock();
        // Relies on the arguments set by getInstance; a fragment built another way has none and
        // fails here.
        Bundle b = getArguments();
        id = b.getString("id");
        title = b.getString("title");
        LogUtil.loge("news_id:-> " + id);
        LogUtil.loge("title:-> " + title);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_desc, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before execute runs, because the response handler notifies it.
        recyclerView = view.findViewById(R.id.recyclerview);
        progressBar = view.findViewById(R.id.progressBar);
        initRecyclerView();
        execute();
    }

    private void initRecyclerView() {
        adapter = new TeamAdapter(activity, list);
        adapter.setTitle(title);
        recyclerView.setHasFixedSize(true);
        // Load more stays off, and pull-to-refresh stays off until the first response or error
        // turns it on, so a refresh cannot start during the initial load.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refexecute();
            }

            @Override
            public void onLoadMore() {
            }
        });

        // Left taps open the team detail for that row with its team type; right taps do nothing.
        adapter.setTeamDetail(new TeamAdapter.TeamDetail() {
            @Override
            public void leftDetail(int idx) {
                String team = list.get(idx).getTeamType();
                TeamDetailFragment fragment = TeamDetailFragment.getInstance(list.get(idx), team);
                fragmentCall(fragment);
            }

            @Override
            public void rightDetail(int idx) {

            }
        });


        // Opens the other-app detail with the row's app name and that row's other teams.
        adapter.setAddOtherApp3(new TeamAdapter.AddOtherApp3() {
            @Override
            public void onClick(int idx) {
                String appname = list.get(idx).getAppName();
                OtherAppDetail3Fragment f = OtherAppDetail3Fragment.getInstance(appname, list.get(idx).getOtherTeams());
                fragmentCall(f);

            }
        });
    }

    /**
     * Initial load. It replaces the rows, which the fragment keeps when its view is created again.
     * Only status "1" counts as success; any other status shows "Not Found".
     */
    private void execute() {
        progressBar.setVisibility(View.VISIBLE);
        String url = "https://service.example/api/api.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtil.loge("Response :-> " + response);
                // The data list from the response replaces every current row, so a shorter
                // response also removes rows.
                NewsTeam2Response resp = new Gson().fromJson(response, NewsTeam2Response.class);
                if (resp.getStatus().equals("1")) {
                    list.clear();
                    list.addAll(resp.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(activity, "Not Found", Toast.LENGTH_SHORT).show();
                }
                progressBar.setVisibility(View.GONE);
                // From here on the user can pull to refresh, which runs refexecute.
                recyclerView.setPullRefreshEnabled(true);
                LogUtil.loge("Response :-> " + resp.getStatus());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil.loge("Error:-> " + error.getMessage());
                progressBar.setVisibility(View.GONE);
                recyclerView.setPullRefreshEnabled(true);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                String token = App.FirebaseId();
                // A missing Firebase token is sent as an empty device_id rather than null.
                params.put("device_id", token == null ? "" : token);
                params.put("task", "news_teams");
                params.put("news_id", id);
                return params;
            }
        };

        // Queued on the shared Volley queue; the result arrives later through one of the two
        // listeners above.
        VolleySingleton.getInstance(activity).addToRequestQueue(stringRequest);
        LogUtil.loge("Url:-> " + stringRequest.getUrl());
    }

    /**
     * Same request and parameters as execute, but run from pull-to-refresh: it shows no progress
     * bar first, toasts an update or retry message, and ends the list's refresh state on both
     * paths so the list leaves its refreshing mode.
     */
    private void refexecute() {
        String url = "https://service.example/api/api.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtil.loge("Response :-> " + response);
                NewsTeam2Response resp = new Gson().fromJson(response, NewsTeam2Response.class);
                if (resp.getStatus().equals("1")) {
                    list.clear();
                    list.addAll(resp.getData());
                    adapter.notifyDataSetChanged();
                    // Only a successful refresh shows the update message; any status other than
                    // "1" shows Not Found instead.
                    Toast.makeText(activity, activity.getResources().getText(R.string.str_Update), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "Not Found", Toast.LENGTH_SHORT).show();
                }
                progressBar.setVisibility(View.GONE);
                LogUtil.loge("Response :-> " + resp.getStatus());
                // Both completion calls reset the list's indicators whatever the status was.
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil.loge("Error:-> " + error.getMessage());
                progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, activity.getResources().getText(R.string.str_try_again), Toast.LENGTH_SHORT).show();
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                String token = App.FirebaseId();
                params.put("device_id", token == null ? "" : token);
                params.put("task", "news_teams");
                params.put("news_id", id);
                return params;
            }
        };

        VolleySingleton.getInstance(activity).addToRequestQueue(stringRequest);
        LogUtil.loge("Url:-> " + stringRequest.getUrl());
    }

    /**
     * Restores the main toolbar title, releases the lock taken in onCreate and pops this fragment
     * at once, showing the list it was added over.
     */
    @Override
    public void goBack() {
        super.goBack();
        activity.setToolbarTitle(activity.getResources().getString(R.string.str_fantasy_cricInfo));
        activity.navigationRelease();
        getFragmentManager().popBackStackImmediate();
    }
}
