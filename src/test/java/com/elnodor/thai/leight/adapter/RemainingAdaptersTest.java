/*
 * Robolectric tests of the smaller RecyclerView adapters. Each adapter is set on a real
 * RecyclerView in a bare activity, laid out by idling the main looper, and one view of a bound row
 * is checked. Selection methods return whether anything changed, and the rows are rebound to show
 * it. A new test instance per test means each test starts without a list.
 */
package com.elnodor.thai.leight.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnodor.thai.leight.core.ColorPalette;
import com.elnodor.thai.leight.entity.ArticleModel;
import com.elnodor.thai.leight.entity.CollectionModel;
import com.elnodor.thai.leight.entity.FileBean;
import com.elnodor.thai.leight.entity.HomeFileModel;
import com.elnodor.thai.leight.entity.JishuModel;
import com.elnodor.thai.leight.fragment.TestFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import youtoube.yinshipin.clip.R;

/** The remaining adapters, each given its data in a list. */
@RunWith(RobolectricTestRunner.class)
public class RemainingAdaptersTest {

    private RecyclerView list;

    /**
     * Creates the host activity and list once per test. It replaces the adapter only when a
     * different one is passed, so showing again after a selection change checks rebound rows. The
     * requested position must be laid out on screen, or no holder is found.
     */
    private View show(RecyclerView.Adapter<?> adapter, int position, int id) {
        if (list == null) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            list = new RecyclerView(activity);
            list.setLayoutManager(new LinearLayoutManager(activity));
            activity.setContentView(list);
        }
        if (list.getAdapter() != adapter) list.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private int fill(ColorAdapter adapter, int position) {
        // Reads the solid color of the swatch background; an unchecked swatch reports transparent.
        return ((GradientDrawable) show(adapter, position, R.id.iv_item).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void theCheckedSwatchIsFilled() {
        ColorAdapter adapter = new ColorAdapter();
        int third = ColorPalette.getColors().get(2);
        // Position 0 starts checked and is filled with the first palette color; others are
        // transparent.
        assertEquals(ColorPalette.getColors().get(0).intValue(), fill(adapter, 0));
        assertEquals(Color.TRANSPARENT, fill(adapter, 2));

        // Moving the check to 2 fills swatch 2 with the third palette color and empties swatch 0.
        assertTrue(adapter.selectPosition(2));
        assertEquals(third, fill(adapter, 2));
        assertEquals(Color.TRANSPARENT, fill(adapter, 0));
    }

    @Test
    public void watermarksShowThePaletteIcons() {
        ImageView icon = (ImageView) show(new WatermarkAdapter(), 1, R.id.iv_item);
        // Position 1 shows the second watermark icon, matched by the resource it was created from.
        assertEquals(R.drawable.ic_watermark_2, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void selectionMovesAndStaysInRange() {
        ChoiceAdapter choice = new ChoiceAdapter(Arrays.asList("标清", "高清", "超清"));
        // Position 0 starts selected with its check visible.
        assertEquals(View.VISIBLE, show(choice, 0, R.id.check).getVisibility());
        // Reselecting the current row and an index past the last of three both return false and
        // change nothing.
        assertFalse(choice.selectPosition(0));
        assertFalse(choice.selectPosition(3));
        assertTrue(choice.selectPosition(2));
        // A deselected row hides its check as INVISIBLE, not GONE, so the row keeps its size.
        assertEquals(View.INVISIBLE, show(choice, 0, R.id.check).getVisibility());
        assertEquals(View.VISIBLE, show(choice, 2, R.id.check).getVisibility());
        assertTrue(show(choice, 2, R.id.title).isSelected());

        FrameColorAdapter frames = new FrameColorAdapter(Arrays.asList(Color.RED, Color.BLACK, Color.BLUE));
        // The assertions below imply that position 1 starts selected: the selected frame is the
        // wide one.
        int big = show(frames, 1, R.id.v_item).getLayoutParams().width;
        frames.selectPosition(2);
        assertEquals(big, show(frames, 2, R.id.v_item).getLayoutParams().width);
        assertTrue(show(frames, 1, R.id.v_item).getLayoutParams().width < big);
        assertEquals(Color.BLUE, frames.getSelectedColor());
    }

    @Test
    public void checkMarksFollowSelection() {
        // Arguments are name, time, description, icon, flag and file; the video has an empty
        // description and flag 1, the photo a count and flag 9.
        HomeFileModel video = new HomeFileModel("a.mp4", "12:00", "", R.drawable.ic_checked, 1, null);
        HomeFileModel photo = new HomeFileModel("b.jpg", "12:01", "2项", 0, 9, new File("/b.jpg"));
        HomeFileAdapter adapter = new HomeFileAdapter(Arrays.asList(video, photo));
        adapter.setOnItemListener(new HomeFileAdapter.OnItemListener() {
            public void onItemClick(HomeFileModel item, int position) { }
            public void onItemLongClick(HomeFileModel item, int position) { }
        });
        ImageView check = (ImageView) show(adapter, 0, R.id.iv_item_home_file_check);
        // Level 1 of the check drawable marks unchecked and level 2 checked.
        assertEquals(1, check.getDrawable().getLevel());
        check.performClick();
        assertEquals(2, check.getDrawable().getLevel());
        assertEquals(Arrays.asList(video), adapter.getSelectedItems());

        // Entering selection mode drops the earlier pick, so after tapping the photo only the
        // photo is selected and the video is back at level 1.
        adapter.setSelectionMode(true);
        show(adapter, 1, R.id.iv_item_home_file_check).performClick();
        assertEquals(Arrays.asList(photo), adapter.getSelectedItems());
        assertEquals(1, ((ImageView) show(adapter, 0, R.id.iv_item_home_file_check)).getDrawable().getLevel());
        assertEquals(2, ((ImageView) show(adapter, 1, R.id.iv_item_home_file_check)).getDrawable().getLevel());

        // A row without a count hides its description; flag 9 shows the file, others their icon.
        assertEquals(View.GONE, show(adapter, 0, R.id.tv_item_home_file_des).getVisibility());
        assertEquals(View.VISIBLE, show(adapter, 1, R.id.tv_item_home_file_des).getVisibility());
        ImageView icon = (ImageView) show(adapter, 0, R.id.iv_item_home_file);
        assertEquals(R.drawable.ic_checked, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void wallpapersHaveStaggeredHeights() {
        WallpaperAdapter adapter = new WallpaperAdapter(Arrays.asList("/1.jpg", "/2.jpg", "/3.jpg", "/4.jpg"));
        // Heights are given in dp and scaled by density; at density 2.0 the first image would be
        // 300 px tall.
        float dp = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        // The first three images get 150, 130 and 103 dp, so neighbouring cells differ in height.
        assertEquals(Math.round(150 * dp), show(adapter, 0, R.id.img).getLayoutParams().height);
        assertEquals(Math.round(130 * dp), show(adapter, 1, R.id.img).getLayoutParams().height);
        assertEquals(Math.round(103 * dp), show(adapter, 2, R.id.img).getLayoutParams().height);
    }

    /**
     * Reads the text of one view in the row at position 0.
     */
    private String text(RecyclerView.Adapter<?> adapter, int id) {
        return ((TextView) show(adapter, 0, id)).getText().toString();
    }

    @Test
    public void adaptersFilledLaterShowTheirRowsAndPages() {
        // These adapters start empty and are filled by setList before they are shown.
        BtnAdapter buttons = new BtnAdapter();
        buttons.setList(Arrays.asList("全部"));
        assertEquals("全部", text(buttons, R.id.title));
        AriticleAdapter episodes = new AriticleAdapter();
        episodes.setList(Arrays.asList(new JishuModel("第12集")));
        // The episode row shows only the number taken from "第12集".
        assertEquals("12", text(episodes, R.id.count));
        ArticleModel article = new ArticleModel();
        article.title = "标题";
        HomeAdapter3 articles = new HomeAdapter3();
        articles.setList(Arrays.asList(article));
        assertEquals("标题", text(articles, R.id.title));
        CollectionModel video = new CollectionModel();
        video.setTime("2026/12/18 10:00");
        VideoAdapter videos = new VideoAdapter();
        videos.setList(Arrays.asList(video));
        assertEquals("2026/12/18 10:00", text(videos, R.id.time));
        WjAdapter files = new WjAdapter();
        files.setList(Arrays.asList(new FileBean(R.drawable.icon_audio, "a.mp3", "1KB", "/a.mp3")));
        assertEquals("a.mp3", text(files, R.id.tv_name));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment host = new Fragment();
        // The host fragment is committed at once so it is attached before the page adapter is
        // built on it.
        activity.getSupportFragmentManager().beginTransaction().add(host, null).commitNow();
        TestFragment page = new TestFragment();
        FragmentAdapter2 pages = new FragmentAdapter2(host, new ArrayList<>(Arrays.asList(page)));
        assertEquals(1, pages.getItemCount());
        // The adapter returns the very fragment it was given rather than a new one.
        assertEquals(page, pages.createFragment(0));
    }

    @Test
    public void theSelectedPagesPathIsReported() {
        ImageDetailsAdapter adapter = new ImageDetailsAdapter(RuntimeEnvironment.getApplication());
        // A one-element array lets the lambda record the path, since a captured local must be
        // effectively final.
        String[] reported = new String[1];
        adapter.setOnPageSelectListener(path -> reported[0] = path);
        adapter.replacePaths(Arrays.asList("/a.jpg", "/b.jpg"));
        // Showing page 0 first binds the list to this adapter before scrolling.
        show(adapter, 0, R.id.photo_view);
        list.scrollToPosition(1);
        // Nothing here selects pages, so the callback is called directly with page 1's photo view.
        adapter.onPageSelected(1, show(adapter, 1, R.id.photo_view));
        assertEquals("/b.jpg", reported[0]);
        assertEquals("/b.jpg", adapter.getCurrentPath());
    }
}
