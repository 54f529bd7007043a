/*
 * Tests of the collection and category pages, each reached as a user would by selecting
 * MainActivity's tab with that title. Each test builds a new MainActivity, selects the tab, idles
 * the main looper so the page fragment is added, and picks that fragment from the fragment manager
 * by type.
 */
package com.elnodor.thai.leight.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnodor.thai.leight.MainActivity;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import youtoube.yinshipin.clip.R;

/** The collection and category pages, opened from MainActivity's tabs. */
@RunWith(RobolectricTestRunner.class)
public class CollectionPagesTest {

    /**
     * Every tab whose text matches is selected, so the last match wins. If no fragment of the type
     * is found after idling, the test fails with the title in the message.
     */
    private static <T extends Fragment> T openPage(String title, Class<T> type) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        QMUITabSegment tabs = main.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.equals(tabs.getTab(i).getText().toString())) tabs.selectTab(i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(title + " is no page");
    }

    @Test
    public void collectionPageShowsItsThreeTabs() {
        // The collection page has exactly three tabs, in this order.
        Tab4Fragment page = openPage("收藏", Tab4Fragment.class);
        QMUITabSegment tabs = page.getView().findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("电视", tabs.getTab(0).getText().toString());
        assertEquals("电影", tabs.getTab(1).getText().toString());
        assertEquals("短视频", tabs.getTab(2).getText().toString());
    }

    @Test
    public void categoryPageShowsEightInFourColumnsAndATapGoesThroughTheAd() {
        TypeFragment2 page = openPage("分类", TypeFragment2.class);
        RecyclerView list = page.getView().findViewById(R.id.list1);
        // The category grid lays eight items out in four columns, so position 5 is the second cell
        // of the second row.
        assertEquals(4, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(8, list.getAdapter().getItemCount());
        TextView sixth = list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.title);
        assertEquals("科幻", sixth.getText().toString());

        // A tap on "科幻" is expected to store the pick in the private field "selectedType".
        sixth.performClick();
        // The pick is stored, and the ad stand-in, closing at once, posts the task that uses it.
        assertEquals("科幻", ReflectionHelpers.getField(page, "selectedType"));
        shadowOf(Looper.getMainLooper()).idle();
        // Once the main looper has run, the task that uses the pick has run and cleared the field
        // to null.
        assertNull(ReflectionHelpers.getField(page, "selectedType"));
    }
}
