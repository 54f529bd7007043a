/*
 * Tests of the Home page of MainActivity over the bundled catalogue database, using counts that
 * only hold for that data. A test acts through taps and then idles the main looper. It builds the
 * activity from the next started intent and reads lists from the SearchAdapter that the search,
 * record, collection and more screens share. Viewing and collecting write to the database, and
 * later screens read those writes back.
 */
package com.elnodor.thai.leight.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnodor.thai.leight.MainActivity;
import com.elnodor.thai.leight.activity.CollectActivity;
import com.elnodor.thai.leight.activity.MoreActivity;
import com.elnodor.thai.leight.activity.RecordActivity;
import com.elnodor.thai.leight.activity.SearchActivity;
import com.elnodor.thai.leight.activity.ShowDetailActivity;
import com.elnodor.thai.leight.adapter.SearchAdapter;
import com.elnodor.thai.leight.entity.DataModel;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import youtoube.yinshipin.clip.R;

/**
 * The catalogue as a user meets it: the Home page of MainActivity over assets/data.db, and the
 * screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFramentTest {
    private MainActivity main;

    @Before
    public void setUp() {
        // Each test starts from a newly built MainActivity, so started intents from earlier tests
        // are not seen.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes, and so consumes, the next started intent; a second call then gets the one after. An
     * unknown class name fails the test.
     */
    private static Activity next(Activity from) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The search, record, collection and more screens all keep a SearchAdapter in R.id.list, so
     * one reader serves them all.
     */
    private static List<DataModel> listed(Activity activity) {
        return ((SearchAdapter) ((RecyclerView) activity.findViewById(R.id.list)).getAdapter()).getData();
    }

    private static void tap(View view) {
        view.performClick();
        idle();
    }

    private DataModel openFirstGridItem() {
        RecyclerView grid = main.findViewById(R.id.list1);
        tap(grid.findViewHolderForAdapterPosition(0).itemView);
        // Peeks rather than takes, so a following next(main) can still build the detail screen
        // from the same intent.
        return (DataModel) shadowOf(main).peekNextStartedActivity().getSerializableExtra("model");
    }

    @Test
    public void homeShowsBannerAndGridFromTheDatabase() {
        Banner banner = main.findViewById(R.id.banner);
        RecyclerView grid = main.findViewById(R.id.list1);
        // The banner holds 20 real items, not counting any copies used for looping; the grid shows
        // 39.
        assertEquals(20, banner.getRealCount());
        assertEquals(39, grid.getAdapter().getItemCount());
        TextView title = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title);
        assertTrue(title.getText().length() > 0);
    }

    @Test
    public void searchListsTheMatchingRowsOrShowsTheEmptyView() {
        EditText find = main.findViewById(R.id.et_find);
        // The surrounding spaces are expected to be trimmed before searching, since all 25 results
        // contain the bare word.
        find.setText(" 星河 ");
        tap(main.findViewById(R.id.btn_find));
        Activity search = next(main);
        assertTrue(search instanceof SearchActivity);
        List<DataModel> found = listed(search);
        assertEquals(25, found.size());
        for (DataModel m : found) {
            assertTrue(m.title.contains("星河"));
        }

        find.setText("无此影片");
        tap(main.findViewById(R.id.btn_find));
        SearchActivity none = (SearchActivity) next(main);
        assertTrue(listed(none).isEmpty());
        // With no matches, the list is empty and the adapter shows its empty view.
        assertTrue(((SearchAdapter) ((RecyclerView) none.findViewById(R.id.list)).getAdapter()).hasEmptyView());
    }

    @Test
    public void anEmptySearchBoxShowsTheErrorTipInstead() {
        ((EditText) main.findViewById(R.id.et_find)).setText("   ");
        tap(main.findViewById(R.id.btn_find));
        // Text that is only spaces counts as empty: an error tip dialog shows and no screen is
        // started.
        assertTrue(ShadowDialog.getLatestDialog() instanceof QMUITipDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void bannerItemOpensItsDetailWithItsFields() {
        Banner banner = main.findViewById(R.id.banner);
        // The banner's ViewPager2 keeps its pages in a RecyclerView as its first child.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        tap(pages.getChildAt(0));
        // Whichever page is laid out first, the model is read from the started intent, so the
        // check does not depend on which item was tapped.
        DataModel model = (DataModel) shadowOf(main).peekNextStartedActivity().getSerializableExtra("model");
        Activity detail = next(main);
        assertTrue(detail instanceof ShowDetailActivity);
        assertEquals(model.title, ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("评分：" + model.rating, ((TextView) detail.findViewById(R.id.tv_rating)).getText().toString());
        // The "/n" marks of the stored text are dropped.
        assertEquals("简介：第一段：" + model.title + "。第二段：结局。", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void aViewedRowAppearsInTheRecords() {
        tap(main.findViewById(R.id.qib_record));
        // The record list starts empty in a new run.
        assertTrue(listed(next(main)).isEmpty());
        DataModel model = openFirstGridItem();
        // Building the detail screen is the step after which the viewed row is expected in the
        // records.
        next(main);
        // The record screen is started directly here because no tap on Home leads back to it at
        // this point.
        RecordActivity.start(main, 1);
        List<DataModel> records = listed(next(main));
        assertEquals(1, records.size());
        assertEquals(model.id, records.get(0).id);
    }

    @Test
    public void collectTogglesSurvivesReopeningAndListsInTheCollection() {
        openFirstGridItem();
        Activity detail = next(main);
        ImageView collect = detail.findViewById(R.id.collect);
        assertEquals(R.mipmap.collect_uncheck, shadowOf(collect.getDrawable()).getCreatedFromResId());
        // Tapping the icon toggles it from unchecked to checked.
        tap(collect);
        assertEquals(R.mipmap.collect_check, shadowOf(collect.getDrawable()).getCreatedFromResId());

        DataModel model = openFirstGridItem();
        // A newly opened detail of the same row shows it as collected, so the state is stored and
        // not kept in the screen.
        ImageView again = next(main).findViewById(R.id.collect);
        assertEquals(R.mipmap.collect_check, shadowOf(again.getDrawable()).getCreatedFromResId());
        tap(main.findViewById(R.id.qib_collect));
        Activity collection = next(main);
        assertTrue(collection instanceof CollectActivity);
        assertEquals(model.id, listed(collection).get(0).id);

        // Toggling off on the reopened screen removes the row, and a new collection screen lists
        // nothing.
        tap(again);
        assertEquals(R.mipmap.collect_uncheck, shadowOf(again.getDrawable()).getCreatedFromResId());
        CollectActivity.start(main, 1);
        assertTrue(listed(next(main)).isEmpty());
        // Each query and update has closed the database it opened.
        List<SQLiteDatabase> open = ReflectionHelpers.callStaticMethod(SQLiteDatabase.class, "getActiveDatabases");
        for (SQLiteDatabase db : open) assertFalse(db.getPath(), db.getPath().endsWith("data.db"));
    }

    @Test
    public void moreOpensTheWholeCatalogue() {
        tap(main.findViewById(R.id.qtv_more));
        Activity more = next(main);
        assertTrue(more instanceof MoreActivity);
        // The query skips the first 20 of its rows.
        assertEquals(130, listed(more).size());
        for (DataModel m : listed(more)) {
            assertTrue(m.locationName.contains("中国"));
        }
    }
}
