package raldezo.app;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.gallery.PhotoListFragment;

import qt.door.R;

/**
 * Opened from the intruder notification: shows the intruder photos.
 */
public class IntruderActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout pages = new FrameLayout(this);
        pages.setId(R.id.fragments);
        setContentView(pages);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragments, new PhotoListFragment(), PhotoListFragment.class.getName()).commit();
        }
    }
}
