package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import app.adsignals.GalleryUtils;
import qt.door.R;
import raldezo.app.IntruderActivity;

@RunWith(RobolectricTestRunner.class)
public class PhotoListFragmentTest {
    String older, newer;
    IntruderActivity host;
    PhotoListFragment list;

    @Before
    public void showList() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GalleryUtils.getGalleryPermission());
        File dir = new File(GalleryUtils.getIntruderDirPath());
        dir.mkdirs();
        older = new File(dir, "1700000000000.jpg").getPath();
        newer = new File(dir, "1700000100000.jpg").getPath();
        for (String path : new String[]{older, newer}) new FileOutputStream(path).close();
        host = Robolectric.buildActivity(IntruderActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        list = (PhotoListFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragments);
    }

    @Test
    public void listsPhotosNewestFirst() {
        assertEquals(Arrays.asList(newer, older), list.getSelectionAdapter().photos);
        PhotoViewHolder first = (PhotoViewHolder) list.recyclerView.findViewHolderForAdapterPosition(0);
        assertFalse(first.dateText.getText().toString().isEmpty());
    }

    @Test
    public void deleteBelowApi30ConfirmsThenDeletesTheCheckedFiles() {
        PhotoSelectionAdapter adapter = list.getSelectionAdapter();
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertEquals("1/2", list.actionMode.getTitle());
        // The branch below API 30 shows this dialog.
        PhotoListFragment.ConfirmDeleteDialog dialog = new PhotoListFragment.ConfirmDeleteDialog();
        dialog.show(list.getParentFragmentManager(), null);
        ShadowLooper.idleMainLooper();
        ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(-1).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(new File(newer).exists());
        assertEquals(Arrays.asList(older), adapter.photos);
    }
}
