/*
 * Robolectric tests for the news detail screen that opens when a card on home's news tab is
 * tapped, run against the local ApiServer. openNews opens card 0 or 1 and returns the detail list.
 * row binds one position once the list holds the expected count, and lastTask reads the fields the
 * app sent. The tests cover the row kinds, refresh success and failure, team details, the
 * other-teams screen, and back navigation restoring the toolbar.
 */
package com.android.crecket.fragment;

import static com.android.crecket.Screens.fragment;
import static com.android.crecket.Screens.launch;
import static com.android.crecket.Screens.row;
import static com.android.crecket.Screens.startHome;
import static com.android.crecket.Screens.tap;
import static com.android.crecket.Screens.top;
import static com.android.crecket.Screens.until;
import static com.android.crecket.Screens.lastTask;
import static com.android.crecket.Screens.pullDown;
import static com.android.crecket.Screens.recreateView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.android.crecket.R;
import com.android.crecket.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import api.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CricketNewsDetailFragmentTest {

    /**
     * Card 0's detail list holds four rows: team rows at 0 and 1, the other-teams card at 2 and
     * the pitch row at 3. The request is news_teams with news_id "1".
     */
    @Test
    public void showsRowsByTypeAndBackReturnsHome() {
        MainActivity activity = startHome();
        RecyclerView rows = openNews(activity, 0);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("back", toolbar.getContentDescription());
        View team = row(rows, 4, 0);
        assertEquals("1", lastTask("news_teams").get("news_id"));
        assertEquals("Mumbai vs Chennai: Match Preview", text(team, R.id.txt_title));
        assertEquals("Grand League Team", text(team, R.id.txt_team_name_a));
        assertEquals("Fantasy Eleven", text(row(rows, 4, 2), R.id.txt_app_name));
        assertEquals("Mega Contest Team\nHead to Head Team", text(row(rows, 4, 2), R.id.txt_team_name));
        assertTrue(text(row(rows, 4, 3), R.id.txt_pitch).startsWith("Flat track"));

        // A successful pull-to-refresh shows the update toast and keeps the four rows; recreating
        // the view loads the same four again.
        pullDown(rows);
        until(() -> ShadowToast.showedToast(activity.getString(R.string.str_Update)));
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals(4, recreateView(top(activity)).getAdapter().getItemCount());

        // Back returns home, restoring the toolbar's "title" content description and the default
        // title.
        activity.onBackPressed();
        assertTrue(top(activity) instanceof HomeFragment);
        assertEquals("title", toolbar.getContentDescription());
        assertEquals(activity.getString(R.string.str_fantasy_cricInfo), toolbar.getTitle());
    }

    /**
     * Card 1's list has two rows. Its other-teams card at row 1 has no teams, so it shows "No team
     * found" and hides the app name. Tapping it opens a screen whose own toolbar falls back to the
     * default title.
     */
    @Test
    public void anEmptyOtherTeamsCardSaysNoTeamFoundAndOpensUnderTheDefaultTitle() {
        MainActivity activity = startHome();
        View card = row(openNews(activity, 1), 2, 1);
        assertEquals("No team found", text(card, R.id.txt_team_name));
        assertEquals(View.GONE, card.findViewById(R.id.txt_app_name).getVisibility());
        tap(card.findViewById(R.id.cardView));
        Toolbar own = top(activity).getView().findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.str_fantasy_cricInfo), own.getTitle());
    }

    @Test
    public void refreshSaysTryAgainWhenTheApiCannotBeReached() {
        MainActivity activity = startHome();
        RecyclerView rows = openNews(activity, 0);
        row(rows, 4, 0);
        // With the server down the refresh fails: the try-again toast shows and the four loaded
        // rows stay. The finally block restarts the server so that later tests can still reach it.
        ApiServer.stop();
        try {
            pullDown(rows);
            until(() -> ShadowToast.showedToast(activity.getString(R.string.str_try_again)));
            assertEquals(4, rows.getAdapter().getItemCount());
        } finally {
            ApiServer.start();
        }
    }

    /**
     * Tapping the left half of team row 0 sends team_details with news_id 1, team_id 11 and
     * team_type A. The loaded card then fills with that team's fields, and the activity toolbar
     * shows the team's name.
     */
    @Test
    public void teamRowOpensItsDetailsAndBackRestoresTheTitle() {
        MainActivity activity = startHome();
        RecyclerView rows = openNews(activity, 0);
        tap(row(rows, 4, 0).findViewById(R.id.ll_left_side));
        TeamDetailFragment detail = (TeamDetailFragment) top(activity);
        View screen = detail.getView();
        // The card turns visible only after the answer arrives, which makes it the load signal.
        until(() -> screen.findViewById(R.id.mCardView).getVisibility() == View.VISIBLE);
        Map<String, String> sent = lastTask("team_details");
        assertEquals("1", sent.get("news_id"));
        assertEquals("11", sent.get("team_id"));
        assertEquals("A", sent.get("team_type"));
        assertEquals("Sharma (C), Dhoni (VC)", text(screen, R.id.txt_captain));
        assertEquals("Bumrah, Jadeja", text(screen, R.id.txt_importance_player));
        assertEquals("A balanced side with five batters and three all-rounders.", text(screen, R.id.txt_team_detail));
        assertEquals("Sharma, Dhoni, Bumrah", text(screen, R.id.txt_playing_player));
        assertTrue(text(screen, R.id.txt_player_name).startsWith("Sharma, Kishan"));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Grand League Team", toolbar.getTitle());

        // Back pops to the detail list and resets the toolbar to the default title.
        activity.onBackPressed();
        assertTrue(top(activity) instanceof CricketNewsDetailFragment);
        assertEquals(activity.getString(R.string.str_fantasy_cricInfo), toolbar.getTitle());
    }

    /**
     * Row 0 of card 1 has null fields: the captain value, its label and the importance and playing
     * labels are hidden, while the detail label stays visible.
     */
    @Test
    public void nullTeamFieldsAreHiddenWithTheirLabels() {
        MainActivity activity = startHome();
        tap(row(openNews(activity, 1), 2, 0).findViewById(R.id.ll_left_side));
        View screen = top(activity).getView();
        until(() -> screen.findViewById(R.id.mCardView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.txt_captain).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.txt_l_captain).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.txt_l_importance_player).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.txt_l_playing_player).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_l_detail).getVisibility());
    }

    /**
     * Row 1 of card 0 names a team the server lacks. The app shows a "Not Found" toast and the
     * refresh text, and hides the card. Tapping the refresh text asks again with team_id 12.
     */
    @Test
    public void unknownTeamSaysNotFoundAndTabToRefreshAsksAgain() {
        MainActivity activity = startHome();
        tap(row(openNews(activity, 0), 4, 1).findViewById(R.id.ll_left_side));
        View screen = top(activity).getView();
        TextView retry = screen.findViewById(R.id.txt_refresh);
        until(() -> retry.getVisibility() == View.VISIBLE);
        assertTrue(ShadowToast.showedToast("Not Found"));
        assertEquals("Tab to Refresh", retry.getText().toString().trim());
        assertEquals(View.GONE, screen.findViewById(R.id.mCardView).getVisibility());

        // The count taken before the tap lets until detect the retry's new request.
        int asked = ApiServer.received().size();
        tap(retry);
        until(() -> ApiServer.received().size() > asked);
        assertEquals("12", lastTask("team_details").get("team_id"));
    }

    /**
     * The other-teams card opens OtherAppDetail3Fragment. It shows its own toolbar titled with the
     * app name and hides the activity's toolbar. Its first of three rows holds two
     * WrapContentDraweeView images; back restores the activity toolbar.
     */
    @Test
    public void otherTeamsCardOpensItsTeams() {
        MainActivity activity = startHome();
        tap(row(openNews(activity, 0), 4, 2).findViewById(R.id.cardView));
        OtherAppDetail3Fragment teams = (OtherAppDetail3Fragment) top(activity);
        View screen = teams.getView();
        assertEquals("Fantasy Eleven", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        View first = row(list, 3, 0);
        assertEquals("Mega Contest Team", text(first, R.id.txt_team_name));
        assertEquals("Captain Sharma, vice-captain Dhoni.", text(first, R.id.txt_desc));
        // The image container is the first child of rl_layout's first child, so this path depends
        // on the row layout's nesting.
        android.view.ViewGroup images = (android.view.ViewGroup) ((android.view.ViewGroup) ((android.view.ViewGroup) first.findViewById(R.id.rl_layout)).getChildAt(0)).getChildAt(0);
        assertEquals(2, images.getChildCount());
        assertTrue(images.getChildAt(0) instanceof com.android.crecket.view.WrapContentDraweeView);

        activity.onBackPressed();
        until(() -> top(activity) instanceof CricketNewsDetailFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar).getVisibility());
    }

    /**
     * Saves state while OtherAppDetail3Fragment is on top and writes the bundle into a Parcel. The
     * test fails only if some saved value cannot be parcelled and writeBundle throws.
     */
    @Test
    public void leavingTheOtherTeamsScreenSavesAStateThatParcels() {
        ActivityController<MainActivity> app = launch();
        tap(row(openNews(app.get(), 0), 4, 2).findViewById(R.id.cardView));
        assertTrue(top(app.get()) instanceof OtherAppDetail3Fragment);
        Bundle state = new Bundle();
        app.pause().stop().saveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(state);
        parcel.recycle();
    }

    /** Taps news card position on home and returns the detail screen's list. */
    private static RecyclerView openNews(MainActivity activity, int position) {
        // Home's news list holds two cards, so position must be 0 or 1.
        RecyclerView news = fragment(activity, CricketNewsFragment.class).getView().findViewById(R.id.recyclerview);
        tap(row(news, 2, position).findViewById(R.id.mCardView));
        until(() -> top(activity) instanceof CricketNewsDetailFragment);
        return top(activity).getView().findViewById(R.id.recyclerview);
    }

    /**
     * Casts without a check: an id that is not a TextView throws ClassCastException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
