package raldezo.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.viewpager2.widget.ViewPager2;

import prefs.AppPrefs;

import app.lockscreen.LockScreenBase;
import lockscreen.BlankPagesAdapter;

import lanroro.door.DoorPageFactory;

import lockstyle.PagerStyle;

import raldezo.base.ext.Clock;
import raldezo.pin.Keypad;
import raldezo.util.Door;

import qt.door.R;

import reflect.ReflectUtils;

@Keep
class LockScreen extends LockScreenBase {

	public LockScreen(ViewGroup container, boolean restored) {
		super(container, restored);

		Context context = container.getContext();

		((Door) findViewById(R.id.door)).setConf(
				AppPrefs.getString(context, "drt", "2pdDuTlGGlmNWJz8b0bI"));

		ReflectUtils.bindClock((Clock) findViewById(R.id.clock), null);

		// Which page factory is used depends only on whether an "mm" account value exists.
		PagerStyle factory = AppPrefs.getString(getContext(), "mm", null) != null
				? new DoorPageFactory(0)
				: new DoorPageFactory(1);
		ViewPager2 pager = (ViewPager2) findViewById(R.id.pager);
		BlankPagesAdapter adapter = factory.createPagesAdapter(this);
		pager.setAdapter(adapter);
		// With three pages, the pager opens on the middle one without animation.
		if (adapter.pageCount == 3)
			pager.setCurrentItem(1, false);

		ViewPager2.OnPageChangeCallback callback = factory.createPageListener(this);
		pager.registerOnPageChangeCallback(callback);

		PinUIPhoto.configure((Keypad) findViewById(R.id.keypad));

		setShadowLayer(container);
	}

}
